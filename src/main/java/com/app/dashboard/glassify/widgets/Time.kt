/*
 * Rebuilds the time widget for each id: it loads that widget's stored config, asks for fresh
 * date-time data when none is loaded or the config's time has expired, wires listeners, applies
 * the style and fills the date fields. It then scales the text and pushes the views. The
 * RemoteViews object lives in the shared `views` field of BaseWidget, so the steps must run in
 * order after it is created.
 */
package com.app.dashboard.glassify.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.TypedValue
import android.widget.RemoteViews
import com.app.dashboard.glassify.R
import app.config.remote.WidgetConfigStore
import app.util.MathUtils
import unnamed.dpToPx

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
        val widgetData = WidgetConfigStore.getConfig(appWidgetId, context, Time::class.java.name)
        // layout resource of the time widget
        views = RemoteViews(context.packageName, 2131558594)

        // The fetch reruns this whole update when it finishes, while the current pass carries on
        // with the data it already has.
        if (WidgetConfigStore.calendar == null || MathUtils.isExpired(widgetData.dateTime)) {
            loadDataTime(context, {
                updateAppWidget(context, appWidgetManager, appWidgetId)
            })
        }

        initListeners(context, appWidgetId, appWidgetId, widgetData)
        updateView(widgetData, context)

        updateDateTime(
            context, arrayOf(
                R.id.tvD1,
                R.id.tvDD1,
                R.id.tvD2,
                R.id.tvDD2,
                R.id.tvD3,
                R.id.tvDD3
            ), widgetData, widgetData.isArabic
        )

        // All six date fields and the divider get the same base value of 19, with no second size
        // list.
        val sizes = arrayOf(
            Pair(R.id.tvD1, 19),
            Pair(R.id.tvDD1, 19),
            Pair(R.id.tvD2, 19),
            Pair(R.id.tvDD2, 19),
            Pair(R.id.tvD3, 19),
            Pair(R.id.tvDD3, 19),
            Pair(R.id.divider, 19)
        )
        updateSizes(context, sizes, emptyArray(), widgetData)

        listOf(
            R.id.tvHour,
            R.id.tvMinute
        ).forEach {
            // For example, size1 = 50 gives 50 / 100 × 80 = 40 sp for both the hour and the
            // minute.
            val tSize =
                ((widgetData.size1.toFloat() / 100) * 80) * 1f
            views?.setTextViewTextSize(
                it,
                TypedValue.COMPLEX_UNIT_SP,
                tSize
            )

            if (it == R.id.tvMinute) {
                // The minute gets top padding of half its text size, taken as dp and converted to
                // px; 40 sp gives 20 dp.
                val padding = dpToPx(context, (tSize / 2).toInt())
                views?.setViewPadding(it, 0, padding, 0, 0)
            }
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
