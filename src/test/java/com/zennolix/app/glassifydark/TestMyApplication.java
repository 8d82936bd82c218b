package com.zennolix.app.glassifydark;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;

/**
 * The application under Robolectric (robolectric.properties): WorkManager is set up before
 * MyApplication starts, as androidx.startup's provider does on a device; Robolectric starts no
 * provider by itself. It names no default process, so the work queued there waits.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        WorkManagerImpl.setDelegate(workManager(this, new Configuration.Builder()));
        super.onCreate();
    }

    /** A WorkManager that runs work at once, on the thread that queues it. */
    public static void runWorkAtOnce(Context context) {
        WorkManagerImpl.setDelegate(workManager(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName())));
    }

    /** A WorkManager on the calling thread, with an in-memory database. */
    private static WorkManagerImpl workManager(Context context, Configuration.Builder config) {
        Executor now = Runnable::run;
        return new WorkManagerImpl(context, config.setExecutor(now).setTaskExecutor(now).build(), new WorkManagerTaskExecutor(now), true);
    }
}
