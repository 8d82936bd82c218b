// Stand-in for Crashlytics' Logger (Firebase is not served): b logs a debug message to logcat.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    public static final Logger b = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void b(String message, Throwable error) {
        Log.d(tag, message, error);
    }
}
