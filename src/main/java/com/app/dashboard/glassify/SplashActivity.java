package com.app.dashboard.glassify;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.bridge.MainHandler;
import app.callbacks.TaskRunnable;

/** The launcher activity: hands over to the main screen (TaskRunnable kind 1). */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MainHandler().post(new TaskRunnable(1, this));
    }
}
