/*
 * Wraps platform calls that exist only on newer platform releases, one call per method, with no
 * shared state. The flag builders produce the typed flag objects that the package-lookup and
 * activity-query wrappers take, so callers build flags first and then pass them in. The extra
 * getters read typed Parcelable values under fixed keys and return them as Object. The
 * back-navigation helpers fetch a dispatcher from an activity, dialog or view and register
 * callbacks on it. Calling any of these on a release that lacks the method fails with
 * NoSuchMethodError, so callers must check the platform version first.
 */
package app.compat;

import android.app.Dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Messenger;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import android.os.Parcelable;


import java.util.List;

/**
 * Static wrappers around newer platform API calls.
 */
public abstract class ApiCompat {

    /**
     * Wraps a raw bitmask of PackageManager flag constants in the typed flags object.
     */
    public static PackageManager.ApplicationInfoFlags applicationInfoFlags(long l) {
        return PackageManager.ApplicationInfoFlags.of(l);
    }

    /**
     * Throws NameNotFoundException when no package by that name is installed.
     */
    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String str, PackageManager.ApplicationInfoFlags applicationInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(str, applicationInfoFlags);
    }

    /**
     * Returns null when the intent has no extra under this key.
     */
    public static Object getCategoryExtra(Intent intent) {
        return intent.getParcelableExtra("category", Parcelable.class);
    }

    public static Object getCollectionExtra(Bundle bundle) {
        return bundle.getParcelable("collection", Parcelable.class);
    }

    /**
     * Reads the value typed as PendingIntent rather than as any Parcelable.
     */
    public static Object getDialogIntentExtra(Bundle bundle) {
        return bundle.getParcelable("dialog.intent", PendingIntent.class);
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String str, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, packageInfoFlags);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags(long l) {
        return PackageManager.PackageInfoFlags.of(l);
    }

    public static String getProcessName() {
        return android.os.Process.myProcessName();
    }

    public static Object getMessengerExtra(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static OnBackInvokedDispatcher getActivityBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedDispatcher getComponentBackDispatcher(Dialog host) {
        return host.getOnBackInvokedDispatcher();
    }

    /**
     * Walks up the view hierarchy to the nearest dispatcher, and returns null while the view is
     * not attached to a window.
     */
    public static OnBackInvokedDispatcher getViewBackDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    /**
     * The int is the callback priority; callbacks with higher priority are invoked before those
     * with lower priority.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, int i, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(i, onBackInvokedCallback);
    }

    public static void registerBackCallbackWithPriority(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // 1_000_000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1_000_000, callback);
    }

    /**
     * A plain cast: an object of the wrong type throws ClassCastException, and null passes through
     * unchanged.
     */
    public static OnBackInvokedDispatcher toBackInvokedDispatcher(Object obj) {
        return (OnBackInvokedDispatcher) obj;
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static List queryActivities(PackageManager packageManager, Intent intent, PackageManager.ResolveInfoFlags resolveInfoFlags) {
        return packageManager.queryIntentActivities(intent, resolveInfoFlags);
    }

    /**
     * Returns null when no activity matches the intent.
     */
    public static ResolveInfo resolveActivity(PackageManager packageManager, Intent intent, PackageManager.ResolveInfoFlags resolveInfoFlags) {
        return packageManager.resolveActivity(intent, resolveInfoFlags);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags(long l) {
        return PackageManager.ResolveInfoFlags.of(l);
    }

    public static android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction showTextSuggestionsAction() {
        return android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }
}
