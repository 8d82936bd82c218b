package app.callbacks

import recreate.ActivityRelauncher
import recreate.RecreateCallbacks

import coroutines.CancellableJob
import coroutines.Dispatcher

import work.FailureResult
import work.RetryResult
import work.WorkLogger
import work.WorkerCreator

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

import app.bridge.MultiDispatchListener
import app.billing2.BitmapHolder
import app.config.remote.WidgetStoreRef
import app.startup.CompatWrapper
import app.startup.MultiTaskRunnable
import app.view.util.findViewInChildren
import app.view.util.setBottomMargin
import app.worker.ConstraintTrackingTags

import fontfile.mapFontFile

import deferred.DeferredRunnable
import deferred.DeferredTask

import com.app.dashboard.glassify.MainActivity
import com.app.dashboard.glassify.R
import com.app.dashboard.glassify.SplashActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar

import executors.TaskExecutor

import emoji.FontMetadataLoader

import handlers.HandlerTask

import futures.CancelledState

import typeface.TypefaceLoader

import workmanager.WorkManagerRuntime

import constraints.ConstraintWatch

import screens.FloatingButtonHost

/**
 * Runs one of several tasks chosen by kind. The target must be the type that branch casts to, or
 * run() throws ClassCastException. Any kind not listed, including negatives, is handled as a
 * FloatingButtonHost.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val q = target as MainActivity
                val pm = q.getSystemService(Context.POWER_SERVICE) as PowerManager
                // The dialog appears only while the app isn't exempt from battery optimizations.
                // Otherwise this branch does nothing.
                if (!pm.isIgnoringBatteryOptimizations(q.packageName)) {
                    val view = q.layoutInflater.inflate(R.layout.startup_3, null, false)
                    // Every view of the dialog layout must be present; the first missing one is reported
                    var missingId = R.id.alwaysOnBatterySettingsButton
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
                                        // Assumes the root of startup_3 is a LinearLayout.
                                        val layout = view as LinearLayout
                                        val builder = MaterialAlertDialogBuilder(q, 0)
                                        builder.q(layout)
                                        val dialog = builder.d()
                                        settingsBtn.setOnClickListener(DispatchClickListener(q, 0, dialog))
                                        dialog.show()
                                        return
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(missingId))
                    )
                }
            }
            1 -> {
                val q = target as SplashActivity
                q.startActivity(Intent(q, MainActivity::class.java))
                // The fade only applies if this call comes right after startActivity and before
                // finish.
                q.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                q.finish()
            }
            2 -> {
                val q = target as Activity

                // A finishing activity is left as it is.
                if (!q.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // API 28 and later recreate directly, without any reflection.
                    if (sdk >= 28) {
                        q.recreate()
                    } else {
                        val isOreo = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRelauncher.requestRelaunchMethod
                        // Recreate while a lifecycle callback watches the activity; on API 26/27 relaunch
                        // through the activity thread instead
                        if ((!isOreo || relaunchMethod != null) &&
                            (ActivityRelauncher.performStopActivity2Params != null ||
                                ActivityRelauncher.performStopActivity3Params != null)
                        ) {
                            try {
                                val token = ActivityRelauncher.tokenField.get(q)
                                if (token != null) {
                                    val activityThread = ActivityRelauncher.mainThreadField.get(q)
                                    if (activityThread != null) {
                                        val application = q.application
                                        val callbacks = RecreateCallbacks(q)
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRelauncher.mainHandler
                                        // This is posted before the relaunch begins, so it runs on
                                        // the main handler only after the current message
                                        // finishes.
                                        handler.post(HandlerTask(1, callbacks, token, false))
                                        try {
                                            if (isOreo) {
                                                // On API 26/27 the relaunch goes through the
                                                // reflected method with the activity thread and
                                                // token. If the argument count or order doesn't
                                                // match, invoke throws, the finally still posts its
                                                // task, and the catch ends in a plain recreate.
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                q.recreate()
                                            }
                                        } finally {
                                            // Placed in finally so this task is posted whether the
                                            // relaunch returns or throws.
                                            handler.post(HandlerTask(2, application, callbacks, false))
                                        }
                                        // Returning here skips the plain recreate below. If the
                                        // token or the activity thread is null, control falls
                                        // through to it.
                                        return
                                    }
                                }
                            } catch (e: Throwable) {
                                // Fall back to a plain recreate
                            }
                        }
                        q.recreate()
                    }
                }
            }
            3 -> {
                val q = target as CoroutineWorker
                if (q.u.value is CancelledState) {
                    q.t.cancel(null)
                }
            }
            4 -> {
                val q = target as ProcessLifecycleOwner
                // ON_PAUSE is sent only when resumedCount is 0. q.r is set together with it.
                val resumedCount = q.q
                val registry = q.u
                if (resumedCount == 0) {
                    q.r = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs q.h at 0 and q.r set, so a stop sent from here never comes before
                // a pause.
                if (q.h == 0 && q.r) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    q.s = true
                }
            }
            5 -> {
                val q = target as DeferredRunnable
                val statusUpdateRunnable = q.pendingRunnable
                // The pending runnable runs at most once and is cleared afterwards. If run()
                // throws, it stays set.
                if (statusUpdateRunnable != null) {
                    statusUpdateRunnable.run()
                    q.pendingRunnable = null
                }
            }
            6 -> {
                DeferredTask.execute(target as DeferredTask)
            }
            7 -> {
                val q = target as WorkInitializer
                q.d.a(MultiDispatchListener(12, q))
            }
            8 -> {
                (target as CarouselLayoutManager).a1()
            }
            9 -> {
                (target as MaterialBackOrchestrator).a(true)
            }
            10 -> {
                val q = target as DefaultTokenRefresher
                q.a.m.a().p(q.a.g, MultiDispatchListener(14, q.a)).e(q.b, MultiDispatchListener(15, q))
            }
            11 -> {
                val q = target as ConstraintTrackingWorker
                val inner = q.w.value
                if (inner !is CancelledState) {
                    // The delegate class name is read from the input data. A null or empty name
                    // fails the work.
                    val className = q.q.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    val logger = WorkLogger.get()
                    if (className == null || className.isEmpty()) {
                        logger.error(ConstraintTrackingTags.TAG, "No worker to delegate to.")
                        q.w.set(FailureResult())
                    } else {
                        q.x = WorkerCreator.createWorker(q.h, className, q.t)
                        if (q.x == null) {
                            logger.debug(ConstraintTrackingTags.TAG, "No worker to delegate to.")
                            q.w.set(FailureResult())
                        } else {
                            val workManager = WorkManagerRuntime.getInstance(q.h)
                            val workSpecDao = workManager.database.workSpecDao()
                            val id = q.q.a.toString()
                            val workSpec = workSpecDao.getWorkSpec(id)
                            if (workSpec == null) {
                                q.w.set(FailureResult())
                            } else {
                                val trackers = workManager.trackers
                                val tracker = CompatWrapper(trackers)
                                val schedulers = workManager.workTaskExecutor
                                val timeLimitExceededLiveData = ConstraintWatch.listen(
                                    tracker, workSpec, schedulers.taskCoroutineDispatcher as Dispatcher, q
                                )
                                // When the result future completes, kind 12 cancels the constraint
                                // watch so it doesn't outlive the work.
                                q.w.addListener(TaskRunnable(12, timeLimitExceededLiveData), TaskExecutor(0))

                                // Unmet constraints request a retry rather than starting the
                                // delegate.
                                if (!tracker.constraintsMet(workSpec)) {
                                    logger.debug(ConstraintTrackingTags.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                    q.w.set(RetryResult())
                                } else {
                                    logger.debug(ConstraintTrackingTags.TAG, "Constraints met for delegate $className")
                                    try {
                                        val startFuture = q.x!!.startWork()
                                        startFuture.addListener(MultiTaskRunnable(q, 14, startFuture), q.q.c)
                                    } catch (th: Throwable) {
                                        val tag = ConstraintTrackingTags.TAG
                                        val message = "Delegated worker $className threw exception in startWork."
                                        // The stack trace is logged only at level 3 (Log.DEBUG) or
                                        // lower.
                                        if (logger.loggingLevel <= 3) {
                                            Log.d(tag, message, th)
                                        }

                                        // A startWork exception becomes a retry when q.v is set
                                        // and a failure otherwise. The check is made under the q.u
                                        // lock.
                                        synchronized(q.u) {
                                            if (q.v) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                                q.w.set(RetryResult())
                                            } else {
                                                q.w.set(FailureResult())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            12 -> {
                val q = target as CancellableJob
                q.cancel(null)
            }
            13 -> {
                val q = target as ColorPickerView
                q.c(q.getColor())
                q.i(q.r)
            }
            14 -> {
                buildEmojiTypeface()
            }
            15 -> {
                val q = target as BrightnessSlideBar
                // This is the selector's rightmost position, e.g. a 300 px bar minus a 40 px
                // selector gives 260. It is also the default when nothing is stored.
                val startDrawableOffset = q.width - q.y.width

                if (q.getPreferenceName() != null) {
                    val context = q.context
                    // The store is created on first use and reused after that.
                    if (WidgetStoreRef.instance == null) {
                        WidgetStoreRef.instance = WidgetStoreRef(context, 1)
                    }
                    val store = WidgetStoreRef.instance!!
                    val brightness =
                        store.preferences.getInt(q.getPreferenceName() + "_SLIDER_BRIGHTNESS", startDrawableOffset)
                    // The stored value is shifted by half the selector size before it is applied,
                    // e.g. 260 + 40 / 2 = 280.
                    q.g(brightness + q.getSelectorSize() / 2)
                } else {
                    q.y.x = startDrawableOffset.toFloat()
                }
            }
            else -> {
                val q = target as FloatingButtonHost
                val viewTextButton = q.getFloatingButton()
                if (viewTextButton != null) {
                    val view = q.getView()
                    // The margin is 16 dp in pixels using the system density, plus the view's
                    // measured height. For example, density 2.75 gives 44 px, and a 120 px view
                    // makes 164. A null view adds 0.
                    viewTextButton.setBottomMargin(
                        ((16.0f * Resources.getSystem().displayMetrics.density).toInt() + (view?.measuredHeight ?: 0))
                    )
                }
            }
        }
    }

    private fun buildEmojiTypeface() {
        val q = target as FontMetadataLoader
        val lock = q.lock
        // Nothing is fetched while no callback is registered.
        synchronized(lock) {
            if (q.callback == null) {
                return
            }
        }

        try {
            val fontInfo = q.fetchFont()
            val status = fontInfo.resultCode
            if (status == 2) {
                synchronized(q.lock) {
                }
            }

            // Any non-zero result code fails the load through the catch below, which reports
            // onFailed.
            if (status != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($status)")
            }

            val holder: BitmapHolder

            // Each beginSection is closed in its own finally, so the trace sections stay balanced
            // even when opening the file fails.
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = q.context
                val families = arrayOf(fontInfo)
                val typefaceData = TypefaceLoader.impl.createFromFontInfo(context, families, 0)
                val buffer = mapFontFile(q.context, fontInfo.uri)

                // Both the typeface and the mapped buffer are required. If either is null, the
                // load fails with "Unable to open file."
                holder = if (buffer != null && typefaceData != null) {
                    try {
                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        BitmapHolder(typefaceData, android.support.v4.media.session.a_2.L(buffer))
                    } finally {
                        Trace.endSection()
                    }
                } else {
                    throw RuntimeException("Unable to open file.")
                }
            } finally {
                Trace.endSection()
            }

            // The callback is read again under the lock after the unlocked fetch. If it is null
            // now, the result is dropped, but cleanUp still runs.
            synchronized(q.lock) {
                val delegate = q.callback
                if (delegate != null) {
                    delegate.onLoaded(holder)
                }
            }
            q.cleanUp()
        } catch (error: Throwable) {
            synchronized(q.lock) {
                val delegate = q.callback
                if (delegate != null) {
                    delegate.onFailed(error)
                }
            }
            q.cleanUp()
        }
    }
}
