package app.util;

import java.util.Calendar;

/**
 * Day checks for the cached calendar data, which is kept per day.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** True when the time is not on today's date (local time). */
    public static boolean isExpired(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isStale(long time) {
        return isExpired(time);
    }
}
