package app.actions;

import android.app.Activity;

import app.dialog.DelayedPostTask;
import app.dialog.PostToListCallback;
import app.epg.model.Channel;
import app.tasks.SettingsTask;

/**
 * The channel menu of ItemMenu under the name the key handlers use.
 */
public final class Actions {
    private Actions() {
    }

    /** ItemMenu.buildMenuWithDefaults: bits 4, 8 and 16 drop the three callbacks. */
    public static void buildMenuWithDefaults(Channel channel, Activity activity, DelayedPostTask onPost, PostToListCallback onList, SettingsTask onSettings, int mask) {
        ItemMenu.buildMenuWithDefaults(channel, activity, onPost, onList, onSettings, mask);
    }
}
