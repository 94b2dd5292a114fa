package app.actions;

import android.app.Activity;

import app.playlist3.VodItem;
import kotlin.jvm.functions.Function0;

/**
 * The VOD item's action sheet of ChannelMenu under the names the VOD screens' key handlers use.
 */
public final class ListScreen {
    private ListScreen() {
    }

    /** ChannelMenu.showMenuWithDefaults (mask bits as there). */
    public static void showContextMenu(Activity activity, VodItem item, VodItem context, boolean z, Function0 callback, int mask) {
        ChannelMenu.showMenuWithDefaults(activity, item, context, z, callback, mask);
    }

    /** ChannelMenu.showMenuWithDefaults (mask bits as there). */
    public static void show(Activity activity, VodItem item, VodItem context, boolean z, Function0 callback, int mask) {
        ChannelMenu.showMenuWithDefaults(activity, item, context, z, callback, mask);
    }

    /** ChannelMenu.showMenu. */
    public static void showItemActions(Activity activity, VodItem item, VodItem context, boolean z, Function0 callback) {
        ChannelMenu.showMenu(activity, item, context, z, callback);
    }
}
