/*
 * Rebuilds one home-screen app widget's RemoteViews and pushes them through AppWidgetManager,
 * choosing one of seven rendering paths from an integer type code. Each path casts the shared
 * BaseWidget to a concrete subclass, loads that widget's saved config, and checks the widget's
 * status; any status other than active goes to showStatusLayout and nothing else runs. On an
 * active status the path inflates its layout, calls loadDataTime only when the Hijri offset is not
 * yet saved, wires listeners, applies the config, writes date text, sets sizes and images, and
 * then calls updateAppWidget. The six month paths differ only in layout and in the language and
 * calendar tags they pass for images, while the time path also scales its clock text from
 * config.size1.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.TypedValue
import android.widget.RemoteViews

import com.app.dashboard.glassify.widgets.BaseWidget
import com.app.dashboard.glassify.widgets.MonthGreAr
import com.app.dashboard.glassify.widgets.MonthGreArAlt
import com.app.dashboard.glassify.widgets.MonthGreEn
import com.app.dashboard.glassify.widgets.MonthHijAr
import com.app.dashboard.glassify.widgets.MonthHijArAlt
import com.app.dashboard.glassify.widgets.MonthHijEn
import com.app.dashboard.glassify.widgets.Time

/**
 * Holds everything a single update needs. The runtime class of widget must match widgetType,
 * because update casts it to the class its branch expects, and a mismatch throws
 * ClassCastException.
 */
class WidgetUpdater(
    private val appWidgetId: Int,
    private val context: Context,
    private val widget: BaseWidget,
    private val appWidgetManager: AppWidgetManager,
    // 0..5 select the month widgets, anything else the time widget
    private val widgetType: Int
) {

    /**
     * The scope is used only through its runtime class name, which is passed to loadConfig
     * together with appWidgetId, so the scope's class is part of how the config is looked up.
     */
    suspend fun update(scope: UpdateScope) {
        // Mapping of type codes: 0 MonthGreAr, 1 MonthGreArAlt, 2 MonthGreEn, 3 MonthHijAr, 4
        // MonthHijArAlt, 5 MonthHijEn. Every other value, including negatives, takes the Time
        // path, so for example 6 or -1 both render a clock.
        when (widgetType) {

            // Gregorian Arabic month widget; this branch is the template that the other month
            // branches repeat with different constants.
            0 -> {
                // The local val shadows the widget property, so the calls below resolve against
                // MonthGreAr; this cast is where a wrong widgetType fails.
                val widget = widget as MonthGreAr
                // Loaded before the status check, so it is read even when the status layout is
                // shown instead; every later step in the active branch takes its settings from
                // this config.
                val config = WidgetDataStore.loadConfig(appWidgetId, context, scope::class.java.name)
                // The status decides between the two outcomes: only WidgetStatus.ActiveStatus
                // builds the full widget, and anything else hands the id and status to
                // showStatusLayout and ends this update without reaching updateAppWidget here.
                val status = widget.getWidgetStatus(context)
                if (status != WidgetStatus.ActiveStatus) {
                    widget.showStatusLayout(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        status
                    )
                } else {
                    // A fresh RemoteViews is built on every update, so each setting starts from
                    // the layout's defaults and nothing reaches the screen until updateAppWidget
                    // at the end of the branch.
                    val views = RemoteViews(context.packageName, WidgetLayouts.wdg_month_gre_ar)
                    // loadDataTime runs only when isHijriOffSetSaved reports false for the
                    // config's hijriOffSet; in every branch it comes before updateDateTime writes
                    // the date text.
                    if (!WidgetDataStore.isHijriOffSetSaved(context, config.hijriOffSet)) {
                        widget.loadDataTime(context, config.hijriOffSet)
                    }
                    // The same appWidgetId fills two separate parameters of initListeners.
                    widget.initListeners(
                        views,
                        context,
                        appWidgetId,
                        appWidgetId,
                        config
                    )
                    // Applies the loaded config to the views before the date text, sizes and
                    // images are set.
                    widget.updateView(views, config, context)


                    // The six ids come in three tvD/tvDD pairs. Language comes from
                    // config.isArabic rather than from the branch, so even the English widgets
                    // pass whatever the config holds.
                    widget.updateDateTime(
                        views,
                        context,
                        arrayOf(
                            ViewIds.tvD1,
                            ViewIds.tvDD1,
                            ViewIds.tvD2,
                            ViewIds.tvDD2,
                            ViewIds.tvD3,
                            ViewIds.tvDD3
                        ),
                        config,
                        config.isArabic
                    )
                    // Each date text view gets the same base value of 20; the divider is appended
                    // below with 20 as well, making seven id-size pairs in total.
                    val defaultSizes = arrayOf(
                        ViewIds.tvD1 to 20,
                        ViewIds.tvDD1 to 20,
                        ViewIds.tvD2 to 20,
                        ViewIds.tvDD2 to 20,
                        ViewIds.tvD3 to 20,
                        ViewIds.tvDD3 to 20
                    )
                    // The month image and day image ids are passed separately from the text pairs,
                    // together with the config.
                    widget.updateSizesVr(
                        views, context,
                        defaultSizes + arrayOf(ViewIds.divider to 20),
                        ViewIds.imgMonth, ViewIds.imgDayImg,
                        config
                    )

                    // Only the first two string tags vary between month branches: "ar" or "en" for
                    // language and "gre" or "hij" for calendar; the third is "b" in all six.
                    widget.loadLocalMonthImagesInto(
                        views,
                        ViewIds.imgMonth,
                        ViewIds.imgDayImg,
                        config,
                        "ar",
                        "gre",
                        "b"
                    )

                    // Pushes the finished views; every setter call above only changes the local
                    // RemoteViews until this line.
                    appWidgetManager.updateAppWidget(appWidgetId, views)

                }
            }

            // Same steps as branch 0; only the layout differs.
            1 -> {
                // Fails with ClassCastException unless the widget is a MonthGreArAlt.
                val widget = widget as MonthGreArAlt
                val config = WidgetDataStore.loadConfig(appWidgetId, context, scope::class.java.name)
                val status = widget.getWidgetStatus(context)
                if (status != WidgetStatus.ActiveStatus) {
                    widget.showStatusLayout(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        status
                    )
                } else {
                    // The alternate Gregorian Arabic layout; it must contain the same view ids
                    // that the calls below target.
                    val views = RemoteViews(context.packageName, WidgetLayouts.wdg_month_gre_ar_alt)
                    if (!WidgetDataStore.isHijriOffSetSaved(context, config.hijriOffSet)) {
                        widget.loadDataTime(context, config.hijriOffSet)
                    }
                    widget.initListeners(
                        views,
                        context,
                        appWidgetId,
                        appWidgetId,
                        config
                    )
                    widget.updateView(views, config, context)


                    widget.updateDateTime(
                        views,
                        context,
                        arrayOf(
                            ViewIds.tvD1,
                            ViewIds.tvDD1,
                            ViewIds.tvD2,
                            ViewIds.tvDD2,
                            ViewIds.tvD3,
                            ViewIds.tvDD3
                        ),
                        config,
                        config.isArabic
                    )
                    val defaultSizes = arrayOf(
                        ViewIds.tvD1 to 20,
                        ViewIds.tvDD1 to 20,
                        ViewIds.tvD2 to 20,
                        ViewIds.tvDD2 to 20,
                        ViewIds.tvD3 to 20,
                        ViewIds.tvDD3 to 20
                    )
                    widget.updateSizesVr(
                        views, context,
                        defaultSizes + arrayOf(ViewIds.divider to 20),
                        ViewIds.imgMonth, ViewIds.imgDayImg,
                        config
                    )

                    // Same tags as branch 0, so the images match those of the non-alternate
                    // Gregorian Arabic widget.
                    widget.loadLocalMonthImagesInto(
                        views,
                        ViewIds.imgMonth,
                        ViewIds.imgDayImg,
                        config,
                        "ar",
                        "gre",
                        "b"
                    )

                    appWidgetManager.updateAppWidget(appWidgetId, views)

                }
            }

            // Gregorian English month widget; it differs from branch 0 in its layout and its "en"
            // image tag.
            2 -> {
                val widget = widget as MonthGreEn
                val config = WidgetDataStore.loadConfig(appWidgetId, context, scope::class.java.name)
                val status = widget.getWidgetStatus(context)
                if (status != WidgetStatus.ActiveStatus) {
                    widget.showStatusLayout(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        status
                    )
                } else {
                    // English Gregorian layout, filled with the same six date ids as the Arabic
                    // one.
                    val views = RemoteViews(context.packageName, WidgetLayouts.wdg_month_gre_en)
                    if (!WidgetDataStore.isHijriOffSetSaved(context, config.hijriOffSet)) {
                        widget.loadDataTime(context, config.hijriOffSet)
                    }
                    widget.initListeners(
                        views,
                        context,
                        appWidgetId,
                        appWidgetId,
                        config
                    )
                    widget.updateView(views, config, context)


                    widget.updateDateTime(
                        views,
                        context,
                        arrayOf(
                            ViewIds.tvD1,
                            ViewIds.tvDD1,
                            ViewIds.tvD2,
                            ViewIds.tvDD2,
                            ViewIds.tvD3,
                            ViewIds.tvDD3
                        ),
                        config,
                        config.isArabic
                    )
                    val defaultSizes = arrayOf(
                        ViewIds.tvD1 to 20,
                        ViewIds.tvDD1 to 20,
                        ViewIds.tvD2 to 20,
                        ViewIds.tvDD2 to 20,
                        ViewIds.tvD3 to 20,
                        ViewIds.tvDD3 to 20
                    )
                    widget.updateSizesVr(
                        views, context,
                        defaultSizes + arrayOf(ViewIds.divider to 20),
                        ViewIds.imgMonth, ViewIds.imgDayImg,
                        config
                    )

                    // "en" with "gre" selects English Gregorian month images.
                    widget.loadLocalMonthImagesInto(
                        views,
                        ViewIds.imgMonth,
                        ViewIds.imgDayImg,
                        config,
                        "en",
                        "gre",
                        "b"
                    )

                    appWidgetManager.updateAppWidget(appWidgetId, views)

                }
            }

            // Hijri Arabic month widget; same steps as branch 0, with a Hijri layout and the "hij"
            // tag.
            3 -> {
                val widget = widget as MonthHijAr
                val config = WidgetDataStore.loadConfig(appWidgetId, context, scope::class.java.name)
                val status = widget.getWidgetStatus(context)
                if (status != WidgetStatus.ActiveStatus) {
                    widget.showStatusLayout(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        status
                    )
                } else {
                    // Hijri Arabic layout.
                    val views = RemoteViews(context.packageName, WidgetLayouts.wdg_month_hij_ar)
                    if (!WidgetDataStore.isHijriOffSetSaved(context, config.hijriOffSet)) {
                        widget.loadDataTime(context, config.hijriOffSet)
                    }
                    widget.initListeners(
                        views,
                        context,
                        appWidgetId,
                        appWidgetId,
                        config
                    )
                    widget.updateView(views, config, context)


                    widget.updateDateTime(
                        views,
                        context,
                        arrayOf(
                            ViewIds.tvD1,
                            ViewIds.tvDD1,
                            ViewIds.tvD2,
                            ViewIds.tvDD2,
                            ViewIds.tvD3,
                            ViewIds.tvDD3
                        ),
                        config,
                        config.isArabic
                    )
                    val defaultSizes = arrayOf(
                        ViewIds.tvD1 to 20,
                        ViewIds.tvDD1 to 20,
                        ViewIds.tvD2 to 20,
                        ViewIds.tvDD2 to 20,
                        ViewIds.tvD3 to 20,
                        ViewIds.tvDD3 to 20
                    )
                    widget.updateSizesVr(
                        views, context,
                        defaultSizes + arrayOf(ViewIds.divider to 20),
                        ViewIds.imgMonth, ViewIds.imgDayImg,
                        config
                    )



                    // "ar" with "hij" selects Arabic Hijri month images.
                    widget.loadLocalMonthImagesInto(
                        views,
                        ViewIds.imgMonth,
                        ViewIds.imgDayImg,
                        config,
                        "ar",
                        "hij",
                        "b"
                    )

                    appWidgetManager.updateAppWidget(appWidgetId, views)

                }
            }

            // Alternate Hijri Arabic month widget; same steps as branch 3 apart from the layout.
            4 -> {
                val widget = widget as MonthHijArAlt
                val config = WidgetDataStore.loadConfig(appWidgetId, context, scope::class.java.name)
                val status = widget.getWidgetStatus(context)
                if (status != WidgetStatus.ActiveStatus) {
                    widget.showStatusLayout(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        status
                    )
                } else {
                    // Alternate Hijri Arabic layout.
                    val views = RemoteViews(context.packageName, WidgetLayouts.wdg_month_hij_ar_alt)
                    if (!WidgetDataStore.isHijriOffSetSaved(context, config.hijriOffSet)) {
                        widget.loadDataTime(context, config.hijriOffSet)
                    }
                    widget.initListeners(
                        views,
                        context,
                        appWidgetId,
                        appWidgetId,
                        config
                    )
                    widget.updateView(views, config, context)


                    widget.updateDateTime(
                        views,
                        context,
                        arrayOf(
                            ViewIds.tvD1,
                            ViewIds.tvDD1,
                            ViewIds.tvD2,
                            ViewIds.tvDD2,
                            ViewIds.tvD3,
                            ViewIds.tvDD3
                        ),
                        config,
                        config.isArabic
                    )
                    val defaultSizes = arrayOf(
                        ViewIds.tvD1 to 20,
                        ViewIds.tvDD1 to 20,
                        ViewIds.tvD2 to 20,
                        ViewIds.tvDD2 to 20,
                        ViewIds.tvD3 to 20,
                        ViewIds.tvDD3 to 20
                    )
                    widget.updateSizesVr(
                        views, context,
                        defaultSizes + arrayOf(ViewIds.divider to 20),
                        ViewIds.imgMonth, ViewIds.imgDayImg,
                        config
                    )


                    // Tags are identical to branch 3, so only the layout tells the two Hijri
                    // Arabic widgets apart.
                    widget.loadLocalMonthImagesInto(
                        views,
                        ViewIds.imgMonth,
                        ViewIds.imgDayImg,
                        config,
                        "ar",
                        "hij",
                        "b"
                    )

                    appWidgetManager.updateAppWidget(appWidgetId, views)

                }
            }

            // Hijri English month widget; same steps as branch 3 apart from its layout and the
            // "en" tag.
            5 -> {
                val widget = widget as MonthHijEn
                val config = WidgetDataStore.loadConfig(appWidgetId, context, scope::class.java.name)
                val status = widget.getWidgetStatus(context)
                if (status != WidgetStatus.ActiveStatus) {
                    widget.showStatusLayout(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        status
                    )
                } else {
                    // English Hijri layout.
                    val views = RemoteViews(context.packageName, WidgetLayouts.wdg_month_hij_en)
                    if (!WidgetDataStore.isHijriOffSetSaved(context, config.hijriOffSet)) {
                        widget.loadDataTime(context, config.hijriOffSet)
                    }
                    widget.initListeners(
                        views,
                        context,
                        appWidgetId,
                        appWidgetId,
                        config
                    )
                    widget.updateView(views, config, context)


                    widget.updateDateTime(
                        views,
                        context,
                        arrayOf(
                            ViewIds.tvD1,
                            ViewIds.tvDD1,
                            ViewIds.tvD2,
                            ViewIds.tvDD2,
                            ViewIds.tvD3,
                            ViewIds.tvDD3
                        ),
                        config,
                        config.isArabic
                    )
                    val defaultSizes = arrayOf(
                        ViewIds.tvD1 to 20,
                        ViewIds.tvDD1 to 20,
                        ViewIds.tvD2 to 20,
                        ViewIds.tvDD2 to 20,
                        ViewIds.tvD3 to 20,
                        ViewIds.tvDD3 to 20
                    )
                    widget.updateSizesVr(
                        views, context,
                        defaultSizes + arrayOf(ViewIds.divider to 20),
                        ViewIds.imgMonth, ViewIds.imgDayImg,
                        config
                    )

                    // "en" with "hij" selects English Hijri month images.
                    widget.loadLocalMonthImagesInto(
                        views,
                        ViewIds.imgMonth,
                        ViewIds.imgDayImg,
                        config,
                        "en",
                        "hij",
                        "b"
                    )

                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }

            else -> {
                // The fallback for every type code outside 0 to 5, so the widget instance must be
                // a Time for any such code.
                val widget = widget as Time
                val config = WidgetDataStore.loadConfig(appWidgetId, context, scope::class.java.name)
                val status = widget.getWidgetStatus(context)
                if (status != WidgetStatus.ActiveStatus) {
                    widget.showStatusLayout(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        status
                    )
                } else {
                    // The time layout holds the hour and minute views in addition to the six date
                    // ids and the divider.
                    val views = RemoteViews(context.packageName, WidgetLayouts.wdg_time)
                    if (!WidgetDataStore.isHijriOffSetSaved(context, config.hijriOffSet)) {
                        widget.loadDataTime(context, config.hijriOffSet)
                    }
                    widget.initListeners(
                        views,
                        context,
                        appWidgetId,
                        appWidgetId,
                        config
                    )
                    widget.updateView(views, config, context)

                    // The same three date pairs are written here, so the time layout also shows
                    // dates below or beside the clock.
                    widget.updateDateTime(
                        views,
                        context,
                        arrayOf(
                            ViewIds.tvD1,
                            ViewIds.tvDD1,
                            ViewIds.tvD2,
                            ViewIds.tvDD2,
                            ViewIds.tvD3,
                            ViewIds.tvDD3
                        ),
                        config,
                        config.isArabic
                    )

                    // The time path uses 19 rather than 20 for the date text and the divider, and
                    // puts all seven pairs into one array.
                    val primary = arrayOf(
                        ViewIds.tvD1 to 19,
                        ViewIds.tvDD1 to 19,
                        ViewIds.tvD2 to 19,
                        ViewIds.tvDD2 to 19,
                        ViewIds.tvD3 to 19,
                        ViewIds.tvDD3 to 19,
                        ViewIds.divider to 19
                    )
                    // Uses updateSizes, not updateSizesVr, with an empty second array and no image
                    // ids, since this layout gets no month images.
                    widget.updateSizes(
                        views,
                        context,
                        primary,
                        emptyArray(),
                        config
                    )

                    // Adjust the main clock size based on size1
                    val clockIds = listOf(ViewIds.tvHour, ViewIds.tvMinute)
                    // The hour and minute views both get the same computed size; only the minute
                    // view is then given extra padding.
                    for (id in clockIds) {
                        // Base size 80 sp scaled by size1 as a percentage, with float division by
                        // 100f: size1 100 gives 80 sp, 75 gives 60 sp, 0 gives 0 sp. The trailing
                        // * 1f does not change the value.
                        val sp = 80 * (config.size1 / 100f) * 1f
                        views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, sp)

                        // Only the minute view is shifted, so the hour view keeps the layout's own
                        // padding.
                        if (id == ViewIds.tvMinute) {
                            // Half the sp value, truncated to Int and then used as dp: 80 sp gives
                            // 40, 75 sp gives 37, so the offset grows with the clock size.
                            val offsetDp = (sp / 2).toInt()
                            // setViewPadding sets all four sides at once, so the minute view's
                            // left, right and bottom padding become 0 and only the top padding
                            // carries the offset.
                            views.setViewPadding(
                                id,
                                0,
                                context.dpToPx(offsetDp),
                                0,
                                0
                            )
                        }
                    }

                    // Pushes the clock views; reached only on an active status, like every other
                    // branch.
                    appWidgetManager.updateAppWidget(appWidgetId, views)

                }
            }

        }
    }
}
