// Stand-in for Firebase App Check's default token result (App Check is not served): b wraps a token.
package com.google.firebase.appcheck.internal;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.AppCheckTokenResult;

public final class DefaultAppCheckTokenResult extends AppCheckTokenResult {
    public static DefaultAppCheckTokenResult b(AppCheckToken token) {
        return new DefaultAppCheckTokenResult();
    }
}
