/*
 * Wraps Context lookups of strings, booleans, integers, colours and drawables, as well as package
 * data, network state and opening links. Where a resource, package or handling activity may be
 * missing, most helpers return a default, null or nothing instead of failing. Several methods are
 * aliases that delegate to the same call. Package queries choose between the API 33 flag objects
 * in ApiCompat and the older int overloads.
 */
package app.compat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Resource, package and connectivity helpers for screens and widgets.
 */
public final class ContextResources {

    private ContextResources() {
    }

    public static String getString(Context context, int id, Object... args) {
        // The args fill the string's format placeholders, as in Context.getString with format
        // arguments.
        return context.getString(id, args);
    }

    public static String stringOf(Context context, int id) {
        return context.getString(id);
    }

    /** The name of a style resource, kept as a string resource. */
    public static String resolveStyle(Context context, int id) {
        return context.getString(id);
    }

    /** An empty string when there is no context. */
    public static String string(Context context, int id) {
        return context == null ? "" : context.getString(id);
    }

    public static String stringOrNull(Context context, int id) {
        return context == null ? null : context.getString(id);
    }

    /**
     * A missing resource id gives def instead of a Resources.NotFoundException; getInteger below
     * follows the same rule.
     */
    public static boolean getBoolean(Context context, int id, boolean def) {
        try {
            return context.getResources().getBoolean(id);
        } catch (Resources.NotFoundException e) {
            return def;
        }
    }

    public static int getInteger(Context context, int id, int def) {
        try {
            return context.getResources().getInteger(id);
        } catch (Resources.NotFoundException e) {
            return def;
        }
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int colorOf(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** The colour of a theme attribute, or def when the theme does not set it. */
    public static int resolveColor(Context context, int attr, int def) {
        // The attribute is looked up in the context's theme; when the theme does not set it,
        // getColor returns def.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, def);
        } finally {
            // Recycling in finally returns the TypedArray even when getColor throws.
            a.recycle();
        }
    }

    public static int resolveSpacing(Context context, int px) {
        // The value comes back as given, with no unit conversion.
        return px;
    }

    public static Drawable getDrawable(Context context, int id) {
        try {
            return ContextCompat.getDrawable(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** A drawable of this package by name, or null. */
    public static Drawable loadDrawable(Context context, String name) {
        // getIdentifier returns 0 when this package has no drawable of that name, and that case
        // gives null without a second lookup.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : getDrawable(context, id);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String logTag(Context context) {
        return getAppName(context);
    }

    public static long getFirstInstallTime(Context context) {
        try {
            return getPackageInfoCompat(context.getPackageManager(), context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found is turned into an unchecked exception, so
            // callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        // From API 33, PackageManager takes a flags object, so the int flags are wrapped through
        // ApiCompat; earlier levels use the int overload.
        if (Build.VERSION.SDK_INT >= 33) {
            return ApiCompat.getPackageInfo(packageManager, packageName, ApiCompat.packageInfoFlags(flags));
        }
        return packageManager.getPackageInfo(packageName, flags);
    }

    /** True when the active network has internet capability. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm != null ? cm.getActiveNetwork() : null;
        NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
        // Each step may be missing: no manager, no active network or no capabilities all give
        // false. The internet capability alone does not show that the network has been validated.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity, such as an application or widget
        // context, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app can open the URL, the exception is dropped and nothing opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }
}
