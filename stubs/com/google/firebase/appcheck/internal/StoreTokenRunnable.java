// Stand-in for one of Firebase App Check's own Runnables (App Check is not served): kind 1 would
// store the new token for the next start; nothing is kept here, so it does nothing.
package com.google.firebase.appcheck.internal;

import com.google.firebase.appcheck.AppCheckToken;

public final class StoreTokenRunnable implements Runnable {
    public StoreTokenRunnable(DefaultFirebaseAppCheck appCheck, AppCheckToken token, int kind) {
    }

    @Override
    public void run() {
    }
}
