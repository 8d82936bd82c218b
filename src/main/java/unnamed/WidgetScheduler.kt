package unnamed

import android.content.Context
import android.content.Intent

import com.app.dashboard.glassify.bgWorker.MyTimerBroadcast

/**
 * Starts the 5-minute refresh chain: MyTimerBroadcast arms alarm 12222, re-arms it on every run and
 * asks the widgets to redraw.
 */
object WidgetScheduler {

    fun schedule(context: Context) {
        context.sendBroadcast(Intent(context, MyTimerBroadcast::class.java))
    }
}
