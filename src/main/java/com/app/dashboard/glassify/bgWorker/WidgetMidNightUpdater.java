package com.app.dashboard.glassify.bgWorker;

import D0.y_2;

import U0.d_2;
import U0.g_2;
import U0.o_2;
import U0.r_2;
import U0.t_2;
import U0.z_2;

import V0.s_2;
import V0.u_2;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.a_2;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.billing2.n_2;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import l3.i;

/**
 * Worker that refreshes the app widgets and then queues its own next run for 00:02 of the next
 * day, so each run schedules the following one.
 */
public final class WidgetMidNightUpdater extends Worker {
    public final Context ctxt;

    public WidgetMidNightUpdater(Context ctx, WorkerParameters params) {
        super(ctx, params);
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(params, "workerParameters");
        this.ctxt = ctx;
    }

    @Override
    public o_2 doWork() {
        // The broadcast carries only the action and the extra fromUpdate set to true, with no
        // component named.
        Intent intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
        intent.putExtra("fromUpdate", true);
        this.ctxt.sendBroadcast(intent);
        d_2 constraints = new d_2(2, false, false, false, false, -1L, -1L, i.o0(new LinkedHashSet<>()));
        TimeUnit repeatIntervalTimeUnit = TimeUnit.DAYS;
        Intrinsics.checkNotNullParameter(repeatIntervalTimeUnit, "repeatIntervalTimeUnit");
        y_2 builder = new t_2(1, WidgetMidNightUpdater.class);
        n_2 workSpec = (n_2) builder.b;
        // One day is 86,400,000 ms, far above the 900,000 ms floor, so neither interval warning
        // below fires and the interval stays one day.
        long millis = repeatIntervalTimeUnit.toMillis(1);
        workSpec.getClass();
        String str = n_2.x;
        long max = 900000;
        if (millis < 900000) {
            r_2.d().g(str, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long coerceAtLeast = millis < 900000 ? 900000 : millis;
        if (millis < 900000) {
            millis = 900000;
        }
        if (coerceAtLeast < 900000) {
            r_2.d().g(str, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        if (coerceAtLeast >= 900000) {
            max = coerceAtLeast;
        }
        workSpec.h = max;
        // The flex value is the same one-day figure, which is neither below 300,000 nor above the
        // interval, so these warnings do not fire either.
        if (millis < 300000) {
            r_2.d().g(str, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (millis > workSpec.h) {
            r_2.d().g(str, "Flex duration greater than interval duration; Changed to " + coerceAtLeast);
        }
        workSpec.i_2 = a_2.h(millis, 300000L, workSpec.h);
        // Next run at 00:02 of the following day.
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 2);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        target.add(Calendar.DAY_OF_YEAR, 1);
        if (now.after(target)) target.add(Calendar.DAY_OF_YEAR, 1);
        // Delay from now until the target. At 23:50 it is 720,000 ms (12 minutes), and at 00:01 it
        // is 86,460,000 ms.
        long millisUntilTarget = target.getTimeInMillis() - now.getTimeInMillis();
        Intrinsics.checkNotNullParameter(TimeUnit.MILLISECONDS, "timeUnit");
        ((n_2) builder.b).g = TimeUnit.MILLISECONDS.toMillis(millisUntilTarget);
        long currentTime = System.currentTimeMillis();
        // Rejects a delay that would overflow when added to the current time. A delay of about one
        // day never comes near this.
        if (Long.MAX_VALUE - currentTime <= ((n_2) builder.b).g) {
            String message = "The given initial delay is too large and will cause an overflow!".toString();
            throw new IllegalArgumentException(message);
        } else {
            ((n_2) builder.b).j = constraints;
            z_2 build = (z_2) builder.b();
            V0.r_2 instance = V0.r_2.c(ctxt);
            d1.d_2 result = new d1.d_2(4);
            u_2 enqueueRunnable = new u_2(build, instance, result);
            ((D0.z_2) instance.d.h).execute(new s_2(instance, result, enqueueRunnable, build));
            // Success is reported once the request is handed to execute, without waiting for it to
            // run.
            g_2 success = g_2.c;
            return new o_2(success);
        }
    }
}
