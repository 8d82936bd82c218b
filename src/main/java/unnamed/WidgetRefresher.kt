package unnamed

import android.content.Context

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.app.dashboard.glassify.bgWorker.WidgetMidNightUpdater

/**
 * Runs WidgetMidNightUpdater once now: the widgets redraw, and the worker queues its daily run as
 * the unique work "widget_data_refresh".
 */
object WidgetRefresher {

    fun refresh(context: Context) {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WidgetMidNightUpdater::class.java))
    }
}
