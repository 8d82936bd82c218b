// Stand-in for Firebase's inject Provider (Firebase is not served): gives the component.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
