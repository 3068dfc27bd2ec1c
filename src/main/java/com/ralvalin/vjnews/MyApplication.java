package com.ralvalin.vjnews;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.ralvalin.vjnews.utils.LocaleManager;

/**
 * The app's Application: starts in the stored language and sets up the Facebook SDK before any
 * screen uses it.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FacebookSdk.sdkInitialize(this);
    }
}
