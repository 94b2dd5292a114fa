/*
 * Holds what is needed to start playback from a session, and on startPlayback opens a player
 * selection dialog. The constructor fills in defaults chosen by a bit mask. startPlayback can
 * switch the player into preview mode, then resolves the group, the channel and the target: a
 * channel in mode 1, otherwise the current or a looked-up program. It hands these, with three
 * callbacks, to PlayerSelectDialog.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.activity.BreadCrumb;
import app.epg.Dispatcher;
import app.epg.ProgramLookup;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.framerate.PlaybackSession;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.tasks.CacheStatusLambda;

public final class PlaybackStarter {
    public final PlaybackSession session;
    public final int mode;
    public final ChannelGroup defaultSource;
    public final ChannelGroup source;
    public final Channel item;

    // Each set bit of the last argument selects the default value for the matching parameter.
    public PlaybackStarter(PlaybackSession playbackSession, int i, ChannelGroup channelGroup, Channel channel, int i2) {
        BreadCrumb breadCrumb;
        if ((i2 & 2) != 0) {
            i = 1;
        }
        // Bit 4 lets the session breadcrumb supply the default group. Without that bit, or with no
        // breadcrumb, defaultSource stays null.
        if ((i2 & 4) == 0 || (breadCrumb = playbackSession.breadcrumb) == null) {
            breadCrumb = null;
        }
        ChannelGroup defaultGroup = breadCrumb != null ? breadCrumb.toBrowsePage() : null;
        // Bit 8 replaces the given group with that default. For example, mask 12 uses the
        // breadcrumb's browse page for both defaultSource and source.
        ChannelGroup group = (i2 & 8) != 0 ? defaultGroup : channelGroup;
        channel = (i2 & 16) != 0 ? null : channel;
        this.session = playbackSession;
        this.mode = i;
        this.defaultSource = defaultGroup;
        this.source = group;
        this.item = channel;
    }

    public final void startPlayback(Activity fromActivity) {
        // Preview is used only when the setting and the availability check both hold. The flag is
        // passed to all three callbacks, and its negation goes to the dialog.
        boolean showPreview = Settings2.ShowVideoPreviewWhilePlaying.getBoolean(true) && PrefKeys.VideoPreview.isAvailable();
        if (showPreview) {
            View effectView = this.session.activity.effectView;
            if (effectView != null) {
                effectView.setVisibility(View.VISIBLE);
            }
            this.session.activity.player.setPreviewMode(true);
        }
        // The group falls back from the explicit source, to the item's own group, to
        // defaultSource. It can still end up null.
        ChannelGroup it = this.source;
        if (it == null) {
            Channel channel = this.item;
            if (channel != null) {
                it = channel.group;
            } else {
                it = null;
            }
            if (it == null) {
                it = this.defaultSource;
            }
        }
        Channel channel2 = this.item;
        Channel it2 = channel2;
        // With no item, mode 1 leaves the dialog channel null, while any other mode uses the
        // session's current channel.
        if (channel2 == null) {
            if (this.mode == 1) {
                it2 = null;
            } else {
                it2 = this.session.channel;
            }
        }
        Object target;
        // In mode 1 the target is a channel, the item or else the session channel. Otherwise it is
        // the session's show, or a program looked up in the store for the session channel when no
        // show is set.
        if (this.mode == 1) {
            target = channel2 != null ? channel2 : this.session.channel;
        } else {
            target = this.session.show;
            if (target == null) {
                target = ProgramLookup.findProgram(Dispatcher.store, this.session.channel, false, 0L, 6);
            }
        }
        new PlayerSelectDialog(it, it2, target, new PlayChannelAction(showPreview, this), new PlayArchiveAction(showPreview, this), new CacheStatusLambda(showPreview, this, 4), !showPreview, 4).show2(fromActivity);
    }
}
