// Stand-in for Firebase Database's auth token provider (Firebase Database is not served): holds the
// auth provider (b) once it arrives.
package com.google.firebase.database.android;

import com.google.firebase.auth.internal.InternalAuthProvider;

import java.util.concurrent.atomic.AtomicReference;

public final class AndroidAuthTokenProvider {
    public final AtomicReference<InternalAuthProvider> b = new AtomicReference<>(null);
}
