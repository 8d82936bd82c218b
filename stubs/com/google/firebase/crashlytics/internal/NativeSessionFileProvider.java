// Stand-in for Crashlytics' native session files (Firebase is not served): only the type.
package com.google.firebase.crashlytics.internal;

public interface NativeSessionFileProvider {
}
