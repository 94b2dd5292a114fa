package app.actions;

import android.app.Activity;

import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function0;

/**
 * The group menus of ItemMenus under the name GroupActionTask2 uses.
 */
public final class ActionsOnItem {
    private ActionsOnItem() {
    }

    public static void showSortMenu(ChannelGroup group, Activity activity, Function0 callback) {
        ItemMenus.showSortMenu(group, activity, callback);
    }

    /** ItemMenus.editGroupDefault: flag bit 4 drops the callback. */
    public static void showMenu(ChannelGroup group, Activity activity, Function0 callback, int flags) {
        ItemMenus.editGroupDefault(group, activity, callback, flags);
    }
}
