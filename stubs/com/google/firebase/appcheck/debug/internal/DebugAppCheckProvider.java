// Stand-in for Firebase App Check's debug provider (App Check is not served): c is the executor
// the token exchange runs on.
package com.google.firebase.appcheck.debug.internal;

import java.util.concurrent.Executor;

public final class DebugAppCheckProvider {
    public final Executor c;

    public DebugAppCheckProvider(Executor c) {
        this.c = c;
    }
}
