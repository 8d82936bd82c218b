package com.google.firebase.crashlytics.internal.model;

/**
 * String-concatenation outlines of the program (not a Firebase API).
 */
public final class a_2 {

    private a_2() {
    }

    public static String d(int i, String s) {
        return s + i;
    }

    public static String f(String a, String b) {
        return a + b;
    }
}
