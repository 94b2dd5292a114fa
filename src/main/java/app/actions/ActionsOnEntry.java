package app.actions;

import android.app.Activity;

import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The group's menu actions as GroupActionTask and MenuActionTask take them: the name those
 * classes use for FavoritesMenuAction, whose kinds it keeps (2 returns to the group's edit sheet).
 */
public class ActionsOnEntry extends FavoritesMenuAction {
    public ActionsOnEntry(ChannelGroup group, Activity activity, Function0 callback, Function1 consumer, int kind) {
        super(group, activity, callback, consumer, kind);
    }
}
