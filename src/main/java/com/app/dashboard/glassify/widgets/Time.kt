package com.app.dashboard.glassify.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.TypedValue
import android.widget.RemoteViews
import com.app.dashboard.glassify.R
import storage.WidgetStorage
import utils.Utils

class Time : BaseWidget(true) {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        super.updateAppWidget(context, appWidgetManager, appWidgetId)
        val widgetData = WidgetStorage.getWidgetConfig(appWidgetId, context, Time::class.java.name)
        // layout resource of the time widget
        views = RemoteViews(context.packageName, 2131558594)

        // A missing cached date/time or missing widget date/time triggers an async load whose
        // callback reruns this whole method. The rest of this pass still runs, so the widget is
        // drawn once with the old values and then again after the load.
        if (WidgetStorage.cachedDateTime == null || Utils.isMissing(widgetData.dateTime)) {
            loadDataTime(context, {
                updateAppWidget(context, appWidgetManager, appWidgetId)
            })
        }

        initListeners(context, appWidgetId, appWidgetId, widgetData)
        updateView(widgetData, context)

        updateDateTime(
            context, arrayOf(
                R.id.time_01,
                R.id.time_02,
                R.id.time_11,
                R.id.time_12,
                R.id.time_21,
                R.id.time_22
            ), widgetData, widgetData.isArabic
        )

        val sizes = arrayOf(
            Pair(R.id.time_01, 19),
            Pair(R.id.time_02, 19),
            Pair(R.id.time_11, 19),
            Pair(R.id.time_12, 19),
            Pair(R.id.time_21, 19),
            Pair(R.id.time_22, 19),
            Pair(R.id.calendar_2, 19)
        )
        updateSizes(context, sizes, emptyArray(), widgetData)

        listOf(
            R.id.time_01_2,
            R.id.time_02_2
        ).forEach {
            // Text size is size1 percent of 80sp. For example, size1 = 100 gives 80sp and size1 =
            // 50 gives 40sp.
            val tSize =
                ((widgetData.size1.toFloat() / 100) * 80) * 1f
            views?.setTextViewTextSize(
                it,
                TypedValue.COMPLEX_UNIT_SP,
                tSize
            )

            if (it == R.id.time_02_2) {
                // The second line is pushed down by half its text size, taken as dp. For example,
                // 40sp text gets a 20dp top padding.
                val padding = Utils.dpToPx(context, (tSize / 2).toInt())
                views?.setViewPadding(it, 0, padding, 0, 0)
            }
        }

        // None of the RemoteViews changes above reach the widget until this call, so it has to
        // come last.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
