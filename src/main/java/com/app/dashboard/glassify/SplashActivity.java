package com.app.dashboard.glassify;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import app.bridge.MainHandler;
import app.callbacks.TaskRunnable;

/** The launcher activity: hands over to the main screen (TaskRunnable kind 1). */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app has been opened today: the widgets' retire notice ends for the day (BaseWidget.initListeners).
        Calendar today = Calendar.getInstance();
        getSharedPreferences("widget_retire_prefs", MODE_PRIVATE).edit()
                .putInt("retire_seen_day", today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR)).apply();
        new MainHandler().post(new TaskRunnable(1, this));
    }
}
