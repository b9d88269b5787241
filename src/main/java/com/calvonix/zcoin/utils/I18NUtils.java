package com.calvonix.zcoin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.calvonix.zcoin.MyApplication;
import com.mivanix.work.baselib.BaseApplication;

import java.util.Locale;

/**
 * The app language. Types: 0 follow the system, 1 English, 2 Simplified Chinese, 3 Japanese,
 * 4 Thai, 5 Korean, 6 Vietnamese, 7 Arabic, 8 German, 9 Russian, 10 Italian, 11 French,
 * 12 Filipino, 13 Spanish, 14 Traditional Chinese. The choice is kept in shared preferences and
 * applied to each activity's base context and to the "lang" request header.
 */
public class I18NUtils {
    private static final String PREFS = "i18n_setting";
    private static final String KEY_TYPE = "language_type";
    private static volatile I18NUtils instance;

    public static I18NUtils getInstance() {
        if (instance == null) {
            synchronized (I18NUtils.class) {
                if (instance == null) instance = new I18NUtils();
            }
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getLanguageType() {
        Context context = MyApplication.getContext();
        if (context == null) return 0;
        return prefs(context).getInt(KEY_TYPE, 0);
    }

    /** The system's locale. */
    public Locale obtainSystemLangugage() {
        Configuration config = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return config.getLocales().get(0);
        return config.locale;
    }

    /** True while the app follows the system language (type 0). */
    public boolean judgeLangugageFollowed() {
        return getLanguageType() == 0;
    }

    /** True when the app's language is the system's. */
    public boolean judgeLanguageEqualSystem() {
        Locale app = localeOf(getLanguageType());
        Locale system = obtainSystemLangugage();
        if (app == null || system == null) return true;
        if (!app.getLanguage().equals(system.getLanguage())) return false;
        return !"zh".equals(app.getLanguage()) || app.getCountry().equals(system.getCountry());
    }

    /** Stores the type and applies it to the application and the "lang" header. */
    public void updateLanguage(int type) {
        Context context = MyApplication.getContext();
        if (context == null) return;
        prefs(context).edit().putInt(KEY_TYPE, type).apply();
        applyToApplication(context);
    }

    /** Applies the chosen locale to the application's resources and reloads BaseApplication.local_language. */
    public void applyToApplication(Context context) {
        Locale locale = localeOf(getLanguageType());
        if (locale == null) locale = obtainSystemLangugage();
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        setLocale(config, locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        BaseApplication.loadLaugnastr();
    }

    /** An activity's base context carrying the chosen locale. */
    public static Context attachBaseContext(Context base) {
        if (base == null) return null;
        Locale locale = localeOf(prefs(base).getInt(KEY_TYPE, 0));
        if (locale == null) return base;
        Configuration config = new Configuration(base.getResources().getConfiguration());
        setLocale(config, locale);
        return base.createConfigurationContext(config);
    }

    private static void setLocale(Configuration config, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        } else {
            config.locale = locale;
        }
    }

    /** Locale of a type; null for 0 (follow the system). */
    public static Locale localeOf(int type) {
        switch (type) {
            case 1: return Locale.ENGLISH;
            case 2: return Locale.SIMPLIFIED_CHINESE;
            case 3: return Locale.JAPANESE;
            case 4: return new Locale("th");
            case 5: return Locale.KOREAN;
            case 6: return new Locale("vi");
            case 7: return new Locale("ar");
            case 8: return Locale.GERMAN;
            case 9: return new Locale("ru");
            case 10: return Locale.ITALIAN;
            case 11: return Locale.FRENCH;
            case 12: return new Locale("fil");
            case 13: return new Locale("es");
            case 14: return Locale.TRADITIONAL_CHINESE;
            default: return null;
        }
    }
}
