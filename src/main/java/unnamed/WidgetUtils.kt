package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.graphics.ColorUtils
import com.app.dashboard.glassify.models.WidgetConfig
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean

/** Set while local month images are being loaded. */
val loading = AtomicBoolean(false)

/** The widget config a widget's PendingIntent carries as JSON in its "config" extra, or null. */
fun configFrom(intent: Intent): WidgetConfig? =
    intent.getStringExtra("config")?.let { Gson().fromJson(it, WidgetConfig::class.java) }

fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

/** This colour with alpha a (0..255). */
fun Int.withAlpha(a: Int): Int = ColorUtils.setAlphaComponent(this, a)
