package com.app.dashboard.glassify.bgWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** The 5-minute alarm chain and the daily worker, run as the system runs them. */
@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {
    private Application context;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // WorkManager on this thread, with an in-memory database; Robolectric has no process name
        // in the ApplicationInfo, so the default process is named for the in-process scheduler.
        Executor now = Runnable::run;
        Configuration config = new Configuration.Builder().setDefaultProcessName(context.getPackageName())
                .setExecutor(now).setTaskExecutor(now).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(now), true));
    }

    private void assertUpdateBroadcastSent() {
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(context.getPackageName(), update.getPackage());
        assertTrue(update.getBooleanExtra("fromUpdate", false));
    }

    @Test
    public void alarmReceiveRearmsOneAlarmFiveMinutesAheadAndAsksForUpdate() {
        long before = System.currentTimeMillis();
        context.sendBroadcast(new Intent(context, MyTimerBroadcast.class));
        shadowOf(Looper.getMainLooper()).idle();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(0, alarm.getTriggerAtMs() % 60000);
        assertTrue(alarm.getTriggerAtMs() > before + TimeUnit.MINUTES.toMillis(4));
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5));
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        assertEquals(12222, operation.getRequestCode());
        assertEquals(MyTimerBroadcast.class.getName(), operation.getSavedIntent().getComponent().getClassName());
        assertUpdateBroadcastSent();
    }

    @Test
    public void workerAsksForUpdateAndQueuesItsDailyRunForTwoPastMidnight() throws Exception {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WidgetMidNightUpdater.class));
        shadowOf(Looper.getMainLooper()).idle();

        assertUpdateBroadcastSent();
        List<WorkInfo> daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork("widget_data_refresh").get();
        assertEquals(1, daily.size());
        assertEquals(WorkInfo.State.ENQUEUED, daily.get(0).getState());
        WorkSpec spec = WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao()
                .getWorkSpec(daily.get(0).getId().toString());
        assertEquals(TimeUnit.DAYS.toMillis(1), spec.intervalDuration);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(System.currentTimeMillis() + spec.initialDelay);
        assertEquals(0, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(2, next.get(Calendar.MINUTE));
    }
}
