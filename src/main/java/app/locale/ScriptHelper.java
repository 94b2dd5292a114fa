package app.locale;

import java.util.Locale;

/** The writing script a locale names (for example "Latn"), empty when it names none. */
public final class ScriptHelper {
    private ScriptHelper() {
    }

    public static String getScript(Locale locale) {
        return locale.getScript();
    }
}
