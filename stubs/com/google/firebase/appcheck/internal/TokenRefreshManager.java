// Stand-in for Firebase App Check's refresh manager (App Check is not served): e is the planned
// refresh time in ms, a() whether tokens refresh on their own, a the refresher, b the clock.
package com.google.firebase.appcheck.internal;

public final class TokenRefreshManager {
    public interface Clock {
        long a();
    }

    public final DefaultTokenRefresher a;
    public final Clock b;
    public final boolean autoRefresh;
    public volatile long e = -1L;

    public TokenRefreshManager(DefaultTokenRefresher a, Clock b, boolean autoRefresh) {
        this.a = a;
        this.b = b;
        this.autoRefresh = autoRefresh;
    }

    public boolean a() {
        return autoRefresh && e != -1L;
    }
}
