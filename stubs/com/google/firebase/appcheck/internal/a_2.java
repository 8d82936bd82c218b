// Stand-in for one of Firebase App Check's own Runnables (App Check is not served): kind 1 stores
// the new token for the next start.
package com.google.firebase.appcheck.internal;

import com.google.firebase.appcheck.AppCheckToken;

public final class a_2 implements Runnable {
    private final DefaultFirebaseAppCheck appCheck;
    private final AppCheckToken token;
    private final int kind;

    public a_2(DefaultFirebaseAppCheck appCheck, AppCheckToken token, int kind) {
        this.appCheck = appCheck;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            appCheck.stored = token;
        }
    }
}
