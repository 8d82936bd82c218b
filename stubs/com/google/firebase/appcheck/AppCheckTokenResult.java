// Stand-in for Firebase App Check's token result (App Check is not served): what the listeners are
// handed; only its type is used.
package com.google.firebase.appcheck;

public abstract class AppCheckTokenResult {
}
