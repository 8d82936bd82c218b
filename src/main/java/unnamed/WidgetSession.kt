package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

/** Ids of every placed widget of this app, over all its providers. */
fun widgetIds(context: Context): IntArray {
    val manager = AppWidgetManager.getInstance(context)
    return manager.installedProviders.filter { it.provider.packageName == context.packageName }
        .flatMap { manager.getAppWidgetIds(it.provider).asList() }.toIntArray()
}
