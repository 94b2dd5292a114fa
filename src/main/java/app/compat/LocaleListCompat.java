/*
 * Builds locale lists whose backing depends on API level: from API 24 a platform LocaleList inside
 * LocaleListAdapter, otherwise a LocaleListFallback, either held as impl. forLanguageTags splits a
 * comma-separated tag string and passes the resulting locales to forLocales. equals, hashCode and
 * toString delegate to impl. LocaleHelper decides whether two locales match, comparing language
 * first, then script, then country.
 */
package app.compat;

import android.os.Build;
import android.os.LocaleList;

import app.locale.ScriptHelper;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Shared result for a null or empty tag string, created once when the class loads.
     */
    public static final LocaleListCompat EMPTY = forLocales(new Locale[0]);
    public final RetryHandler impl;

    public static final class Api24Impl {
        public static LocaleList create(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }

    public static final class LocaleHelper {
        // locales that never count as the same as another locale
        public static final Locale[] excludedLocales = {new Locale("", ""), new Locale("", "")};

        public static Locale forLanguageTag(String str) {
            return Locale.forLanguageTag(str);
        }

        public static boolean isSameLocale(Locale locale, Locale locale2) {
            // Equal locales match even when listed in excludedLocales, because this check runs
            // before the exclusion loops.
            if (locale.equals(locale2)) {
                return true;
            }
            if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            }
            Locale[] localeArr = excludedLocales;
            for (Locale equals : localeArr) {
                if (equals.equals(locale)) {
                    return false;
                }
            }
            for (Locale equals2 : localeArr) {
                if (equals2.equals(locale2)) {
                    return false;
                }
            }
            // When ScriptHelper gives the first locale no script, a first locale without a country
            // matches any country of the second. A first locale with country US matches only a
            // second locale whose country is also US.
            String script = ScriptHelper.getScript(locale);
            if (script.isEmpty()) {
                String country = locale.getCountry();
                return country.isEmpty() || country.equals(locale2.getCountry());
            }
            // With a script present, only the two scripts are compared and countries are ignored.
            return script.equals(ScriptHelper.getScript(locale2));
        }
    }

    public LocaleListCompat(RetryHandler lVar) {
        this.impl = lVar;
    }

    public static LocaleListCompat forLocales(Locale... localeArr) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(new LocaleListAdapter(Api24Impl.create(localeArr)));
        }
        return new LocaleListCompat(new LocaleListFallback(localeArr));
    }

    public static LocaleListCompat forLanguageTags(String str) {
        if (str == null || str.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps trailing empty pieces, so a trailing comma still yields one extra
        // locale.
        String[] split = str.split(",", -1);
        Locale[] localeArr = new Locale[split.length];
        for (int i = 0; i < localeArr.length; i++) {
            localeArr[i] = LocaleHelper.forLanguageTag(split[i]);
        }
        return forLocales(localeArr);
    }

    @Override
    public boolean equals(Object obj) {
        // Only another LocaleListCompat whose impl reports equality counts as equal.
        if (!(obj instanceof LocaleListCompat) || !this.impl.equals(((LocaleListCompat) obj).impl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public String toString() {
        return this.impl.toString();
    }
}
