/*
 * Runs one of several deferred tasks chosen by kind, so a single Runnable class covers widget
 * hiding, work completion, fragment operation state, view transition end, HTTP callback delivery
 * and emoji metadata loading. The three Object fields carry the inputs, and their types depend on
 * kind, so a mismatch shows up as a ClassCastException only inside run. Kinds 0 to 5 have their
 * own branches, and any other value falls through to the emoji loading branch.
 */
package app.widget.actions;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.c0_2;

import com.app.dashboard.glassify.widgets.BaseWidget;
import com.google.common.util.concurrent.ListenableFuture;

import emoji.FontMetadataLoader;
import emoji.LoadCallback;
import emoji.MetadataLoader;

import http.ExecutorCall;
import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import app.config.remote.RemoteConfigLoader;

import logging.WorkLogger;

import model.CallRelay;
import model.WorkId;

import support.EffectInfo;
import support.EmojiConfig;

import ui.ViewStates;

import util.DrawableTinter;
import util.EmojiConfigs;

import work.WorkListener;
import work.WorkProcessor;
import work.WorkerTask;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run and is fixed at construction.
     */
    public final int kind;
    public final Object extra;
    public final Object payload;
    public final Object target;

    /**
     * The parameter order is target, payload, extra, kind, and the casts in run rely on it for
     * each kind.
     */
    public DispatchRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (this.kind) {

            case 0:
                BaseWidget widget = (BaseWidget) this.payload;
                Context context = (Context) this.extra;
                BaseWidget.hideWidgetAndRefresh((Integer) this.target, widget, context);
                return;

            case 1:
                WorkProcessor processor = (WorkProcessor) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.payload;
                WorkerTask worker = (WorkerTask) this.extra;
                // Defaults to true, so a future that fails or is interrupted still reports
                // reschedule = true to the listeners.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) listenableFuture.get();
                } catch (InterruptedException | ExecutionException unused) {
                    // a failed or interrupted result keeps the reschedule default
                }
                // The removal, the log line and every listener call all run while processor.lock
                // is held.
                synchronized (processor.lock) {
                    WorkId workId = android.support.v4.media.session.a_2.p(worker.spec);
                    String str = workId.specId;
                    // Identity check: the entry is removed only if it still maps to this exact
                    // worker, so a newer worker registered under the same spec id is left in
                    // place.
                    if (processor.findWorker(str) == worker) {
                        processor.removeWorker(str);
                    }
                    WorkLogger logger = WorkLogger.get();
                    String tag = WorkProcessor.TAG;
                    logger.log(tag, WorkProcessor.class.getSimpleName() + " " + str + " executed; reschedule = " + reschedule);
                    // Each listener gets the same WorkId and flag; for example, a future that
                    // threw ExecutionException yields onExecuted(workId, true).
                    for (WorkListener listener : (ArrayList<WorkListener>) processor.listeners) {
                        listener.onExecuted(workId, reschedule);
                    }
                }
                return;
            case 2:
                List<c0_2> operations = (List) this.target;
                c0_2 operation = (c0_2) this.payload;
                // The operation is handled at most once: if another path already removed it from
                // the list, nothing is applied.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View view = operation.c.W;
                    int state = operation.a;
                    // This runs after the removal, so the list no longer holds this operation when
                    // ViewStates.apply sees its view and state.
                    ViewStates.apply(view, state);
                    return;
                }
                return;

            case 3:
                androidx.fragment.app.h_2 controller = (androidx.fragment.app.h_2) this.target;
                EffectInfo animationInfo = (androidx.fragment.app.d_2) this.extra;
                // The view transition is ended before the animation info is completed, in that
                // order.
                controller.a.endViewTransition((View) this.payload);
                animationInfo.complete();
                return;


            case 4:
                ExecutorCall call = (ExecutorCall) ((CallRelay) this.target).call;
                // Cancellation is checked at delivery time, so a response that arrives after a
                // cancel reaches the callback as an IOException("Canceled") failure instead.
                if (call.delegate.isCanceled()) {
                    ((ResponseCallback) this.payload).onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    ((ResponseCallback) this.payload).onResponse(call, (HttpResponse) this.extra);
                    return;
                }

            case 5:
                ExecutorCall failedCall = (ExecutorCall) ((CallRelay) this.target).call;
                ((ResponseCallback) this.payload).onFailure(failedCall, (Throwable) this.extra);
                return;

            // Any kind other than 0 to 5 lands here, negative values included.
            default:
                RemoteConfigLoader configLoader = (RemoteConfigLoader) this.target;
                DrawableTinter onLoad = (DrawableTinter) this.payload;
                ThreadPoolExecutor mainHandlerExecutor = (ThreadPoolExecutor) this.extra;
                try {
                    EmojiConfig config = EmojiConfigs.create(configLoader.appContext);
                    if (config != null) {
                        Object metadataLoader = config.metadataLoader;
                        FontMetadataLoader provider = (FontMetadataLoader) metadataLoader;
                        // The executor is set on the provider under its lock before load is
                        // called, so loading sees the given executor.
                        synchronized (provider.lock) {
                            provider.executor = mainHandlerExecutor;
                        }
                        ((MetadataLoader) config.metadataLoader).load(new LoadCallback(onLoad, mainHandlerExecutor));
                    } else {
                        // This exception is caught just below, so a missing config ends in
                        // onLoad.onFailed and an executor shutdown rather than escaping run.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable th) {
                    onLoad.onFailed(th);
                    mainHandlerExecutor.shutdown();
                }
                return;
        }
    }
}
