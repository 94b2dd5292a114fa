/*
 * Studio action object that works both as a Function1 mapping a Channel to its display name and as
 * a Function0 chosen by variant. Variant 0 maximizes the bound preview, 1 opens the player menu
 * for it, and any other variant reloads the preview's current channel. The one-argument
 * constructor leaves the activity and preview null; invoke(Object) uses neither.
 */
package app.ui.actions;

import app.cast.Analytics;

import app.description.ChannelPreviewView;

import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StudioMaximizeAction implements Function0, kotlin.jvm.functions.Function1 {
    public final int variant;
    public final StudioActivity value;

    public final ChannelPreviewView player;

    public StudioMaximizeAction(StudioActivity studioActivity, ChannelPreviewView channelPreviewView, int i) {
        this.variant = i;
        this.value = studioActivity;
        this.player = channelPreviewView;
    }

    /** A name transform for joinToString (variant 4: a channel's display name). */
    public StudioMaximizeAction(int i) {
        this(null, null, i);
    }

    @Override
    public final Object invoke(Object item) {
        // The argument is cast to Channel, so a list of any other type fails here.
        return ((app.epg.model.Channel) item).getDisplayName();
    }

    @Override
    public final Object invoke() {
        StudioActivity studioActivity = this.value;
        ChannelPreviewView channelPreviewView = this.player;
        int i = StudioActivity.ZERO_INDEX;
        switch (this.variant) {
            case 0:
                // A null preview makes variant 0 return without tracking or changing anything.
                if (channelPreviewView != null) {
                    Analytics.trackAction("maximize");
                    // The preview becomes both the active and the maximized player before the
                    // layout and overlay are redone; StudioRestoreAction variant 0 clears
                    // maximizedPlayer again.
                    studioActivity.setActivePlayer(channelPreviewView);
                    studioActivity.maximizedPlayer = channelPreviewView;
                    studioActivity.layoutPlayers();
                    studioActivity.updateOverlay();
                    break;
                }
                break;
            case 1:
                studioActivity.showPlayerMenu(channelPreviewView);
                break;
            default:
                // Reloads the preview with the channel it already shows.
                StudioActivity.loadChannel(studioActivity, channelPreviewView, channelPreviewView.getChannel(), null, 12);
                break;
        }
        return Unit.INSTANCE;
    }
}
