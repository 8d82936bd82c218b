// Stand-in for Crashlytics' native component (Firebase is not served): only the type.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
