// Stand-in for Firebase App Check's interop token listener (App Check is not served): a gets each
// new token result.
package com.google.firebase.appcheck.interop;

import com.google.firebase.appcheck.AppCheckTokenResult;

public interface AppCheckTokenListener {
    void a(AppCheckTokenResult result);
}
