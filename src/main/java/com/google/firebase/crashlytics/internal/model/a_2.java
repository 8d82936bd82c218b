package com.google.firebase.crashlytics.internal.model;

/**
 * String-building outlines shared by the app's code (program code, not a Firebase API).
 */
public final class a_2 {
    private a_2() {
    }

    /** Appends v1, l1, v2, l2 in that order. */
    public static void p(StringBuilder builder, Object v1, String l1, Object v2, String l2) {
        builder.append(v1);
        builder.append(l1);
        builder.append(v2);
        builder.append(l2);
    }
}
