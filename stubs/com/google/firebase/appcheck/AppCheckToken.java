// Stand-in for Firebase App Check's token (App Check, an attestation service, is not served): the
// token text (b) and the time it expires, in ms (a).
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
    public abstract String b();

    public abstract long a();
}
