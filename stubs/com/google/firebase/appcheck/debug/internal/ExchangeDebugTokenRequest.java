// Stand-in for Firebase App Check's debug-token exchange request (App Check is not served).
package com.google.firebase.appcheck.debug.internal;

public final class ExchangeDebugTokenRequest {
    public ExchangeDebugTokenRequest(String debugToken) {
    }
}
