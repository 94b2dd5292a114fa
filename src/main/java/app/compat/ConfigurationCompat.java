/*
 * Static bridges that read and write a Configuration's locale list, unwrapping a LocaleListCompat
 * to the object held by its impl.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationCompat {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        configuration.setLocales((LocaleList) localeListCompat.impl.unwrap());
    }
}
