package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's snapshot (see FirebaseDatabase): the value read at a
 * path, or null when there is none.
 */
public final class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }
}
