package h;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dev.ralvirex.frames.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInitTest {
    @Test
    public void appStartStoresTheApiKeyOfTheRealtimeDatabase() throws InterruptedException {
        // MyApplication.onCreate has started AppInit.init(); its listeners run on the main looper.
        DatabaseHelper.instance = null;
        String key = "";
        for (int i = 0; i < 100 && key.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (DatabaseHelper.instance != null) {
                key = DatabaseHelper.instance.getDao().getKey();
            }
        }
        assertEquals("dev-key", key);
    }
}
