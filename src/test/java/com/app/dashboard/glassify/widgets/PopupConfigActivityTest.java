/*
 * Robolectric tests of the widget settings popup, plus static helpers shared with the colour popup
 * tests. setUp places a MonthGreEn widget under KEY through MonthWidgetsTest, so a stored config
 * exists before each popup starts. widgetIntent rebuilds the intent the widget's settings button
 * sends, storedConfig reads the config back, and assertRedrawRequested checks the last update
 * broadcast. Each control is clicked on the live activity, and tests clear the recorded broadcasts
 * between steps where they must show that nothing was sent.
 */
package com.app.dashboard.glassify.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.config.remote.WidgetConfigStore;

import com.zennolix.app.glassifydark.R;
import com.app.dashboard.glassify.models.WidgetConfig;
import com.app.dashboard.glassify.views.AppCheckView;
import com.app.dashboard.glassify.views.ResizeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings popup, started as the widget's settings button starts it. */
@RunWith(RobolectricTestRunner.class)
public class PopupConfigActivityTest {
    /**
     * The widget id used by every popup test in this file and in the colour popup tests.
     */
    static final int KEY = 7;
    static final String PROVIDER = MonthGreEn.class.getName();

    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        place(context, KEY);
    }

    /** A MonthGreEn widget placed under id, drawn from a cached day. */
    static void place(Application context, int id) throws ReflectiveOperationException {
        MonthWidgetsTest.cacheDay(context, id, MonthGreEn.class);
        MonthWidgetsTest.update(context, shadowOf(AppWidgetManager.getInstance(context)), id, MonthGreEn.class);
    }

    /** The widget's date line as the provider last drew it. */
    static String shownDate(Application context) {
        // Idles first so a redraw broadcast has reached the provider before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        View widget = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(KEY);
        return MonthWidgetsTest.line(widget, R.id.tvD1, R.id.tvD2, R.id.tvD3);
    }

    /** The intent of BaseWidget's settings PendingIntent. */
    static Intent widgetIntent(Application context, Class<?> activity) {
        // Uses the same extras and task flags the widget's settings intent carries, so the popup
        // starts as it would from the widget.
        return new Intent(context, activity).putExtra("key", KEY).putExtra("clazzName", PROVIDER)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** A placed widget's stored config. */
    static WidgetConfig storedConfig(Application context) {
        return WidgetConfigStore.getConfig(KEY, context, PROVIDER);
    }

    static void assertRedrawRequested(Application context) {
        Intent update = null;
        // Keeps the last update broadcast, so earlier ones from setup or previous steps do not
        // matter; with none, update stays null and the first assertion throws.
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())) {
                update = sent;
            }
        }
        assertEquals(context.getPackageName(), update.getPackage());
        assertEquals(PROVIDER, update.getStringExtra("clazzName"));
        assertEquals(KEY, update.getIntExtra("key", -1));
    }

    private PopupConfigActivity open() {
        return Robolectric.buildActivity(PopupConfigActivity.class, widgetIntent(context, PopupConfigActivity.class)).setup().get();
    }

    /**
     * The click goes to the SwitchCompat held in the row's binding, the view whose change the
     * popup listens for.
     */
    private static void toggle(PopupConfigActivity activity, int row) {
        ((SwitchCompat) ((AppCheckView) activity.findViewById(row)).binding.delegate).performClick();
    }

    @Test
    public void switchesSaveTheirFlagAndRedraw() {
        WidgetConfig seeded = storedConfig(context);
        seeded.setDual(true);
        WidgetConfigStore.save(KEY, seeded);
        PopupConfigActivity activity = open();
        // The switch starts from the stored dual flag.
        assertTrue(((AppCheckView) activity.findViewById(R.id.dualCheck)).getAppCheckIsChecked());

        // Captured before the toggle so the redraw can be shown to change the line.
        String before = shownDate(context);
        toggle(activity, R.id.arabicCheck);
        assertTrue(storedConfig(context).isArabic());
        assertRedrawRequested(context);
        // the broadcast reaches the widget's provider, which draws the change
        assertNotEquals(before, shownDate(context));

        // Hijri and dual exclude each other
        toggle(activity, R.id.hijriCheck);
        assertTrue(storedConfig(context).isHijri());
        // Turning Hijri on turns dual off, both in the store and in the switch.
        assertFalse(storedConfig(context).isDual());
        assertFalse(((AppCheckView) activity.findViewById(R.id.dualCheck)).getAppCheckIsChecked());
        shadowOf(context).clearBroadcastIntents();

        // hiding the date clears both, and then Hijri changes are ignored
        toggle(activity, R.id.dateCheck);
        assertTrue(storedConfig(context).getShouldDateHide());
        // Hiding the date turns Hijri off as well.
        assertFalse(storedConfig(context).isHijri());
        assertRedrawRequested(context);
        shadowOf(context).clearBroadcastIntents();
        toggle(activity, R.id.hijriCheck);
        assertFalse(storedConfig(context).isHijri());
        // With the date hidden the Hijri toggle changes nothing and sends no broadcast.
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
    }

    @Test
    public void sizeSteppersMoveByTenWithinFiftyToHundredFifty() {
        WidgetConfig seeded = storedConfig(context);
        seeded.setSize1(145);
        seeded.setSize2(50);
        WidgetConfigStore.save(KEY, seeded);
        PopupConfigActivity activity = open();
        ResizeView size1 = activity.findViewById(R.id.size1View);
        ResizeView size2 = activity.findViewById(R.id.size2View);

        ((TextView) size1.findViewById(R.id.plusIcon)).performClick();
        // 145 plus 10 would be 155, so the value is clamped to 150.
        assertEquals(150, storedConfig(context).getSize1());
        assertRedrawRequested(context);
        shadowOf(context).clearBroadcastIntents();
        ((TextView) size1.findViewById(R.id.plusIcon)).performClick();
        ((TextView) size2.findViewById(R.id.minusIcon)).performClick();
        // A plus at 150 and a minus at 50 are both at their limits, so they store nothing and send
        // no broadcast.
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());

        ((TextView) size2.findViewById(R.id.plusIcon)).performClick();
        ((TextView) size1.findViewById(R.id.minusIcon)).performClick();
        assertEquals(60, storedConfig(context).getSize2());
        assertEquals(140, storedConfig(context).getSize1());
        // The label shows the size as a percentage.
        assertEquals("140%", ((TextView) size1.findViewById(R.id.tvValue)).getText().toString());
    }

    @Test
    public void hijriOffsetStaysWithinMinusOneAndOne() {
        PopupConfigActivity activity = open();
        View plus = activity.findViewById(R.id.offsetIncrement);
        View minus = activity.findViewById(R.id.offsetDecrement);
        TextView shown = activity.findViewById(R.id.offsetText);

        plus.performClick();
        plus.performClick();
        // Starting from 0, the first plus gives 1 and the second stays at 1.
        assertEquals(1, storedConfig(context).getHijriOffSet());
        assertEquals("1", shown.getText().toString());
        assertRedrawRequested(context);
        minus.performClick();
        minus.performClick();
        minus.performClick();
        // Three minus steps go 1 → 0 → −1 → −1.
        assertEquals(-1, storedConfig(context).getHijriOffSet());
        assertEquals("-1", shown.getText().toString());
    }

    @Test
    public void colourEntryOpensTheColourPopupForTheSameWidget() {
        PopupConfigActivity activity = open();
        activity.findViewById(R.id.colorButton).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupColorConfigActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(KEY, started.getIntExtra("key", -1));
        assertEquals(PROVIDER, started.getStringExtra("clazzName"));
        // Starting the colour popup also finishes this popup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOutsideClosesAndStopStoresHiddenAndRedraws() {
        WidgetConfig seeded = storedConfig(context);
        seeded.setViewHidden(false);
        WidgetConfigStore.save(KEY, seeded);
        ActivityController<PopupConfigActivity> controller =
                Robolectric.buildActivity(PopupConfigActivity.class, widgetIntent(context, PopupConfigActivity.class)).setup();
        // immersive: the system bars hide and come back on a swipe
        WindowInsetsController insets = controller.get().getWindow().getInsetsController();
        // The popup runs immersive: the system bars are hidden and come back on a swipe.
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.getSystemBarsBehavior());

        controller.get().findViewById(R.id.dismissArea).performClick();
        assertTrue(controller.get().isFinishing());
        // Pausing and stopping after the finish stores hidden and sends a redraw.
        controller.pause().stop();
        assertTrue(storedConfig(context).isViewHidden());
        assertRedrawRequested(context);
    }

    @Test
    public void missingKeyExtraMeansWidgetZeroAndNoExtrasLeaveThePopupInert() throws Exception {
        // Placing a widget under id 0 gives that id a stored config to edit.
        place(context, 0);
        // Bundle.getInt gives 0 for an absent key, so the popup edits the config stored under 0
        PopupConfigActivity activity = Robolectric.buildActivity(PopupConfigActivity.class,
                new Intent(context, PopupConfigActivity.class).putExtra("clazzName", PROVIDER)).setup().get();
        toggle(activity, R.id.arabicCheck);
        assertTrue(WidgetConfigStore.getConfig(0, context, PROVIDER).isArabic());
        // The redraw carries key 0 as well.
        assertEquals(0, shadowOf(context).getBroadcastIntents().get(0).getIntExtra("key", -1));
        shadowOf(context).clearBroadcastIntents();

        // with no extras at all no listener is attached and stopping saves nothing
        ActivityController<PopupConfigActivity> bare = Robolectric.buildActivity(PopupConfigActivity.class,
                new Intent(context, PopupConfigActivity.class)).setup();
        // With no extras at all, no change listener is attached and stopping sends nothing.
        assertNull(((AppCheckView) bare.get().findViewById(R.id.arabicCheck)).getOnCheckChange());
        bare.pause().stop();
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
    }
}
