package com.app.dashboard.glassify;

import android.os.Bundle;

import app.bridge.MainHandler;
import app.callbacks.TaskRunnable;

import dev.ralvirex.kuper.ui.activities.KuperActivity;

/** The dashboard main screen; asks for the battery exemption (TaskRunnable kind 0) while the app has none. */
public class MainActivity extends KuperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MainHandler().post(new TaskRunnable(0, this));
    }
}
