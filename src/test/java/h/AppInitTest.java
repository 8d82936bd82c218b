package h;

import static app.billing.WallpaperViewModelTest.waitFor;
import static org.junit.Assert.assertEquals;

import dev.ralvirex.frames.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInitTest {
    @Test
    public void appStartStoresTheApiKeyOfTheRealtimeDatabase() throws InterruptedException {
        // MyApplication.onCreate has started AppInit.init(); its listeners run on the main looper, which
        // no test has run yet: the start has not read the field that is cleared here.
        DatabaseHelper.instance = null;
        waitFor(() -> DatabaseHelper.instance != null && !DatabaseHelper.instance.getDao().getKey().isEmpty());
        assertEquals("dev-key", DatabaseHelper.instance.getDao().getKey());
    }
}
