package app.actions;

import android.app.Activity;

import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function0;

/**
 * The group menu of ItemMenus under the name the play actions use.
 */
public final class GroupMenu {
    private GroupMenu() {
    }

    /** ItemMenus.editGroupDefault: flag bit 4 drops the callback. */
    public static void showMenuDefault(ChannelGroup group, Activity activity, Function0 callback, int flags) {
        ItemMenus.editGroupDefault(group, activity, callback, flags);
    }
}
