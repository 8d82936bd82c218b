/*
 * Holds a single WorkManager log tag, built once in the static initializer by prefixing the given
 * short name.
 */
package app.worker;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintTrackingTags {
    public static final String TAG;

    static {
        String s = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        // A null result throws here, so TAG is never null once the class has loaded.
        Intrinsics.checkNotNullExpressionValue(s, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = s;
    }
}
