package app.epg.model;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The special group menus' list item: with kind 1 it adds the group to the home lists or takes
 * it off, as ActivityAction does with the same kind.
 */
public final class ToggleHandler2 implements Function0 {
    public final ActivityAction action;

    public ToggleHandler2(ChannelGroup group, Activity activity, int kind) {
        this.action = new ActivityAction(group, activity, kind);
    }

    @Override
    public Object invoke() {
        return this.action.invoke();
    }
}
