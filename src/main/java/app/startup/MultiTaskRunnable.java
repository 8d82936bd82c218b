/*
 * Packs many small, unrelated callbacks into one Runnable. The constructor stores a target, an
 * integer selector and an argument, and run() casts both objects to whatever its chosen branch
 * expects. A caller must therefore pair each taskId with objects of the right types, or run()
 * throws ClassCastException. The branches cover delayed startup of the profile write, serial queue
 * hand-off, typeface delivery, chaining and cancelling futures, the App Check debug secret,
 * notifying listeners, and bottom-bar inset padding. Every taskId other than 0 to 16 runs the
 * default branch.
 */
package app.startup;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.debug.internal.StorageHelper;
import com.google.firebase.database.core.TokenProvider;

import dev.ralvirex.frames.ui.widgets.StatefulRecyclerView;

import fonts.FontProvider;

import fragments.BottomInsetFragment;

import futures.Cancelled;
import futures.ResultFuture;

import launch.WorkLauncher;

import listeners.StateListener;

import logging.WorkLog;

import navigation.BackDispatcher;
import navigation.BaseActivity;

import results.RetryResult;

import screens.OffsetRecyclerFragment;
import screens.RecyclerFragment;
import screens.ShareHost;

import serial.SerialRunner;

import settings.SettingsFragment;

import tracking.StateTracker;

import ui.BottomBarActivity;

import views.ViewUtils;

import work.WorkRunner;
import work.WorkToken;

import workutil.ForegroundRunnable;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/** Runs one of several deferred tasks, selected by {@code taskId}. */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 16 pick a case, and every other value takes the
     * default branch.
     */
    public final int taskId;
    /**
     * Its required type depends on taskId. For example, it must be a Runnable for 1 but a
     * SerialRunner for 13.
     */
    public final Object target;
    /**
     * Cases 1 and 13 swap the roles of target and argument, so the SerialRunner sits here only for
     * 1.
     */
    public final Object argument;

    public MultiTaskRunnable(Object target, int taskId, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Stays 0 except in case 5. Cases 15, 16 and the default add it when their extra offset is
        // 0, so in those branches that fallback term adds nothing.
        int height = 0;
        // Stays null unless the default branch finds that the fragment's parent is a
        // SettingsFragment.
        SettingsFragment settingsFragment = null;
        switch (this.taskId) {
            case 0:
                // On API 28 and later the async handler keeps the delayed post from waiting behind
                // synchronization barriers. Older versions use a plain main-looper Handler.
                Handler createHandler = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Delays the profile write by 5000 to 5999 ms.
                int randomDelay = new Random().nextInt(Math.max(1000, 1));
                // The argument must be a Context. It goes to StartupTask case 0, which moves the
                // profile write onto a background thread.
                Context context = (Context) this.argument;
                createHandler.postDelayed(new StartupTask(context, 0), randomDelay + 5000);
                return;
            case 1:
                Runnable command = (Runnable) this.target;
                SerialRunner serialRunner = (SerialRunner) this.argument;
                try {
                    command.run();
                } finally {
                    // scheduleNext runs in finally, so the serial queue advances even when the
                    // command throws. Without it, later queued tasks would never start.
                    serialRunner.scheduleNext();
                }
                return;
            case 2:
                ((FontProvider) this.target).deliverTypeface((Typeface) this.argument);
                return;
            case 3:
                WorkRunner workRunner = (WorkRunner) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.argument;
                // This case only passes on cancellation. If the runner's result future already
                // holds a Cancelled marker, the input future is cancelled with interruption;
                // otherwise nothing happens.
                if (workRunner.resultFuture.value instanceof Cancelled) {
                    listenableFuture.cancel(true);
                    return;
                }
                return;
            case 4:
                FirebaseApp firebaseApp = (FirebaseApp) this.target;
                firebaseApp.b();
                String persistenceKey = firebaseApp.e();
                StorageHelper storageHelper = new StorageHelper(firebaseApp.a, persistenceKey);
                SharedPreferences sharedPreferences = storageHelper.a;
                // A stored debug secret is reused, so the same value holds across launches. A
                // random UUID is created and saved only when none is stored, and apply() writes it
                // asynchronously.
                String string = sharedPreferences.getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", null);
                if (string == null) {
                    string = UUID.randomUUID().toString();
                    sharedPreferences.edit().putString("com.google.firebase.appcheck.debug.DEBUG_SECRET", string).apply();
                }
                String str = "Enter this debug secret into the allow list in the Firebase Console for your project: " + string;
                Log.d("com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider", str);
                ((TaskCompletionSource) this.argument).b(string);
                return;
            case 5:
                View insetView = (View) this.target;
                BottomInsetFragment insetFragment = (BottomInsetFragment) this.argument;
                // The bar height stays 0 when the host is not a BottomBarActivity or has no bottom
                // bar. getMeasuredHeight also reads 0 before the bar is first measured.
                androidx.fragment.app.z_2 hostActivity = insetFragment.f();
                BottomBarActivity bottomBarActivity = hostActivity instanceof BottomBarActivity ? (BottomBarActivity) hostActivity : null;
                if (bottomBarActivity != null) {
                    View bottomBar = bottomBarActivity.getBottomBar();
                    if (bottomBar != null) {
                        height = bottomBar.getMeasuredHeight();
                    }
                }
                // The view is offset by exactly the bar height, with no extra 16 dp spacing.
                ViewUtils.applyBottomOffset(insetView, height);
                return;
            case 6:
                WorkLauncher workLauncher = (WorkLauncher) this.target;
                WorkToken workToken = (WorkToken) this.argument;
                workLauncher.processor.stopWork(workToken, 3);
                return;
            case 7:
                List list = (List) this.target;
                StateTracker stateTracker = (StateTracker) this.argument;
                // The tracker's currentState is read again on each iteration. A listener that
                // changes the tracker's state therefore changes what later listeners receive.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((StateListener) it.next()).onStateChanged(stateTracker.currentState);
                }
                return;
            case 8:
                BaseActivity baseActivity = (BaseActivity) this.target;
                BackDispatcher backDispatcher = (BackDispatcher) this.argument;
                // Registers the back dispatcher with the activity through a static accessor.
                BaseActivity._access$addObserverForBackInvoker(baseActivity, backDispatcher);
                return;
            case 9:
                int schedulerState = JobInfoSchedulerService.h;
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false tells JobScheduler that the job is done and needs no rescheduling.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 10:
                Runnable runnable2 = (Runnable) this.argument;
                Thread currentThread = Thread.currentThread();
                // The thread's current name is captured before the helper call. The helper's
                // boolean result decides whether finally later passes that old name back, so the
                // second call happens only when the first returned true.
                String name = currentThread.getName();
                boolean renamed = Callables.a((String) ((Supplier) this.target).get(), currentThread);
                try {
                    runnable2.run();
                    // A return inside try still runs the finally block, and the finally block also
                    // runs when the task throws.
                    return;
                } finally {
                    if (renamed) {
                        Callables.a(name, currentThread);
                    }
                }
            case 11:
                // The string taken from the App Check result is handed straight to the listener.
                String token = ((AppCheckTokenResult) this.argument).a();
                TokenProvider.TokenChangeListener tokenChangeListener = (TokenProvider.TokenChangeListener) this.target;
                tokenChangeListener.a(token);
                return;
            case 12:
                ForegroundRunnable foregroundRunnable = (ForegroundRunnable) this.target;
                ResultFuture resultFuture = (ResultFuture) this.argument;
                // Cancellation is mirrored. If the foreground runnable's own future was cancelled,
                // the result future is cancelled instead of being chained to the worker's future.
                if (!(foregroundRunnable.future.value instanceof Cancelled)) {
                    resultFuture.setFuture(foregroundRunnable.worker.a());
                } else {
                    resultFuture.cancel(true);
                }
                return;
            case 13:
                Runnable runnable3 = (Runnable) this.argument;
                // Same hand-off as case 1 with the roles reversed: the Runnable comes from the
                // argument and the SerialRunner from the target.
                SerialRunner serialRunner2 = (SerialRunner) this.target;
                try {
                    runnable3.run();
                } finally {
                    serialRunner2.scheduleNext();
                }
                return;
            case 14:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                ListenableFuture listenableFuture2 = (ListenableFuture) this.argument;
                // The flag check and the chosen completion happen under one lock, so the flag
                // cannot change between reading it and acting on it.
                synchronized (constraintTrackingWorker.u) {
                    if (constraintTrackingWorker.v) {
                        ResultFuture workerFuture = constraintTrackingWorker.w;
                        String logTag = WorkLog.TAG;
                        // When the flag is set, the result future gets a RetryResult and the
                        // argument future is not chained at all.
                        workerFuture.set(new RetryResult());
                    } else {
                        // Otherwise the result future takes on the outcome of the argument future.
                        constraintTrackingWorker.w.setFuture(listenableFuture2);
                    }
                }
                return;
            case 15:
                ShareHost shareHost = (ShareHost) this.target;
                View view = (View) this.argument;
                Context hostContext = shareHost.h();
                BottomBarActivity shareActivity = hostContext instanceof BottomBarActivity ? (BottomBarActivity) hostContext : null;
                int shareBarHeight = 0;
                if (shareActivity != null) {
                    View shareBar = shareActivity.getBottomBar();
                    if (shareBar != null) {
                        shareBarHeight = shareBar.getMeasuredHeight();
                    }
                }
                // The offset is extra padding + bar height + (16 dp when the padding is positive,
                // else height, which is 0 here). For example, padding 24, bar 56 and density 2.0
                // give 24 + 56 + 32 = 112 px, while padding 0 gives just 56.
                ViewUtils.applyBottomOffset(view, shareHost.extraPadding() + shareBarHeight
                        + (shareHost.extraPadding() > 0 ? (int) (Resources.getSystem().getDisplayMetrics().density * 16) : height));
                return;
            case 16:
                RecyclerFragment recyclerFragment = (RecyclerFragment) this.target;
                View view2 = (View) this.argument;
                Context recyclerContext = recyclerFragment.h();
                BottomBarActivity recyclerActivity = recyclerContext instanceof BottomBarActivity ? (BottomBarActivity) recyclerContext : null;
                int recyclerBarHeight = 0;
                if (recyclerActivity != null) {
                    View recyclerBar = recyclerActivity.getBottomBar();
                    if (recyclerBar != null) {
                        recyclerBarHeight = recyclerBar.getMeasuredHeight();
                    }
                }
                // The outer view gets only the bar height. Any extra spacing goes to the recycler
                // below.
                ViewUtils.applyBottomOffset(view2, recyclerBarHeight);
                StatefulRecyclerView statefulRecyclerView = recyclerFragment.recyclerView;
                if (statefulRecyclerView != null) {
                    // The recycler offset is extraOffset + (16 dp if extraOffset > 0, else 0). For
                    // example, 10 at density 3.0 gives 10 + 48 = 58, and 0 gives 0. A null
                    // recyclerView skips this step.
                    statefulRecyclerView.setupBottomOffset(recyclerFragment.extraOffset()
                            + (recyclerFragment.extraOffset() > 0 ? (int) (Resources.getSystem().getDisplayMetrics().density * 16) : height));
                    return;
                }
                return;
            default:
                // Taken for taskId 17 and any other value not matched above.
                OffsetRecyclerFragment offsetFragment = (OffsetRecyclerFragment) this.target;
                View view3 = (View) this.argument;
                Context offsetContext = offsetFragment.h();
                BottomBarActivity offsetActivity = offsetContext instanceof BottomBarActivity ? (BottomBarActivity) offsetContext : null;
                View offsetBar;
                // Same bar-height rule as the other inset cases: 0 without a BottomBarActivity or
                // a bottom bar.
                int measuredHeight = (offsetActivity == null || (offsetBar = offsetActivity.getBottomBar()) == null) ? 0 : offsetBar.getMeasuredHeight();
                ViewUtils.applyBottomOffset(view3, measuredHeight);
                StatefulRecyclerView statefulRecyclerView2 = offsetFragment.offsetRecyclerView;
                if (statefulRecyclerView2 != null) {
                    androidx.fragment.app.z_2 settingsHost = offsetFragment.f();
                    SettingsFragment settingsFragment2 = settingsHost instanceof SettingsFragment ? (SettingsFragment) settingsHost : null;
                    View panel;
                    // Both heights come from the parent SettingsFragment's bottom panel, and the
                    // second one decides whether 16 dp is added. For example, a 120 px panel at
                    // density 2.0 gives 120 + 32 = 152, and no panel gives 0.
                    int measuredHeight2 = (settingsFragment2 == null || (panel = settingsFragment2.getBottomPanel()) == null) ? 0 : panel.getMeasuredHeight();
                    androidx.fragment.app.z_2 settingsHost2 = offsetFragment.f();
                    if (settingsHost2 instanceof SettingsFragment) {
                        settingsFragment = (SettingsFragment) settingsHost2;
                    }
                    View panel2;
                    int measuredHeight3 = (settingsFragment == null || (panel2 = settingsFragment.getBottomPanel()) == null) ? 0 : panel2.getMeasuredHeight();
                    statefulRecyclerView2.setupBottomOffset(measuredHeight2
                            + (measuredHeight3 > 0 ? (int) (Resources.getSystem().getDisplayMetrics().density * 16) : height));
                    return;
                }
                return;
        }
    }
}
