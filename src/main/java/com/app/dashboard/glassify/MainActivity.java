package com.app.dashboard.glassify;

import android.os.Bundle;

import app.bridge.MainHandler;
import app.bridge.MultiDispatchListener;
import app.callbacks.TaskRunnable;

import dev.ralvirex.kuper.ui.activities.KuperActivity;

/**
 * The dashboard main screen: the bottom navigation changes the page (MultiDispatchListener mode 1),
 * and it asks for the battery exemption (TaskRunnable kind 0) while the app has none.
 */
public class MainActivity extends KuperActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t().setOnItemSelectedListener(new MultiDispatchListener(1, this));
        new MainHandler().post(new TaskRunnable(0, this));
    }
}
