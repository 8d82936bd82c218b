// Stand-in for Firebase App Check's token result (App Check is not served): the token text handed
// to the listeners.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
    public abstract String getToken();
}
