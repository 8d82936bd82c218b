/*
 * Builds and refreshes the date and clock home-screen widgets. Subclasses create a RemoteViews,
 * store it in views, and call the helpers here to fill in date texts, month and day images,
 * colours, sizes and click actions before pushing it through AppWidgetManager. Day data comes from
 * a calendar model fetched by offset, behind two flags in the "jfdb_confs" preferences; the same
 * flags decide which status screen showStatusLayout draws. Clicks go out as broadcasts to the
 * concrete provider class, carrying the widget's key and its config as JSON. They come back
 * through onReceive, which toggles settings or reloads data off the main thread under goAsync and
 * then redraws, while the lifecycle callbacks start or cancel the refresh work and the timer alarm
 * as widgets appear, are restored or go away.
 */
package com.app.dashboard.glassify.widgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.MalformedJsonException
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.graphics.drawable.toBitmap
import androidx.work.WorkManager

import coil.imageLoader
import coil.request.ImageRequest

import com.app.dashboard.glassify.bgWorker.MyTimerBroadcast
import com.app.dashboard.glassify.models.WidgetConfig
import com.google.gson.Gson
import com.zennolix.app.glassifydark.R
import com.zennolix.app.glassifydark.R.id.bgImage
import com.zennolix.app.glassifydark.R.id.btnMode
import com.zennolix.app.glassifydark.R.id.btnSettings
import com.zennolix.app.glassifydark.R.id.dL2
import com.zennolix.app.glassifydark.R.id.dateLayout
import com.zennolix.app.glassifydark.R.id.divider
import com.zennolix.app.glassifydark.R.id.imgDayImg
import com.zennolix.app.glassifydark.R.id.imgMonth
import com.zennolix.app.glassifydark.R.id.imgWifi
import com.zennolix.app.glassifydark.R.id.mainLayout
import com.zennolix.app.glassifydark.R.id.spacer
import com.zennolix.app.glassifydark.R.id.statusContainer
import com.zennolix.app.glassifydark.R.id.statusIcon
import com.zennolix.app.glassifydark.R.id.statusText
import com.zennolix.app.glassifydark.R.id.tvD1
import com.zennolix.app.glassifydark.R.id.tvD2
import com.zennolix.app.glassifydark.R.id.tvD3
import com.zennolix.app.glassifydark.R.id.tvDD1
import com.zennolix.app.glassifydark.R.id.tvDD2
import com.zennolix.app.glassifydark.R.id.tvDD3
import com.zennolix.app.glassifydark.R.id.tvHour
import com.zennolix.app.glassifydark.R.id.tvMinute
import com.zennolix.app.glassifydark.R.id.tvRetire

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import unnamed.CalendarData
import unnamed.LicenseInvalidStatus
import unnamed.MonthIcons
import unnamed.SetupRequiredStatus
import app.config.remote.WidgetConfigStore
import unnamed.WidgetRefresher
import unnamed.WidgetScheduler
import unnamed.WidgetStatus
import unnamed.WidgetStatusOk
import unnamed.configFrom
import unnamed.currentModel
import unnamed.deleteAltUserForDeletedWidget
import unnamed.dpToPx
import unnamed.loadCalendars
import unnamed.loading
import unnamed.modelAt
import unnamed.restoreWidgetSession
import unnamed.widgetIds
import unnamed.withAlpha

/**
 * isTimer switches between the two kinds of layout. With it, the tint goes to the hour and minute
 * texts and the image entries in updateSizes become text sizes. Without it, the tint goes to the
 * month and day images, and those images get padding instead.
 */
abstract class BaseWidget(private val isTimer: Boolean = false) : AppWidgetProvider() {

    /** The constructor form the Java providers call; mask and marker are not used. */
    constructor(isTimer: Boolean, mask: Int, marker: Any?) : this(isTimer)

    /** The views of the update in progress: the providers build them, the helpers below fill them. */
    @JvmField
    var views: RemoteViews? = null

    /**
     * Each Java-facing wrapper below reads views with !!, so setViews must be given the views
     * under construction before any of them is called, or they throw.
     */
    fun getViews() = views

    fun setViews(views: RemoteViews?) {
        this.views = views
    }

    fun initListeners(context: Context?, appWidgetId: Int, configKey: Int, config: WidgetConfig?) =
        initListeners(views!!, context, appWidgetId, configKey, config)

    fun updateView(config: WidgetConfig?, context: Context) = updateView(views!!, config, context)

    fun updateDateTime(context: Context, ids: Array<Int>, config: WidgetConfig?, isArabic: Boolean) =
        updateDateTime(views!!, context, ids, config, isArabic)

    fun updateSizes(context: Context, texts: Array<Pair<Int, Int>>, images: Array<Pair<Int, Int>>, config: WidgetConfig?) =
        updateSizes(views!!, context, texts, images, config)

    fun updateSizesVr(context: Context, texts: Array<Pair<Int, Int>>, monthImage: Int, dayImg: Int, config: WidgetConfig?) =
        updateSizesVr(views!!, context, texts, monthImage, dayImg, config)

    /**
     * Loads the day's data off the main thread (behind the licence check of loadDataTime), then
     * calls done; calls failed when the licence is refused or nothing could be loaded. Both run on
     * the main thread, after the update that started the load: they change the views it builds.
     */
    @JvmOverloads
    fun loadDataTime(context: Context, done: () -> Any?, failed: () -> Any? = {}) {
        // Each call makes a new IO scope with no parent job, so the launch runs to its end even
        // after the update that started it has returned.
        CoroutineScope(Dispatchers.IO).launch {
            val loaded = try {
                loadDataTime(context)
            } catch (e: Exception) {
                false
            }
            // The suspend overload returns false when the licence is refused, and any exception is
            // also turned into false, so failed covers both cases. The switch to Main lets done
            // and failed work with the views and the widget manager.
            withContext(Dispatchers.Main) { if (loaded) done() else failed() }
        }
    }

    /**
     * Loads the image at url into viewId of views, then calls loaded (which pushes the views). No
     * url, or a failed load, leaves the view's image as it is.
     */
    fun loadBitmapImageInto(context: Context, url: String?, views: RemoteViews, viewId: Int, loaded: () -> Any?) {
        if (url == null) return
        // allowHardware(false) asks Coil for a software bitmap, which RemoteViews can carry to the
        // launcher process. size(640) bounds the decoded image so the parcelled bitmap stays
        // small.
        context.imageLoader.enqueue(
            ImageRequest.Builder(context).data(url).size(640).allowHardware(false).target {
                views.setImageViewBitmap(viewId, it.toBitmap())
                loaded()
            }.build()
        )
    }

    /**
     * Falls back to the offset-0 model when none exists at the requested offset, and returns null
     * only when both are missing. For example, offset 2 with data for today alone yields today's
     * model.
     */
    private fun getModel(offset: Int): CalendarData? {

        val model = modelAt(offset)

        return model ?: modelAt(0)
    }

    /**
     * The intent is addressed to the running subclass, so the broadcast returns to that same
     * provider's onReceive. There the action string, for example "ACTION_MODE_5" for key 5, is
     * matched against the key extra. FLAG_UPDATE_CURRENT replaces the extras of an existing equal
     * PendingIntent, so each click carries the latest config JSON.
     */
    private fun getPendingIntent(
        requestCode: Int,
        context: Context?,
        action: String,
        key: Int,
        config: WidgetConfig?
    ): PendingIntent {

        // A null config, or a serialization error, leaves configJson null, so the "config" extra
        // is written as null.
        val configJson = config?.let {
            try {
                Gson().toJson(it)
            } catch (e: MalformedJsonException) {
                null
            }
        }

        return PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(action, null, context, this.javaClass).apply {
                putExtra("config", configJson)
                putExtra("key", key)
            },
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Puts two U+200A characters between every pair of characters and none at the ends. For
     * example, "12" becomes 1, two U+200A, then 2; an empty string stays empty.
     */
    private fun getSpaced(str: String): String = str.toCharArray().joinToString("\u200A".repeat(2))

    private fun hideButtons(views: RemoteViews) {
        views.setViewVisibility(btnMode, View.GONE)
        views.setViewVisibility(btnSettings, View.GONE)
    }

    private fun hideDataTime(views: RemoteViews) {
        views.setViewVisibility(spacer, View.GONE)
        views.setViewVisibility(dateLayout, View.GONE)
    }

    private fun showButtons(views: RemoteViews) {
        views.setViewVisibility(btnMode, View.VISIBLE)
        views.setViewVisibility(btnSettings, View.VISIBLE)
    }

    private fun showDateTime(views: RemoteViews) {
        views.setViewVisibility(spacer, View.VISIBLE)
        views.setViewVisibility(dateLayout, View.VISIBLE)
    }

    /**
     * Picks the text for one date line by view id. isRightLtr selects the right-to-left wording,
     * left unspaced; the other texts go through getSpaced. Without isDual, every part is
     * Gregorian: for tvD1 in left-to-right it gives the spaced combined date followed by ", ". Any
     * id other than the D1/D2 pairs gets the spaced day number, or in right-to-left the combined
     * text followed by an Arabic comma.
     */
    private fun toGregorian(
        id: Int,
        isRightLtr: Boolean,
        isDual: Boolean,
        hijriOffSet: Int
    ): String {
        return when {
            // In dual mode each id mixes the two calendars. Hijri parts come from the model at
            // hijriOffSet and Gregorian parts from the current model, and ids outside tvD1, tvDD1,
            // tvD2 and tvDD2 get an empty string.
            isDual -> when {
                id == tvD1 -> if (isRightLtr) getModel(hijriOffSet)?.pair()?.hijri()?.dateStrings()?.monthName()
                    .toString()
                else getSpaced(
                    "${currentModel()?.pair()?.gregorian()?.dateStrings()?.dayName()} "
                )

                id == tvDD1 -> if (isRightLtr) currentModel()?.pair()?.gregorian()
                    ?.dayStrings()?.monthName().toString()
                else getSpaced(
                    "${getModel(hijriOffSet)?.pair()?.hijri()?.dayStrings()?.dayNumber()} "
                )

                id == tvD2 -> if (isRightLtr) " ${getModel(hijriOffSet)?.pair()?.hijri()?.dateStrings()?.dayName()}"
                else getSpaced(currentModel()?.pair()?.gregorian()?.dateStrings()?.dayNumber().toString())

                id == tvDD2 -> if (isRightLtr) " ${currentModel()?.pair()?.gregorian()?.dayStrings()?.dayName()}"
                else getSpaced(getModel(hijriOffSet)?.pair()?.hijri()?.dayStrings()?.monthName().toString())

                else -> ""
            }

            else -> when {
                id == tvD1 || id == tvDD1 -> if (isRightLtr) currentModel()?.pair()
                    ?.gregorian()?.dayStrings()?.dayName().toString()
                else getSpaced("${currentModel()?.pair()?.gregorian()?.dateStrings()?.combined()}, ")

                id == tvD2 || id == tvDD2 -> if (isRightLtr) "${
                    currentModel()?.pair()?.gregorian()?.dayStrings()?.monthName()
                } "
                else getSpaced("${currentModel()?.pair()?.gregorian()?.dateStrings()?.dayName()} ")

                else -> if (isRightLtr) "${currentModel()?.pair()?.gregorian()?.dayStrings()?.combined()}، "
                else getSpaced(currentModel()?.pair()?.gregorian()?.dateStrings()?.dayNumber().toString())
            }
        }
    }

    /**
     * Uses the same id-to-text scheme for the Hijri calendar, but every part comes from one model
     * fetched once at hijriOffSet, falling back to offset 0. In dual mode, ids other than the
     * D1/D2 pairs get an empty string. Otherwise they get the spaced month name, or in
     * right-to-left the combined date followed by an Arabic comma.
     */
    private fun toHijri(
        id: Int,
        isRightLtr: Boolean,
        isDual: Boolean,
        hijriOffSet: Int
    ): String {
        val currentCalendar = getModel(hijriOffSet)

        return when {
            isDual -> {
                when {
                    id == tvD1 || id == tvDD1 -> {
                        if (isRightLtr) {
                            currentCalendar?.pair()?.hijri()?.dateStrings()?.dayName().toString()
                        } else {
                            getSpaced(currentCalendar?.pair()?.hijri()?.dayStrings()?.dayNumber().toString())
                        }
                    }

                    id == tvD2 || id == tvDD2 -> {
                        if (isRightLtr) {
                            currentCalendar?.pair()?.hijri()?.dateStrings()?.monthName().toString()
                        } else {
                            getSpaced(currentCalendar?.pair()?.hijri()?.dayStrings()?.monthName().toString())
                        }
                    }

                    else -> ""
                }
            }

            else -> {
                when {
                    id == tvD1 || id == tvDD1 -> {
                        if (isRightLtr) {
                            currentCalendar?.pair()?.hijri()?.dateStrings()?.monthName().toString()
                        } else {
                            getSpaced("${currentCalendar?.pair()?.hijri()?.dayStrings()?.combined()}, ")
                        }
                    }

                    id == tvD2 || id == tvDD2 -> {
                        if (isRightLtr) {
                            " ${currentCalendar?.pair()?.hijri()?.dateStrings()?.dayName()}"
                        } else {
                            getSpaced("${currentCalendar?.pair()?.hijri()?.dayStrings()?.dayNumber()} ")
                        }
                    }

                    else -> {
                        if (isRightLtr) {
                            "${currentCalendar?.pair()?.hijri()?.dateStrings()?.combined()}، "
                        } else {
                            getSpaced(currentCalendar?.pair()?.hijri()?.dayStrings()?.monthName().toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Derives the status from flags read with defaults, so an empty preference file gives
     * WidgetStatusOk. Trace: with functional_dashboard false and licence false, the result is
     * SetupRequiredStatus while first_run is missing or true, and LicenseInvalidStatus once
     * first_run is false. If either of those two flags is true, the result is WidgetStatusOk.
     */
    fun getWidgetStatus(context: Context): WidgetStatus {

        val pref = context.getSharedPreferences("jfdb_confs", Context.MODE_PRIVATE)

        pref.edit()

        if (pref.getBoolean("first_run", true) && !pref.getBoolean("licence", false)
            && !pref.getBoolean("functional_dashboard", true)
        ) {
            return SetupRequiredStatus
        }

        if (!pref.getBoolean("functional_dashboard", true)) {
            pref.getBoolean("licence", false)
        }

        if (!pref.getBoolean("functional_dashboard", true) && !pref.getBoolean("licence", false)) {
            return LicenseInvalidStatus
        }

        return WidgetStatusOk
    }

    /**
     * Wires the four tap targets. Request codes add the view id to appWidgetId and configKey, and
     * the broadcasts also differ by action string, so each target keeps its own PendingIntent.
     */
    open fun initListeners(
        views: RemoteViews,
        context: Context?,
        appWidgetId: Int,
        configKey: Int,
        config: WidgetConfig?
    ) {

        // The notice shows whenever the stored day key differs from today. With no key stored, the
        // default 0 never equals a real day, so the notice shows. This method only reads the key,
        // and onEnabled removes it; a null context hides the notice.
        val isFirstYear = context?.run {

            val prefs = getSharedPreferences("widget_retire_prefs", Context.MODE_PRIVATE)

            val lastSeen = prefs.getInt("retire_seen_day", 0)

            // Year times 1000 plus day of year gives one number per day: day 45 of year Y is
            // Y*1000+45. DAY_OF_YEAR stays under 1000, so no two days share a number.
            val today = Calendar.getInstance().run { get(Calendar.YEAR) * 1000 + get(Calendar.DAY_OF_YEAR) }


            lastSeen != today
        } ?: false

        views.setViewVisibility(tvRetire, if (isFirstYear) View.VISIBLE else View.GONE)


        // While the retire notice shows, a click on the background launches the app
        val launchIntent = if (isFirstYear) context?.packageManager?.getLaunchIntentForPackage(context.packageName) else null

        // When the notice is hidden, or there is no launch intent, a tap on the background sends
        // ACTION_MAIN. onReceive answers that by reloading the data and redrawing this widget.
        if (launchIntent != null) {
            views.setOnClickPendingIntent(
                mainLayout, PendingIntent.getActivity(
                    context, mainLayout + appWidgetId + configKey, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            views.setOnClickPendingIntent(
                mainLayout,
                getPendingIntent(mainLayout + appWidgetId + configKey, context, "ACTION_MAIN_$configKey", configKey, config)
            )
        }

        // ACTION_MODE carries the config, so onReceive can pass it to WidgetConfigStore.toggleMode
        // before redrawing.
        views.setOnClickPendingIntent(
            btnMode,
            getPendingIntent(btnMode + appWidgetId + configKey, context, "ACTION_MODE_$configKey", configKey, config)
        )

        // A tap on the date lines shows or hides the mode and settings buttons.
        views.setOnClickPendingIntent(
            dateLayout,
            getPendingIntent(dateLayout + appWidgetId + configKey, context, "ACTION_EYE_$configKey", configKey, config)
        )

        // The settings activity receives the key and this provider's class name. The
        // ACTION_APPWIDGET_UPDATE branch of onReceive redraws a single widget only when an
        // incoming clazzName equals this class name.
        views.setOnClickPendingIntent(
            btnSettings, PendingIntent.getActivity(
                context,
                (appWidgetId + configKey),
                Intent(context, PopupConfigActivity::class.java).apply {
                    putExtra("key", configKey)
                    putExtra("clazzName", this@BaseWidget.javaClass.name)
                    // NEW_TASK is needed to start an activity from a widget. Together with
                    // CLEAR_TASK, it replaces any task the activity already has, so the screen
                    // opens fresh.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        )
    }

    /**
     * Uses the same test as the gate in loadDataTime: the licence counts as valid when
     * functional_dashboard is true or missing, or when licence is true.
     */
    fun isLicenceValid(context: Context, onSuccess: () -> Unit, onInvalid: () -> Unit) {

        val pref = context.getSharedPreferences("jfdb_confs", Context.MODE_PRIVATE)

        pref.edit()

        if (pref.getBoolean("functional_dashboard", true) || pref.getBoolean("licence", false)) onSuccess() else onInvalid()
    }

    /**
     * offset and the callbacks default, the callbacks to no-ops. Exceptions from loadCalendars are
     * not caught here, so callers must wrap the call; both callers in this class catch Exception.
     */
    suspend fun loadDataTime(
        context: Context,
        offset: Int = 0,
        onSuccess: () -> Unit = {},
        onInvalidLicense: () -> Unit = {}
    ): Boolean {

        val pref = context.getSharedPreferences("jfdb_confs", Context.MODE_PRIVATE)

        pref.edit()

        if (!(pref.getBoolean(
                "functional_dashboard",
                true
            ) || pref.getBoolean("licence", false))
        ) {
            onInvalidLicense()
            return false
        }

        // onSuccess runs on the caller's coroutine thread once loadCalendars returns; for
        // ACTION_MAIN that is an IO thread.
        loadCalendars(context)

        onSuccess()

        return true
    }

    /**
     * Example of a month picture name: lang "en", cal "hij", set "a" and Hijri month 3 give
     * "months_en_months_hij_a_03". Any cal other than "hij" reads the Gregorian month. A number
     * that fails toIntOrNull, or a bitmap that cannot be found, leaves that image unchanged.
     */
    fun loadLocalMonthImagesInto(
        parentView: RemoteViews,
        monthViewId: Int,
        dayViewId: Int,
        config: WidgetConfig?,
        lang: String,
        cal: String,
        set: String
    ) {

        val hijriOffSet = config?.hijriOffSet ?: 0

        val calModel = modelAt(hijriOffSet) ?: modelAt(0)

        // Bitmap names follow the pattern months_<lang>_months_<cal>_<set>_<NN>
        val monthNum =
            if (cal == "hij") calModel?.pair()?.hijri()?.dayStrings()?.monthNumber()?.toIntOrNull()
            else calModel?.pair()?.gregorian()?.dateStrings()?.monthNumber()?.toIntOrNull()

        val dayNum =
            if (cal == "hij") calModel?.pair()?.hijri()?.dayStrings()?.dayNumber()?.toIntOrNull()
            else calModel?.pair()?.gregorian()?.dateStrings()?.dayNumber()?.toIntOrNull()

        if (monthNum != null) {
            // Locale.ROOT keeps %02d in ASCII digits. Some default locales format numbers with
            // other digits, and the name would then not match.
            val monthFileName = String.format(Locale.ROOT, "months_${lang}_months_${cal}_${set}_%02d", monthNum)
            val bitmap = MonthIcons.loadMonthBitmap(monthFileName)
            if (bitmap != null) parentView.setImageViewBitmap(monthViewId, bitmap)
        }

        if (dayNum != null) {
            // Day pictures are one set shared across languages and calendars; for example, day 7
            // gives "months_num_07".
            val dayFileName = String.format(Locale.ROOT, "months_num_%02d", dayNum)
            val bitmap = MonthIcons.loadMonthBitmap(dayFileName)
            if (bitmap != null) parentView.setImageViewBitmap(dayViewId, bitmap)
        }

        // Clears the shared loading flag after both images have been handled.
        loading.set(false)
    }

    /**
     * Does nothing by default; each widget subclass overrides it to build and push its layout.
     * updateWidget, updateWidgets and the broadcast branches all reach the drawing through this
     * method.
     */
    open fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {}

    fun updateDateTime(
        views: RemoteViews,
        context: Context,
        ids: Array<Int>,
        config: WidgetConfig?,
        isArabic: Boolean = false
    ) {
        for (id in ids) {
            // An id with no model at the offset, nor at offset 0, keeps its previous text.
            if (getModel(config?.hijriOffSet ?: 0) == null) continue
            // isArabic chooses the right-to-left wording in both converters. The Gregorian path
            // still needs hijriOffSet, because dual mode shows Hijri parts too.
            if (config?.isHijri == true) {
                views.setTextViewText(
                    id,
                    toHijri(id, isArabic, config.isDual, config.hijriOffSet)
                )
            } else {
                views.setTextViewText(
                    id,
                    toGregorian(
                        id,
                        isArabic,
                        config?.isDual == true, config?.hijriOffSet ?: 0
                    )
                )
            }
        }
    }

    /**
     * Text sizes scale by the size2 percentage and then by 0.75: userDp 20 at size2 80 gives 20 *
     * 0.8 * 0.75 = 12 sp. In timer mode the image entries are sized the same way, but with size1
     * as their percentage.
     */
    fun updateSizes(
        views: RemoteViews,
        context: Context,
        texts: Array<Pair<Int, Int>>,
        images: Array<Pair<Int, Int>>,
        config: WidgetConfig?
    ) {
        val scale2 = config?.size2 ?: 100
        texts.forEach { (id, userDp) ->
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, userDp * (scale2 / 100f) * 0.75f)
        }

        if (isTimer) {
            images.forEach { (id, userDp) ->
                val imageDp = userDp * ((config?.size1 ?: 100) / 100f)
                views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, imageDp * 0.75f)
            }
        } else {
            // maxBy throws on an empty images array, so callers outside timer mode must pass at
            // least one image.
            val maxImageSize = images.maxBy { it.second }.second
            val scale1 = config?.size1 ?: 100
            // Padding grows as size1 shrinks. With a largest image of 40 and size1 50, the result
            // is 40 + 80*50/100 = 80 dp; size1 100 gives 40 dp; size1 150 gives 0, raised to 10
            // dp. Every image gets the same left and right padding.
            val horizontalPaddingDp = (maxImageSize + (80 * (100 - scale1) / 100f))
                .toInt()
                .coerceAtLeast(10) // Minimum 10dp padding
                .coerceAtMost(80) // Maximum 80dp padding
            val horizontalPadding =
                dpToPx(context, horizontalPaddingDp)
            images.forEach { (id, _) -> views.setViewPadding(id, horizontalPadding, 0, horizontalPadding, 0) }
        }
    }

    /**
     * Variant for the vertical layout. Texts scale the same way, but padding starts from a fixed
     * 40 instead of the largest image and applies only to the month and day images: size1 75 gives
     * 40 + 20 = 60 dp.
     */
    fun updateSizesVr(
        views: RemoteViews,
        context: Context,
        texts: Array<Pair<Int, Int>>,
        monthImage: Int,
        dayImg: Int,
        config: WidgetConfig?
    ) {
        val scale2 = config?.size2 ?: 100
        texts.forEach { (id, userDp) ->
            views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, userDp * (scale2 / 100f) * 0.75f)
        }
        val scale1 = config?.size1 ?: 100
        val horizontalPaddingDp = (40 + (80 * (100 - scale1) / 100f))
            .toInt()
            .coerceAtLeast(10)
            .coerceAtMost(80)

        val horizontalPadding =
            dpToPx(context, horizontalPaddingDp)
        views.setViewPadding(monthImage, horizontalPadding, 0, horizontalPadding, 0)
        views.setViewPadding(dayImg, horizontalPadding, 0, horizontalPadding, 0)
    }

    /**
     * Sets only what the config states, so a null config leaves the views as the provider built
     * them.
     */
    fun updateView(views: RemoteViews, config: WidgetConfig?, context: Context) {
        if (config == null) return

        // A tint of 0 keeps the layout's colours. Any other value colours all six date texts and
        // the divider, plus the clock texts in timer mode or the month and day images otherwise.
        config.colorTint.let {
            if (it != 0) {
                if (isTimer) {
                    views.setTextColor(tvHour, it)
                    views.setTextColor(tvMinute, it.withAlpha(102))
                } else {
                    views.setInt(imgDayImg, "setColorFilter", it)
                    views.setInt(imgMonth, "setColorFilter", it)
                }
                views.setTextColor(tvD1, it)
                views.setTextColor(tvDD1, it)
                views.setTextColor(tvD2, it)
                views.setTextColor(tvDD2, it)
                views.setTextColor(tvD3, it)
                views.setTextColor(tvDD3, it)
                views.setTextColor(divider, it)
            }
        }
        // Modes other than 1, 2 and 3 leave the background image unchanged.
        when (config.mode) {
            1 -> views.setImageViewResource(bgImage, R.drawable.widget_bg_white)
            2 -> views.setImageViewResource(bgImage, R.drawable.widget_bg_black)
            3 -> views.setImageViewResource(bgImage, R.drawable.widget_bg_transparent)
        }
        when {
            // The second date line shows only in dual mode, and only when a model exists at offset
            // 0.
            config.isDual -> if (modelAt(0) != null) views.setViewVisibility(
                dL2,
                View.VISIBLE
            )
            else views.setViewVisibility(dL2, View.GONE)

            else -> views.setViewVisibility(dL2, View.GONE)
        }

        if (config.shouldDateHide) hideDataTime(views) else showDateTime(views)
        // Either flag hides the mode and settings buttons.
        if (config.shouldButtonHide || config.isViewHidden) hideButtons(views)
        else showButtons(views)


        // The wifi icon is hidden on every update, whatever the config says.
        views.setViewVisibility(imgWifi, View.GONE)

    }

    /**
     * Both entry points hand each id to updateAppWidget; a null context does nothing.
     */
    fun updateWidget(context: Context?, widgetId: Int) {
        if (context == null) return

        updateAppWidget(context, AppWidgetManager.getInstance(context)!!, widgetId)
    }

    fun updateWidgets(context: Context?, widgetIds: IntArray) {
        if (context == null) return

        val manager = AppWidgetManager.getInstance(context)
        for (id in widgetIds) {
            updateAppWidget(context, manager!!, id)
        }
    }

    /**
     * The timer alarm is cancelled only when the array of deleted ids arrives empty. cancel
     * matches only a PendingIntent with the same request code and an equal intent, so 12222 and
     * MyTimerBroadcast must stay as they are where the alarm is set.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        if (context == null || appWidgetIds == null) return

        // With no widget ids left, cancel the timer alarm
        if (appWidgetIds.isEmpty()) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .cancel(
                    PendingIntent.getBroadcast(
                        context,
                        12222,
                        Intent(context, MyTimerBroadcast::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
        }
    }

    /**
     * Runs when the last widget of this provider is removed. The refresh work and the timer alarm
     * are cancelled only if widgetIds finds no widgets left at all.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        if (context == null) return

        val remainingWidgets = widgetIds(context)
        if (remainingWidgets.isEmpty()) {

            WorkManager.getInstance(context.applicationContext)
                .cancelUniqueWork("widget_data_refresh")

            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .cancel(
                    PendingIntent.getBroadcast(
                        context,
                        12222,
                        Intent(context, MyTimerBroadcast::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
        }
    }

    /**
     * Runs when the first widget of this provider is added. Removing the stored day key makes the
     * retire notice show again; then the refresh work is scheduled and a refresh is requested.
     */
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        if (context == null) return

        context.getSharedPreferences("widget_retire_prefs", Context.MODE_PRIVATE).edit().remove("retire_seen_day").apply()

        WidgetScheduler.schedule(context)
        WidgetRefresher.refresh(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive first dispatches the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled and onDisabled; the branches below come on top of that.
        super.onReceive(context, intent)

        if (context == null || intent == null) return

        // key is null only when the intent has no extras; with extras but no "key", it is 0. The
        // custom actions put the key in their name, so such a branch matches only when the
        // action's suffix equals this extra.
        val appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
        val key = intent.extras?.getInt("key")
        val clazzName = intent.extras?.getString("clazzName")

        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_DELETED -> {

                // goAsync keeps the broadcast alive after onReceive returns, until finish is
                // called. The finally block calls it even when the deletion fails.
                val pendingResult = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        deleteAltUserForDeletedWidget(context, appWidgetId)
                    } finally {
                        pendingResult.finish()
                    }
                }
                return
            }

            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // The timer and the midnight worker send fromUpdate: each provider redraws its own widgets.
                if (intent.getBooleanExtra("fromUpdate", false)) updateWidgets(context, AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, this@BaseWidget::class.java)))
                // Redraws a single widget only when clazzName names this provider, and key must
                // then be present.
                if (this@BaseWidget::class.java.name == clazzName) {
                    updateWidget(context, key!!)
                }
                return
            }

            // After an app update, the work is scheduled again, a refresh is requested and this
            // provider's widgets are redrawn.
            Intent.ACTION_MY_PACKAGE_REPLACED -> {

                WidgetScheduler.schedule(context)

                WidgetRefresher.refresh(context)

                val manager = AppWidgetManager.getInstance(context)
                val ids = manager.getAppWidgetIds(
                    ComponentName(
                        context,
                        this@BaseWidget::class.java
                    )
                )

                // Only update if widgets exist from this class
                if (ids.isNotEmpty()) {
                    updateWidgets(context, ids)
                }

                return
            }

            "ACTION_MAIN_$key" -> {
                // The reload runs off the main thread and, on success, redraws the widget from the
                // IO coroutine. Any exception is caught without further handling, and finish runs
                // in either case.
                val pendingResult = goAsync()

                CoroutineScope(Dispatchers.IO)
                    .launch {
                        try {
                            loadDataTime(
                                context = context,onSuccess = {
                                    updateWidget(context,key!!)
                                }
                            )
                        } catch (e: Exception) {
                        } finally {
                            pendingResult.finish()
                        }
                    }

                return
            }

            "ACTION_EYE_$key" -> {
                // Without a config the action returns before goAsync, so nothing is left waiting.
                val config = configFrom(intent) ?: return

                val pending = goAsync()

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // The toggle and the redraw run one after the other in the same coroutine,
                        // so the redraw comes after the change is stored.
                        WidgetConfigStore.toggleEye(context, key!!, config)
                        updateWidget(context, key)
                    } finally {
                        pending.finish()
                    }
                }

                return
            }

            "ACTION_MODE_$key" -> {
                // Follows the same pattern as ACTION_EYE, with toggleMode in place of toggleEye.
                val config = configFrom(intent) ?: return

                val pending = goAsync()

                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        WidgetConfigStore.toggleMode(context, key!!, config)
                        updateWidget(context, key)
                    } finally {
                        pending.finish()
                    }
                }

                return
            }
        }
    }

    override fun onRestored(
        context: Context?,
        oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?
    ) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)

        if (context == null || oldWidgetIds == null || newWidgetIds == null) return

        // runBlocking holds the receiver thread until restoreWidgetSession returns, so the restore
        // is done before the alarm is cancelled or scheduling runs.
        runBlocking(Dispatchers.IO) { restoreWidgetSession(context, oldWidgetIds, this@BaseWidget::class.java.name, newWidgetIds) }

        if (newWidgetIds.isEmpty()) {
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .cancel(
                    PendingIntent.getBroadcast(
                        context,
                        12222,
                        Intent(context, MyTimerBroadcast::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            return
        }
        WidgetScheduler.schedule(context)
    }

    /**
     * layoutId is always wdg_0_status, whatever the status. For SetupRequiredStatus and
     * LicenseInvalidStatus, it sets an icon and a message and makes the whole container open the
     * app's launch activity. WidgetStatusOk returns before anything is pushed, leaving the widget
     * as it is.
     */
    fun showStatusLayout(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        status: WidgetStatus
    ) {
        val layoutId = when (status::class.simpleName) {
            else -> R.layout.wdg_0_status
        }

        val views = RemoteViews(context.packageName, layoutId)

        when (status) {
            is SetupRequiredStatus -> {
                views.setViewVisibility(statusIcon, View.VISIBLE)
                views.setImageViewResource(statusIcon, R.drawable.wid_ico_app)
                views.setTextViewText(statusText, context.getString(R.string.widget_status_need_activation))

                // Click to open app
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (intent != null) {
                    val pendingIntent = PendingIntent.getActivity(
                        context, appWidgetId, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    views.setOnClickPendingIntent(statusContainer, pendingIntent)
                }
            }
            is LicenseInvalidStatus -> {
                views.setViewVisibility(statusIcon, View.VISIBLE)
                views.setImageViewResource(statusIcon, R.drawable.wid_ico_error)
                views.setTextViewText(statusText, context.getString(R.string.widget_status_license_invalid))

                // Click to open app
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                if (intent != null) {
                    val pendingIntent = PendingIntent.getActivity(
                        context, appWidgetId, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    views.setOnClickPendingIntent(statusContainer, pendingIntent)
                }
            }
            is WidgetStatusOk -> return
        }

        // Pushes the status layout in place of the widget's normal layout.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
