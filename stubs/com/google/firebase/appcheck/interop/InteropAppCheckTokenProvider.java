// Stand-in for Firebase App Check's interop token provider (Firebase is not served): only the type.
package com.google.firebase.appcheck.interop;

public interface InteropAppCheckTokenProvider {
}
