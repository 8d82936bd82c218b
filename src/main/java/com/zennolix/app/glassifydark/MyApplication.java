/*
 * Application entry that runs the base class startup first, then AppInit.
 */
package com.zennolix.app.glassifydark;

import h.AppInit;

import j2.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInit.init();
    }
}
