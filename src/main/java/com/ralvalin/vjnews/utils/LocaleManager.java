package com.ralvalin.vjnews.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Stores the chosen language code and applies it to a context, so a screen created afterwards
 * shows its resources in that locale.
 */
public class LocaleManager {

    private static final String LANGUAGE_CODE = "language_code";

    /**
     * Applies the stored language, or the device's when none is stored.
     */
    public static Context setLocale(Context context) {
        String language = context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE)
                .getString(LANGUAGE_CODE, Locale.getDefault().getLanguage());
        return updateResources(context, language);
    }

    public static Context setNewLocale(Context context, String language) {
        context.getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(LANGUAGE_CODE, language).commit();
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
