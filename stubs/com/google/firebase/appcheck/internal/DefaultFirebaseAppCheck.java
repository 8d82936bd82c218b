// Stand-in for Firebase App Check's default instance (App Check is not served): the token
// listeners (c), the App Check listeners (d), the refresh manager (f), the executor that stores
// tokens (i) and the current token (n).
package com.google.firebase.appcheck.internal;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class DefaultFirebaseAppCheck extends FirebaseAppCheck {
    public final ArrayList<AppCheckTokenListener> c = new ArrayList<>();
    public final ArrayList<AppCheckListener> d = new ArrayList<>();
    public final TokenRefreshManager f;
    public final Executor i;
    public volatile AppCheckToken n;

    public DefaultFirebaseAppCheck(TokenRefreshManager f, Executor i) {
        this.f = f;
        this.i = i;
    }
}
