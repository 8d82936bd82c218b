// Stand-in for datatransport's Transformer (Firebase's transport library, not served): turns an
// event into the payload that is sent.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T value);
}
