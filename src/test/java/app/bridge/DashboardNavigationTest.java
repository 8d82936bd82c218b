package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.dashboard.glassify.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardNavigationTest {
    @Test
    public void bottomNavigationChangesThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2131362103, main.G_3);

        main.t().setSelectedItemId(2131362477);

        assertEquals(2131362477, main.G_3);
        assertEquals(2131362477, main.t().getSelectedItemId());
    }
}
