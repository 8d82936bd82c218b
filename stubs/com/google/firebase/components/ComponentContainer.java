// Stand-in for Firebase's component container (Firebase is not served): hands out a component by
// its class (a) or by its qualified name (b).
package com.google.firebase.components;

public interface ComponentContainer {
    Object a(Class<?> type);

    Object b(Qualified qualified);
}
