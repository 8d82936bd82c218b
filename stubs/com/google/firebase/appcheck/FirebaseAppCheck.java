// Stand-in for FirebaseAppCheck (App Check is not served): only its listener type, told (a) when a
// new token is stored.
package com.google.firebase.appcheck;

public abstract class FirebaseAppCheck {
    public interface AppCheckListener {
        void a();
    }
}
