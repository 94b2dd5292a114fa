/*
 * Callback whose behaviour is chosen by kind: kind 0 passes the owning PlaybackTimer's activity to
 * an EpgListener, while any other kind reacts to an EpgRecord update. Both branches return
 * Unit.INSTANCE.
 */
package app.framerate;

import app.core.AppGlobals;
import app.epg.EpgEvents;
import app.menu.Settings2;

import epg2.EpgRecord;

import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HudUpdater2 implements Function1 {

    public final int kind;

    public final PlaybackTimer owner;

    public HudUpdater2(PlaybackTimer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        long now;
        switch (this.kind) {
            case 0:
                EpgEvents.EpgListener listener = (EpgEvents.EpgListener) result;
                PlayerActivity activity = this.owner.activity;
                listener.onActivity(activity);
                return Unit.INSTANCE;
            default:
                EpgRecord epgRecord = (EpgRecord) result;
                // The HUD is touched only when PlayDisableHudOnUpdate is off and a live session
                // exists. In that case hudShownUntil is set to the offset-adjusted current time
                // itself, not to a later moment.
                if (!Settings2.PlayDisableHudOnUpdate.getBoolean(true)) {
                    PlaybackSession playbackSession = this.owner.activity.session;
                    if (playbackSession != null && playbackSession.isLive()) {
                        Lazy lazy = AppGlobals.mainHandler;
                        now = System.currentTimeMillis() + AppGlobals.timeOffset;
                        this.owner.activity.hudShownUntil = now;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
