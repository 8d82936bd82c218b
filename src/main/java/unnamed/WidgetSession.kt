package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

import app.config.remote.WidgetConfigStore

/** Ids of every placed widget of this app, over all its providers. */
fun widgetIds(context: Context): IntArray {
    val manager = AppWidgetManager.getInstance(context)
    return manager.installedProviders.filter { it.provider.packageName == context.packageName }
        .flatMap { manager.getAppWidgetIds(it.provider).asList() }.toIntArray()
}

/** Drops the stored config of a widget the user removed. */
fun deleteAltUserForDeletedWidget(context: Context, appWidgetId: Int) {
    WidgetConfigStore.init(context)
    WidgetConfigStore.remove(appWidgetId)
}

/**
 * Moves the stored configs of a restored provider from the old ids to the new ids, pair by pair.
 * All configs are read before any is removed, because the two id sets can overlap.
 */
fun restoreWidgetSession(context: Context, oldIds: IntArray, className: String, newIds: IntArray) {
    WidgetConfigStore.init(context)
    val configs = oldIds.map { WidgetConfigStore.getConfigs()[it] }
    oldIds.forEach { WidgetConfigStore.remove(it) }
    configs.zip(newIds.asList()).forEach { (config, id) ->
        if (config != null) WidgetConfigStore.save(id, config.copy(widgetId = id, clazzName = className))
    }
}
