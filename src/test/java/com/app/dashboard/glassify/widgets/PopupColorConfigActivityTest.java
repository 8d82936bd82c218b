/*
 * Robolectric tests of the colour popup for a placed MonthGreEn widget, reusing
 * PopupConfigActivityTest's widget id, intent builder and assertions. setUp places the widget,
 * saves a blue tint with the view not hidden, and starts the activity with the extras the settings
 * popup passes. One test picks a colour on the wheel and checks the stored tint and the
 * broadcasts; the other checks reset, close, and the hidden flag stored on stop.
 */
package com.app.dashboard.glassify.widgets;

import static com.app.dashboard.glassify.widgets.PopupConfigActivityTest.KEY;
import static com.app.dashboard.glassify.widgets.PopupConfigActivityTest.assertRedrawRequested;
import static com.app.dashboard.glassify.widgets.PopupConfigActivityTest.storedConfig;
import static com.app.dashboard.glassify.widgets.PopupConfigActivityTest.widgetIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import app.config.remote.WidgetConfigStore;

import com.zennolix.app.glassifydark.R;
import com.app.dashboard.glassify.models.WidgetConfig;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The colour popup, opened for a widget as the settings popup opens it. */
@RunWith(RobolectricTestRunner.class)
public class PopupColorConfigActivityTest {
    private Application context;
    private ActivityController<PopupColorConfigActivity> controller;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Placing the widget caches a day and runs an update, so a config exists under KEY before
        // it is changed.
        PopupConfigActivityTest.place(context, KEY);
        WidgetConfig seeded = storedConfig(context);
        seeded.setColorTint(Color.BLUE);
        seeded.setViewHidden(false);
        // The blue tint and the not-hidden flag give the reset and stop assertions a starting
        // value they have to change.
        WidgetConfigStore.save(KEY, seeded);
        controller = Robolectric.buildActivity(PopupColorConfigActivity.class,
                widgetIntent(context, PopupColorConfigActivity.class)).setup();
    }

    @Test
    public void pickedColourIsSavedAsTintAndRedraws() {
        ColorPickerView picker = controller.get().findViewById(R.id.colorPicker);
        // Clearing here means the recorded broadcasts come only from the pick, so index 1 below
        // refers to the pick's second broadcast.
        shadowOf(context).clearBroadcastIntents();

        // the user touches the wheel right of its centre, in the reds
        float x = picker.getWidth() * 0.9f;
        // A point at 90% of the width and half the height lies right of the wheel's centre, where
        // the hue is red.
        float y = picker.getHeight() * 0.5f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event followed by an up event at the same point completes the pick.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        int tint = storedConfig(context).getColorTint();
        assertEquals(picker.getColor(), tint);
        assertEquals(255, Color.red(tint));
        // Red at 255 and blue below 128 confirm the chosen colour is a red, not the blue it
        // started from.
        assertTrue(Color.blue(tint) < 128);
        assertRedrawRequested(context);
        // After the update broadcast, the pick also sends the widget's ACTION_MAIN action.
        assertEquals("ACTION_MAIN_" + KEY, shadowOf(context).getBroadcastIntents().get(1).getAction());
    }

    @Test
    public void resetSetsWhiteAndCloseFinishesAndStopStoresHidden() {
        // This button resets the tint to white.
        controller.get().findViewById(R.id.confirmButton).performClick();
        assertEquals(Color.WHITE, storedConfig(context).getColorTint());
        assertRedrawRequested(context);

        controller.get().findViewById(R.id.closeButton).performClick();
        assertTrue(controller.get().isFinishing());
        // Finishing alone does not store the hidden flag; the activity has to go through pause and
        // stop.
        controller.pause().stop();
        assertTrue(storedConfig(context).isViewHidden());
        assertEquals(Color.WHITE, storedConfig(context).getColorTint());
    }
}
