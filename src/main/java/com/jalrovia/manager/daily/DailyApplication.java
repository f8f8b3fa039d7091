package com.jalrovia.manager.daily;

import android.app.Application;

import io.realm.Realm;

/**
 * Opens the event store once, before any screen, whichever one Android starts first.
 */
public class DailyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
    }
}
