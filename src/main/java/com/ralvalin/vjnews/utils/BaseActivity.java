package com.ralvalin.vjnews.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' base: each one starts in the language that LocaleManager has stored.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }
}
