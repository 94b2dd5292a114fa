/*
 * Lifting is split in two: invoke asks the parental lock for the code and passes Lift as the step
 * to run once unlocked, and Lift clears the channel's flags and schedules the save.
 */
package app.actions;

import android.app.Activity;

import app.epg.ChannelInfo;
import app.epg.ParentalRestriction;
import app.epg.PlaylistTasks;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Lifts a channel's restriction once the parental code is given; the change is saved. */
public final class RestrictedChannelAction implements Function0 {
    public final Channel channel;
    public final Activity activity;

    public RestrictedChannelAction(Channel channel, Activity activity) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ParentalRestriction.instance.ensureUnlocked(this.activity, new Lift(this.channel));
        return Unit.INSTANCE;
    }

    public static final class Lift implements Function0 {
        public final Channel channel;

        public Lift(Channel channel) {
            this.channel = channel;
        }

        @Override
        public final Object invoke() {
            ChannelInfo info = this.channel.getChannelEntry();
            info.restricted = null;
            // Setting locked from restricted right after clearing it leaves both null.
            info.locked = info.restricted;
            PlaylistTasks.updateTask.changes.schedule();
            return Unit.INSTANCE;
        }
    }
}
