/*
 * Drives the widget refresh chains through real broadcasts and WorkManager under Robolectric, then
 * inspects the shadow alarm manager, the unique work named "widget_data_refresh" and the redrawn
 * widget views. Each test starts from the shared app-start helper and a WorkManager that runs
 * queued work on the calling thread, so an enqueued worker has finished by the time enqueue
 * returns. The helpers find the timer alarm by request code and target class, and read the state
 * of the newest entry of the unique work. They also place two widgets whose stored mode is changed
 * afterwards, so a white background can only come from a later redraw.
 */
package com.app.dashboard.glassify.widgets;

import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.await;
import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.cacheDay;
import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.imageOf;
import static com.app.dashboard.glassify.widgets.MonthWidgetsTest.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import app.config.remote.WidgetConfigStore;

import com.app.dashboard.glassify.bgWorker.MyTimerBroadcast;
import com.app.dashboard.glassify.bgWorker.WidgetMidNightUpdater;
import com.app.dashboard.glassify.models.WidgetConfig;
import com.zennolix.app.glassifydark.R;
import com.zennolix.app.glassifydark.TestMyApplication;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** The refresh chains (5-minute alarm, daily worker) and the widget lifecycle, as the system runs them. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow widget manager records each view a provider pushes, so tests read the current
     * view of an id through getViewFor.
     */
    final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Before
    public void setUp() throws Exception {
        // The app-start helper runs first, and only then is the WorkManager delegate replaced, so
        // work queued from here on runs at once instead of waiting for a default process.
        MonthWidgetsTest.afterTheAppStart(app);
        TestMyApplication.runWorkAtOnce(app);
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcasts are only delivered when the main looper runs; without this idle, onReceive
        // would not yet have run when the asserts check the alarm or the work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm 12222 to MyTimerBroadcast, or null. */
    private ShadowAlarmManager.ScheduledAlarm timer() {
        // Both the request code and the target class must match, so another alarm of the app is
        // never taken for the timer; the first match is returned.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            ShadowPendingIntent operation = shadowOf(alarm.operation);
            if (operation.getRequestCode() == 12222
                    && operation.getSavedIntent().getComponent().getClassName().equals(MyTimerBroadcast.class.getName())) return alarm;
        }
        return null;
    }

    private WorkInfo.State dailyWork() throws Exception {
        // The unique work can hold several entries after it is queued again, so the last one is
        // read; the method returns null when nothing was ever queued under the name.
        List<WorkInfo> daily = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_data_refresh").get();
        return daily.isEmpty() ? null : daily.get(daily.size() - 1).getState();
    }

    /** Two widgets of two providers, placed, then set to the white background that a redraw shows. */
    private void placeTwoWidgetsAndChangeTheirMode() throws Exception {
        // The widgets use different providers, so the redraw checks show that one refresh reaches
        // every placed widget and not only the widgets of the provider that fired.
        update(app, widgets, 1, MonthGreEn.class);
        update(app, widgets, 2, MonthHijAr.class);
        for (int id = 1; id <= 2; id++) {
            WidgetConfig config = cacheDay(app, id, id == 1 ? MonthGreEn.class : MonthHijAr.class);
            // Mode 1 is stored after placing, so the view still shows the older background until
            // something redraws it.
            config.setMode(1);
            WidgetConfigStore.save(id, config);
        }
    }

    /** The update broadcast stays in the app; both widgets show the mode set after placing them. */
    private void assertBothRedrawn() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast must carry the app's package, which keeps the redraw request from
        // going to other apps.
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());
        assertEquals(R.drawable.widget_bg_white, imageOf(widgets.getViewFor(1), R.id.bgImage));
        assertEquals(R.drawable.widget_bg_white, imageOf(widgets.getViewFor(2), R.id.bgImage));
    }

    @Test
    public void theFirstWidgetAndAnAppUpdateScheduleTheAlarmAndTheDailyWork() throws Exception {
        // ENABLED is what the system sends when the first widget of a provider is placed.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, MonthGreEn.class));
        assertTrue(timer() != null);
        assertEquals(WorkInfo.State.ENQUEUED, dailyWork());

        // Both schedules are cancelled first; otherwise the checks after the package update would
        // pass on the schedules that ENABLED left behind.
        app.getSystemService(AlarmManager.class).cancel(timer().operation);
        WorkManager.getInstance(app).cancelUniqueWork("widget_data_refresh");
        send(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        assertTrue(timer() != null);
        assertEquals(WorkInfo.State.ENQUEUED, dailyWork());
    }

    @Test
    public void theAlarmRedrawsEveryPlacedWidgetAndRearmsOneAlarmFiveMinutesAhead() throws Exception {
        placeTwoWidgetsAndChangeTheirMode();
        long before = System.currentTimeMillis();
        // This starts the timer chain directly; firing the armed alarm next runs the same receiver
        // as a real five-minute tick would.
        send(new Intent(app, MyTimerBroadcast.class));
        alarms.fireAlarm(timer());
        shadowOf(Looper.getMainLooper()).idle();

        assertBothRedrawn();
        // Exactly one alarm must remain, so rearming replaces the old alarm instead of adding a
        // second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = timer();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger lies on a whole minute. For example, if before is 10:00:30, the next two
        // checks allow 10:05:00 but not 10:04:00.
        assertEquals(0, alarm.getTriggerAtMs() % 60000);
        assertTrue(alarm.getTriggerAtMs() > before + TimeUnit.MINUTES.toMillis(4));
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5));
    }

    @Test
    public void theWorkerRedrawsEveryPlacedWidgetAndQueuesItsDailyRunForTwoPastMidnight() throws Exception {
        placeTwoWidgetsAndChangeTheirMode();
        // With the immediate WorkManager, the worker runs inside this call, and the periodic work
        // it queues is stored before the idle.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(WidgetMidNightUpdater.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertBothRedrawn();
        List<WorkInfo> daily = WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_data_refresh").get();
        assertEquals(1, daily.size());
        // The internal WorkSpec is read because WorkInfo exposes neither the repeat interval nor
        // the initial delay.
        WorkSpec spec = WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(daily.get(0).getId().toString());
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        Calendar next = Calendar.getInstance();
        // The current time plus the initial delay must land at 00:02 local time; for example, at
        // 22:30 the delay is 3 h 32 min.
        next.setTimeInMillis(System.currentTimeMillis() + spec.initialDelay);
        assertEquals(0, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(2, next.get(Calendar.MINUTE));
    }

    @Test
    public void deletingAWidgetDropsOnlyItsConfig() throws Exception {
        cacheDay(app, 7, MonthGreEn.class);
        cacheDay(app, 8, MonthGreEn.class);
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, MonthGreEn.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7));
        // Deletion finishes in the background, so the test waits until the stored key is gone
        // before it compares the in-memory map with the preferences.
        await(() -> !app.getSharedPreferences("widget_configs", 0).contains("config_7"));

        assertFalse(WidgetConfigStore.getConfigs().containsKey(7));
        assertFalse(app.getSharedPreferences("widget_configs", 0).contains("config_7"));
        // Widget 8 shares the provider of the deleted widget but keeps its config, so the delete
        // handler acts on the given id alone.
        assertTrue(WidgetConfigStore.getConfigs().containsKey(8));
    }

    @Test
    public void aRestoreMovesTheConfigsToTheNewIdsAndSchedulesOrCancelsTheAlarm() throws Exception {
        for (int id = 20; id <= 21; id++) {
            WidgetConfig config = cacheDay(app, id, MonthGreEn.class);
            // Distinct modes tell apart which old config ends up under which new id.
            config.setMode(id == 20 ? 1 : 2);
            WidgetConfigStore.save(id, config);
        }
        // The new ids are bound so that the restore handler can push views for them.
        widgets.bindAppWidgetId(21, new ComponentName(app, MonthGreEn.class));
        widgets.bindAppWidgetId(22, new ComponentName(app, MonthGreEn.class));
        // The mapping is 20 to 21 and 21 to 22. Id 21 is both an old and a new id, so its config
        // must move on to 22 before 20's config is written over it; the checks below catch the
        // wrong order.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_RESTORED).setClass(app, MonthGreEn.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, new int[]{20, 21})
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{21, 22}));

        assertNull(WidgetConfigStore.getConfigs().get(20));
        assertEquals(1, WidgetConfigStore.getConfigs().get(21).getMode());
        assertEquals(21, WidgetConfigStore.getConfigs().get(21).getWidgetId());
        assertEquals(22, WidgetConfigStore.getConfigs().get(22).getWidgetId());
        // The black background is mode 2, the old config of 21, now drawn on widget 22 after the
        // restore.
        assertEquals(R.drawable.widget_bg_black, imageOf(widgets.getViewFor(22), R.id.bgImage));
        assertTrue(timer() != null);

        // Restoring onto no new ids leaves no widget, so the timer must go away.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_RESTORED).setClass(app, MonthGreEn.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, new int[]{21, 22})
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[0]));
        assertNull(timer());
    }

    @Test
    public void disablingCancelsTheWorkAndTheAlarmOnlyWhenNoWidgetOfTheAppIsLeft() throws Exception {
        for (Class<?> provider : new Class<?>[]{MonthGreEn.class, MonthHijAr.class}) {
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = new ComponentName(app, provider);
            // Both providers are registered as installed, so the disable handler can look up
            // widgets of the app's other provider.
            widgets.addInstalledProvider(info);
        }
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, MonthGreEn.class));
        // With no widget placed anywhere, disabling one provider cancels the timer and the daily
        // work.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, MonthGreEn.class));
        assertNull(timer());
        assertEquals(WorkInfo.State.CANCELLED, dailyWork());

        update(app, widgets, 30, MonthHijAr.class);
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, MonthGreEn.class));
        // Now a MonthHijAr widget is placed, so disabling MonthGreEn must leave both schedules
        // running.
        send(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, MonthGreEn.class));
        assertTrue(timer() != null);
        assertEquals(WorkInfo.State.ENQUEUED, dailyWork());
    }
}
