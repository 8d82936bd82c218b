package app.billing2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;


import app.compat.ApiCompat;
import dev.ralvirex.frames.DatabaseHelper;
import kotlin.coroutines.Continuation;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Text helpers shared by the screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Not null and not only whitespace. */
    public static boolean hasText(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotBlank(CharSequence text) {
        return hasText(text);
    }

    public static boolean hasContent(CharSequence text) {
        return hasText(text);
    }

    public static boolean isValidPackageName(CharSequence text) {
        return hasText(text);
    }

    public static String cleanName(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    /** Lower case with accents dropped, for matching a filter. */
    public static String normalize(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFKD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}", "").toLowerCase(Locale.ROOT);
    }

    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= 33) {
            return ApiCompat.getApplicationInfo(packageManager, packageName, ApiCompat.applicationInfoFlags(flags));
        }
        return packageManager.getApplicationInfo(packageName, flags);
    }

    /** The stored API key, or "" when there is no database or no key. */
    public static String readFromDatabase(DatabaseHelper db) {
        return db == null ? "" : db.getDao().getKey();
    }

    /** readFromDatabase in the suspend-call form; the read does not suspend. */
    public static Object load(DatabaseHelper db, Continuation continuation) {
        return readFromDatabase(db);
    }
}
