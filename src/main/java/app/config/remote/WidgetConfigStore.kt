package app.config.remote

import android.content.Context
import app.calendar.CalendarResponse
import com.app.dashboard.glassify.models.WidgetConfig
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

/**
 * Each widget's WidgetConfig (JSON under "config_<id>") and the cached day response (JSON under
 * "dataModelv5") in one preferences file. The response is read as calendar and
 * calendarResponse: the two always hold the same value.
 */
object WidgetConfigStore {

    @JvmField
    var store: WidgetStoreRef? = null

    @JvmField
    var Companion: WidgetStoreRef? = null

    @JvmField
    var calendar: CalendarResponse? = null

    @JvmField
    var calendarResponse: CalendarResponse? = null

    private val configs = ConcurrentHashMap<Int, WidgetConfig>()

    /** Opens the preferences and loads the configs and the cached response, once per preferences file. */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        val prefs = context.getSharedPreferences("widget_configs", Context.MODE_PRIVATE)
        if (store?.prefs === prefs) return
        store = WidgetStoreRef(prefs)
        Companion = store
        val response = prefs.getString("dataModelv5", null)?.let { Gson().fromJson(it, CalendarResponse::class.java) }
        calendar = response
        calendarResponse = response
        configs.clear()
        for ((key, json) in prefs.all) {
            if (key.startsWith("config_")) {
                configs[key.removePrefix("config_").toInt()] = Gson().fromJson(json as String, WidgetConfig::class.java)
            }
        }
    }

    /** The widget's config; a new widget gets the default config, saved at once. */
    @JvmStatic
    fun getConfig(id: Int, context: Context, name: String): WidgetConfig {
        init(context)
        return configs[id] ?: WidgetConfig(widgetId = id, clazzName = name).also { save(id, it) }
    }

    @JvmStatic
    fun loadConfig(id: Int, context: Context, name: String) = getConfig(id, context, name)

    @JvmStatic
    fun load(id: Int, context: Context, name: String) = getConfig(id, context, name)

    @JvmStatic
    fun save(id: Int, config: WidgetConfig) {
        configs[id] = config
        store?.prefs?.edit()?.putString("config_$id", Gson().toJson(config))?.apply()
    }

    @JvmStatic
    fun saveConfig(id: Int, config: WidgetConfig) = save(id, config)

    @JvmStatic
    fun getConfigs(): MutableMap<Int, WidgetConfig> = configs

    @JvmStatic
    fun remove(id: Int) {
        configs.remove(id)
        store?.prefs?.edit()?.remove("config_$id")?.apply()
    }

    /** Shows or hides the widget's buttons. */
    @JvmStatic
    fun toggleEye(context: Context, key: Int, config: WidgetConfig) {
        init(context)
        config.isViewHidden = !config.isViewHidden
        save(key, config)
    }

    /** Cycles the background: 1 white, 2 black, 3 transparent. */
    @JvmStatic
    fun toggleMode(context: Context, key: Int, config: WidgetConfig) {
        init(context)
        config.mode = config.mode % 3 + 1
        save(key, config)
    }
}
