/*
 * A deferred action whose kind selects one of two jobs. Kind 0 reports whether
 * ChannelRepository2.filter finds no channels for the payload group, passing enabled through. Any
 * other kind treats owner as a StudioActivity and payload as a preview, and decides which preview
 * is audible. Unless enabled is set, it then posts a refresh of the activity's content layout to
 * the main thread.
 */
package app.epg;

import android.os.Handler;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.core.AppGlobals;
import app.description.ChannelPreviewView;
import app.epg.model.ChannelGroup;
import app.ui.actions.StudioDelayedRefreshRunnable;
import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final boolean enabled;
    public final Object owner;
    public final Object payload;

    public DeferredAction2(int kind, Object owner, Object payload, boolean enabled) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Returns a Boolean that is true when the filtered list for the group is empty.
                return ChannelRepository2.filter((ChannelRepository2) this.owner, (ChannelGroup) this.payload, this.enabled, false, true, false, 44).isEmpty();
            default:
                StudioActivity studioActivity = (StudioActivity) this.owner;
                ChannelPreviewView previewView = studioActivity.activePlayer;
                ChannelPreviewView channelPreviewView = (ChannelPreviewView) this.payload;
                // Only one preview plays sound. If a different preview is already active, this one
                // is muted. Otherwise this one becomes the active player at full volume.
                if (previewView != null && !previewView.equals(channelPreviewView)) {
                    channelPreviewView.getPlayer().setVolume(0.0f);
                } else {
                    studioActivity.activePlayer = channelPreviewView;
                    channelPreviewView.getPlayer().setVolume(1.0f);
                }
                if (!this.enabled) {
                    Lazy lazy = AppGlobals.mainHandler;
                    // intValue is always -1, so the refresh is posted at once rather than delayed.
                    int intValue = Integer.valueOf(-1).intValue();
                    FrameLayout frameLayout = studioActivity.contentLayout;
                    if (frameLayout == null) {
                        frameLayout = null;
                    }
                    // The layout is held through a WeakReference, so a queued refresh does not
                    // keep it reachable on its own.
                    StudioDelayedRefreshRunnable studioDelayedRefreshRunnable = new StudioDelayedRefreshRunnable(new WeakReference(frameLayout), studioActivity);
                    if (intValue <= 0) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(studioDelayedRefreshRunnable);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(studioDelayedRefreshRunnable, (long) intValue);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
