/*
 * Runs one action, chosen by an integer kind, on a target cast to the type that kind expects. Kind
 * 0 may show a battery dialog from MainActivity, kind 1 moves from SplashActivity to MainActivity,
 * kind 12 cancels a coroutine Job, and every other kind lifts a floating button. The caller must
 * pair each kind with a matching target, or the cast throws ClassCastException.
 */
package app.callbacks

import kotlinx.coroutines.Job as CancellableJob

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.PowerManager
import android.os.Trace
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker

import app.view.util.findViewInChildren
import app.view.util.setBottomMargin

import com.app.dashboard.glassify.MainActivity
import com.app.dashboard.glassify.R
import com.app.dashboard.glassify.SplashActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.motion.MaterialBackOrchestrator
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

import screens.FloatingButtonHost

class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val q = target as MainActivity
                val pm = q.getSystemService(Context.POWER_SERVICE) as PowerManager
                // The dialog appears only while the app is still subject to battery optimizations;
                // otherwise kind 0 does nothing.
                if (!pm.isIgnoringBatteryOptimizations(q.packageName)) {
                    val view = q.layoutInflater.inflate(R.layout.startup_3, null, false)
                    // Every view of the dialog layout must be present; the first missing one is reported
                    var missingId = R.id.alwaysOnBatterySettingsButton
                    // missingId is set before each lookup, so the exception below names the first
                    // view that is absent.
                    val settingsBtn = view.findViewInChildren<MaterialButton>(R.id.alwaysOnBatterySettingsButton)
                    if (settingsBtn != null) {
                        missingId = R.id.alwaysOnBatteryText
                        if (view.findViewInChildren<TextView>(R.id.alwaysOnBatteryText) != null) {
                            missingId = R.id.alwaysOnBatteryExplainer
                            if (view.findViewInChildren<TextView>(R.id.alwaysOnBatteryExplainer) != null) {
                                missingId = R.id.alwaysOnOemNote
                                if (view.findViewInChildren<TextView>(R.id.alwaysOnOemNote) != null) {
                                    missingId = R.id.alwaysOnShortenScreenTimeout
                                    if (view.findViewInChildren<TextView>(R.id.alwaysOnShortenScreenTimeout) != null) {
                                        // This cast assumes the root of startup_3 is a
                                        // LinearLayout.
                                        val layout = view as LinearLayout
                                        // A theme override of 0 means no override, so the dialog
                                        // takes its theme from the activity.
                                        val builder = MaterialAlertDialogBuilder(q, 0)
                                        builder.setView(layout)
                                        val dialog = builder.create()
                                        // The dialog is created before the listener so the
                                        // listener can be given it.
                                        settingsBtn.setOnClickListener(DispatchClickListener(q, 0, dialog))
                                        dialog.show()
                                        // Returning here skips the exception, which is reached
                                        // only when a lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }
            1 -> {
                val q = target as SplashActivity
                q.startActivity(Intent(q, MainActivity::class.java))
                // The fade runs right after startActivity so it covers this switch, and finish
                // removes the splash from the back stack.
                q.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                q.finish()
            }
            12 -> {
                val q = target as CancellableJob
                // A null cause makes the Job use its default cancellation exception.
                q.cancel(null)
            }
            else -> {
                // Reached for any kind other than 0, 1 or 12, including negative ones.
                val q = target as FloatingButtonHost
                val viewTextButton = q.getFloatingButton()
                if (viewTextButton != null) {
                    val view = q.getView()
                    // The margin is 16dp in system pixels plus the view height: with density 2.75
                    // and a 120px view it is 44 + 120 = 164; a null view adds 0.
                    viewTextButton.setBottomMargin(
                        ((16.0f * Resources.getSystem().displayMetrics.density).toInt() + (view?.measuredHeight ?: 0))
                    )
                }
            }
        }
    }
}
