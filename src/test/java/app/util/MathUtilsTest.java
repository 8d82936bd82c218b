package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class MathUtilsTest {
    @Test
    public void cachedDataExpiresWhenItsDayIsNotToday() {
        assertFalse(MathUtils.isExpired(System.currentTimeMillis()));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        assertTrue(MathUtils.isExpired(yesterday.getTimeInMillis()));
        // Same day of the year, one year back: the year decides.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.DAY_OF_YEAR, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        assertTrue(MathUtils.isExpired(lastYear.getTimeInMillis()));
    }
}
