// Stand-in for Firebase Database's App Check token provider (Firebase Database is not served):
// holds the App Check provider (b) once it arrives.
package com.google.firebase.database.android;

import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class AndroidAppCheckTokenProvider {
    public final AtomicReference<InteropAppCheckTokenProvider> b = new AtomicReference<>(null);
}
