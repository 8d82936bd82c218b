/*
 * Broadcasts a widget update to the app's own providers, then schedules itself again as unique
 * daily periodic work named widget_data_refresh. The first run of that work is delayed to 00:02 of
 * the following day and needs a connected network. Each run enqueues the request again under the
 * same name, so only one entry is ever kept, and the newest initial delay replaces the previous
 * spec.
 */
package com.app.dashboard.glassify.bgWorker;

import android.content.Context;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetMidNightUpdater extends Worker {
    /**
     * Context passed in by WorkManager; it is used both to send the broadcast and to get the
     * WorkManager instance.
     */
    public final Context ctxt;

    public WidgetMidNightUpdater(Context ctx, WorkerParameters params) {
        super(ctx, params);
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(params, "workerParameters");
        this.ctxt = ctx;
    }

    @Override
    public Result doWork() {
        // The broadcast carries the action, the extra fromUpdate set to true and this app's package,
        // with no component named, so each of the app's widget providers gets it.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("fromUpdate", true);
        intent.setPackage(ctxt.getPackageName());
        this.ctxt.sendBroadcast(intent);
        // Only a connected network is required; the charging, idle, battery and storage flags are
        // off, both content-trigger delays are -1 and no URI triggers are set.
        Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, new LinkedHashSet<>());
        TimeUnit repeatIntervalTimeUnit = TimeUnit.DAYS;
        Intrinsics.checkNotNullParameter(repeatIntervalTimeUnit, "repeatIntervalTimeUnit");
        // Repeats once a day; when the first run happens is set by the initial delay computed
        // below.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(WidgetMidNightUpdater.class, 1, repeatIntervalTimeUnit);
        // Next run at 00:02 of the following day.
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 2);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        target.add(Calendar.DAY_OF_YEAR, 1);
        if (now.after(target)) target.add(Calendar.DAY_OF_YEAR, 1);
        // Example: at 23:00 the target is 00:02 the next day, so the delay is 62 minutes; at 00:01
        // the target is 00:02 tomorrow, so the delay is 24 hours and 1 minute.
        long millisUntilTarget = target.getTimeInMillis() - now.getTimeInMillis();
        Intrinsics.checkNotNullParameter(TimeUnit.MILLISECONDS, "timeUnit");
        builder.setInitialDelay(millisUntilTarget, TimeUnit.MILLISECONDS);
        long currentTime = System.currentTimeMillis();
        // Rejects a delay that would pass Long.MAX_VALUE when added to the current time; the delay
        // computed above is never more than about one day.
        if (Long.MAX_VALUE - currentTime <= millisUntilTarget) {
            String message = "The given initial delay is too large and will cause an overflow!".toString();
            throw new IllegalArgumentException(message);
        } else {
            builder.setConstraints(constraints);
            PeriodicWorkRequest build = builder.build();
            // UPDATE swaps any pending widget_data_refresh work for this request, so the new
            // initial delay takes effect.
            WorkManager.getInstance(ctxt).enqueueUniquePeriodicWork("widget_data_refresh", ExistingPeriodicWorkPolicy.UPDATE, build);
            return Result.success();
        }
    }
}
