package app.config.remote

import android.content.SharedPreferences

/** The preferences file behind WidgetConfigStore. */
class WidgetStoreRef(@JvmField val prefs: SharedPreferences)
