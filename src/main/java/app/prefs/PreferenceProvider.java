package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file, opened from any context (also the base context before the application
 * is set up): the same file Settings2 reads and writes.
 */
public final class PreferenceProvider {
    private PreferenceProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
