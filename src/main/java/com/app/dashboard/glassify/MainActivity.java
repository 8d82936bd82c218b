package com.app.dashboard.glassify;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import app.bridge.MainHandler;
import app.bridge.MultiDispatchListener;
import app.callbacks.AppUpdateHolder;
import app.callbacks.DispatchingCallback;
import app.callbacks.SuccessListenerAdapter;
import app.callbacks.TaskRunnable;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import dev.ralvirex.kuper.ui.activities.KuperActivity;

/**
 * The dashboard main screen: the bottom navigation changes the page (MultiDispatchListener mode 1),
 * it asks for the battery exemption (TaskRunnable kind 0) while the app has none, and it starts the
 * Play in-app update when one is available (DispatchingCallback kind 0).
 */
public class MainActivity extends KuperActivity {
    /** Runs the Play update flow; its result needs no handling (an immediate update restarts the app). */
    private final ActivityResultLauncher<IntentSenderRequest> updateLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> { });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigation().setOnItemSelectedListener(new MultiDispatchListener(1, this));
        new MainHandler().post(new TaskRunnable(0, this));
        // the app's one update manager, made by the first main screen
        if (AppUpdateHolder.updateManager == null) {
            AppUpdateHolder.updateManager = AppUpdateManagerFactory.create(this);
        }
        AppUpdateHolder.updateManager.getAppUpdateInfo()
                .addOnSuccessListener(new SuccessListenerAdapter(new DispatchingCallback(0, updateLauncher)));
    }
}
