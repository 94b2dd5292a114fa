/*
 * Callback for picking a live channel. If hideOverlay is set, it hides the effect view. It returns
 * at once when the session is already live on that channel, and otherwise logs the choice. While
 * the PiP controller is shown, it offers an ActionSheet with a "switch to" row and a "current" row
 * instead of switching. In every other case it resets the HUD timers with true and starts the
 * stream in mode 0 with a BreadCrumb.
 */
package app.dialog;

import android.view.View;

import app.activity.BreadCrumb;
import app.activity.PipController;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.cast.Analytics;
import app.tasks.ActionTask2;
import app.tasks.PlayerTask;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlayChannelAction implements Function2 {
    public final boolean hideOverlay;
    public final PlaybackStarter owner;

    public PlayChannelAction(boolean hideOverlay, PlaybackStarter owner) {
        this.hideOverlay = hideOverlay;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object groupArg, Object channelArg) {
        ChannelGroup group = (ChannelGroup) groupArg;
        final Channel channel = (Channel) channelArg;
        if (hideOverlay) {
            View effect = owner.session.activity.effectView;
            if (effect != null)
                effect.setVisibility(View.GONE);
        }

        // areEqual is null-safe; picking the channel already playing live sends no analytics event
        // and starts nothing, though the overlay may already be hidden.
        if (owner.session.isLive() && Intrinsics.areEqual(owner.session.channel, channel))
            return Unit.INSTANCE;

        Analytics.trackActivity("live_channel", channel.displayName);

        // While PiP is shown, the choice goes through the sheet's tasks rather than starting a
        // stream directly.
        if (((PipController) owner.session.activity.mediaSessionHolder.getValue()).isShown()) {
            // This branch resets the timers with false, unlike the direct path below, which passes
            // true.
            owner.session.activity.resetHudTimers(false);

            ActionSheet sheet = new ActionSheet(6, null, channel.displayName, false);

            // The row's subtitle is the session's current channel, while the sheet's title is the
            // newly chosen one; ActionTask2 kind 19 gets the owner, channel and group.
            ActionSheet.addItem(sheet, BaseApplication.instance.getString(R.string.switch_to), owner.session.channel.displayName,
                    null,
                    false, false, null, null, null, null, null, false, null, null, null, false,
                    new ActionTask2(owner, channel, group, 19),
                    65532);

            String currentTitle = BaseApplication.instance.getString(R.string.current);
            Channel currentItem = ((PipController) owner.session.activity.mediaSessionHolder.getValue()).getCurrentItem();
            String currentName;
            // A null PiP item or a null name gives an empty subtitle.
            if (currentItem == null || (currentName = currentItem.displayName) == null) {
                currentName = "";
            }

            ActionSheet.addItem(sheet, currentTitle, currentName, null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new PlayerTask(owner, 28, channel),
                    65532);

            sheet.show(owner.session.activity);
            // Returns without starting playback; only the sheet's row tasks act later.
            return Unit.INSTANCE;
        }

        owner.session.activity.resetHudTimers(true);

        ChannelGroup group2 = group != null ? group : channel.group;
        // Example: a null group with channel.group key "kids" gives "kids"; when both groups are
        // null the key is null.
        String groupId = group2 != null ? group2.key : channel.group != null ? channel.group.key : null;

        PlayerActivity.startStream(
                owner.session.activity,
                0,
                null,
                channel,
                new BreadCrumb(
                        groupId,
                        channel.searchKey
                ),
                0,
                0L,
                false,
                112
        );
        return Unit.INSTANCE;
    }
}
