package z0;

import android.app.Activity;
import android.content.SharedPreferences;

import app.channel.actions.UiUtils;
import kotlin.jvm.functions.Function0;

/**
 * The scrambled name the movie list calls for its one-time tips: O(id, activity, condition, text)
 * shows the text once per tip id, the first time the condition holds. Shown ids are kept in the
 * app's preferences ("tip_" + id).
 */
public final class c_2 {
    private c_2() {
    }

    public static void O(int id, Activity activity, Function0 condition, Function0 text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("tips", Activity.MODE_PRIVATE);
        String key = "tip_" + id;
        if (prefs.getBoolean(key, false)) {
            return;
        }
        if (!Boolean.TRUE.equals(condition.invoke())) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        UiUtils.showMessage(activity, String.valueOf(text.invoke()), null);
    }
}
