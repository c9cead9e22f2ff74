package com.alvaria.hitech.productive.launcher;

import android.app.Application;

import common.Preferences;
import database.DatabaseHelper;

/**
 * Makes the settings store and the database before any activity reads them.
 */
public class LauncherApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // This is set here so that static callers such as BatteryStatus.onWidgetClick find
        // Preferences.instance set.
        Preferences.instance = new Preferences(this);
        DatabaseHelper.init(this);
    }
}
