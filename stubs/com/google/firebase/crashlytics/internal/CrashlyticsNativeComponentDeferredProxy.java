// Stand-in for Crashlytics' deferred native-component proxy (Firebase is not served): holds the
// native component (b) once it arrives; c is the provider used while there is none.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    public static final NativeSessionFileProvider c = new NativeSessionFileProvider() {
    };

    public final AtomicReference<CrashlyticsNativeComponent> b = new AtomicReference<>(null);
}
