// Stand-in for Firebase's qualified component name (Firebase is not served): a type with a
// qualifier annotation, such as an executor of one kind.
package com.google.firebase.components;

public final class Qualified {
    public final Class<?> qualifier;
    public final Class<?> type;

    public Qualified(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }
}
