package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ixtania.myplay.activity.datamanager.DataManager;

import java.util.Locale;

/** Puts a screen's context in the display language the user chose. */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** base with the chosen display language as its locale; base itself when none is chosen. */
    public static Context wrapContext(Context base) {
        String language = DataManager.getInstance(base).getPreferences().getDisplayLanguage();
        if (TextUtils.isEmpty(language)) {
            return base;
        }
        Locale locale = new Locale(language);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }
}
