package app.actions;

import android.app.Activity;

import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The back action of the group edit sheet's sub-sheets (ItemMenus.showGroupEditMenu makes kind 2,
 * which returns to the edit sheet); the name ItemMenus uses for ActionsOnEntry.
 */
public final class GroupEditAction extends ActionsOnEntry {
    public GroupEditAction(ChannelGroup group, Activity activity, Function0 callback, Function1 consumer, int kind) {
        super(group, activity, callback, consumer, kind);
    }
}
