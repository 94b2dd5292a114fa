package app.channel.actions;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.menu.Settings2;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The app's language: the Language setting when set, else the device's; applied to a context by
 * giving it a configuration with that locale.
 */
public final class LocaleHelper {
    /** The device's ISO 639-2 language code once computed (see ChannelRepository). */
    public static String overrideLanguage;

    private LocaleHelper() {
    }

    /**
     * The two-letter code of the app's language: the Language setting read from context's
     * preferences (the application's when null), else the default locale's.
     */
    public static String getLanguage2(Context context) {
        Context source = context != null ? context : BaseApplication.instance;
        String saved = null;
        if (source != null) {
            saved = source.getSharedPreferences(source.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                    .getString(Settings2.Language.key, null);
        }
        if (saved != null && !saved.trim().isEmpty()) {
            return forLanguageTag(saved.trim()).getLanguage();
        }
        return Locale.getDefault().getLanguage();
    }

    public static String getLanguage(Context context) {
        return getLanguage2(context);
    }

    public static String language(Context context) {
        return getLanguage2(context);
    }

    /** True when the app's language is Russian, Ukrainian or Belarusian. */
    public static boolean isRussianLocale() {
        String language = getLanguage2(null);
        return language.equals("ru") || language.equals("uk") || language.equals("be");
    }

    /** The Russian-language rules of the title and EPG parsers apply (see isRussianLocale). */
    public static boolean isArabicOrRtl() {
        return isRussianLocale();
    }

    /** "pt-BR" and "pt_BR" both give Portuguese (Brazil). */
    public static Locale forLanguageTag(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }

    /**
     * A context showing the language: the default locale becomes it, and with updateCurrent the
     * given context's own resources switch to it too (for screens already open).
     */
    public static Context applyLocale(Context context, String language, boolean updateCurrent) {
        Locale locale = forLanguageTag(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        if (updateCurrent) {
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return context.createConfigurationContext(config);
    }

    public static Context apply(Context context, String language, boolean updateCurrent) {
        return applyLocale(context, language, updateCurrent);
    }
}
