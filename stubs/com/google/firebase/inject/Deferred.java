// Stand-in for Firebase's inject Deferred (Firebase is not served): a component that may arrive
// later; its handler (e) gets the provider once it is there.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void e(Provider<T> provider);
    }
}
