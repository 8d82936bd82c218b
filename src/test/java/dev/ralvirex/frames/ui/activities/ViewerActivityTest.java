package dev.ralvirex.frames.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zennolix.app.glassifydark.R;

import dev.ralvirex.frames.data.models.Wallpaper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The viewer started as a wallpaper list starts it: an explicit intent with the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
    private final Wallpaper wallpaper = new Wallpaper("Blue", "http://127.0.0.1:8081/images/Blue.png", "Stand-in", "", "Cool");

    private ViewerActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewerActivity.class)
                .putExtra(ViewerActivity.WALLPAPER, wallpaper);
        return Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
    }

    private static void tapImage(View image) {
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aTapHidesAndShowsTheBars() {
        ViewerActivity activity = start();
        View image = activity.findViewById(R.id.viewer_image);
        tapImage(image);
        assertFalse(activity.C);
        assertEquals(View.GONE, activity.findViewById(R.id.appbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation).getVisibility());
        tapImage(image);
        assertTrue(activity.C);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbar).getVisibility());
    }
}
