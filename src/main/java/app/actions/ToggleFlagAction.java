/*
 * Flips one flag on a channel group's current EPG entry and then calls refresh on the shared
 * update task. Kind 0 toggles the restricted flag, any other kind the hidden flag.
 */
package app.actions;

import app.epg.Dispatcher;
import epg.UpdateTask;
import app.epg.JsonEntry;
import app.epg.model.ChannelGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleFlagAction implements Function0 {

    public final int kind;

    public final ChannelGroup channel;

    public ToggleFlagAction(ChannelGroup channelGroup, int i) {
        this.kind = i;
        this.channel = channelGroup;
    }

    @Override // app.actions.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                JsonEntry jsonEntry = this.channel.currentEpg();
                // restricted alternates between TRUE and null: TRUE becomes null, while null or
                // FALSE becomes TRUE.
                boolean restrict = !Intrinsics.areEqual(jsonEntry.restricted, Boolean.TRUE);
                jsonEntry.restricted = restrict ? Boolean.valueOf(restrict) : null;
                Unit unit = Unit.INSTANCE;
                UpdateTask updateTask = Dispatcher.updateTask;
                updateTask.refresh();
                return unit;
            default:
                JsonEntry jsonEntry2 = this.channel.currentEpg();
                Boolean hidden = jsonEntry2.hidden;
                // hidden treats null as false, so null or FALSE becomes TRUE and TRUE becomes
                // FALSE; it is never reset to null.
                jsonEntry2.hidden = Boolean.valueOf(!(hidden != null ? hidden.booleanValue() : false));
                Unit unit2 = Unit.INSTANCE;
                UpdateTask updateTask2 = Dispatcher.updateTask;
                updateTask2.refresh();
                return unit2;
        }
    }
}
