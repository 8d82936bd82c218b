// Stand-in for Firebase App Check's default token result (App Check is not served): b wraps a token.
package com.google.firebase.appcheck.internal;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.AppCheckTokenResult;

public final class DefaultAppCheckTokenResult extends AppCheckTokenResult {
    private final String token;

    private DefaultAppCheckTokenResult(String token) {
        this.token = token;
    }

    public static DefaultAppCheckTokenResult b(AppCheckToken token) {
        return new DefaultAppCheckTokenResult(token.b());
    }

    @Override
    public String getToken() {
        return token;
    }
}
