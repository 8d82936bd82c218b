// Stand-in for Firebase Auth's internal provider (a sign-in service, not served): only the type.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
