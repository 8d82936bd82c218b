// Stand-in for Firebase App Check's token refresher (App Check is not served): schedules the token
// fetch it is given (refresh) on its executor (c). d is the pending run, e the back-off in seconds
// after a failure (-1 before the first), b schedules a run after a delay in ms, a cancels the
// pending one.
package com.google.firebase.appcheck.internal;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DefaultTokenRefresher {
    public final ScheduledExecutorService c;
    public final Runnable refresh;
    public volatile ScheduledFuture<?> d;
    public volatile long e = -1L;

    public DefaultTokenRefresher(ScheduledExecutorService c, Runnable refresh) {
        this.c = c;
        this.refresh = refresh;
    }

    public void a() {
        if (d != null && !d.isDone()) {
            d.cancel(false);
        }
    }

    public void b(long delayMillis) {
        a();
        e = -1L;
        d = c.schedule(refresh, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }
}
