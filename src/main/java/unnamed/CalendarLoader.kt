package unnamed

import android.content.Context
import app.config.remote.RemoteConfigLoader
import app.config.remote.WidgetConfigStore
import app.startup.CompatWrapper
import java.io.IOException

/**
 * Fetches the day's calendar for the widgets and caches it through CompatWrapper.onResult. Throws
 * when nothing was cached (offline, refused or unreadable), so the caller shows its fallback
 * instead of loading again.
 */
suspend fun loadCalendars(context: Context) {
    // The store is opened first, so the response is also written to its preferences.
    WidgetConfigStore.init(context)
    var saved = false
    RemoteConfigLoader(context, 1).fetchConfig(CompatWrapper(0, { saved = true }))
    if (!saved) throw IOException("No calendar data for today")
}
