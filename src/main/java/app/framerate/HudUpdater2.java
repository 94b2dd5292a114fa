package app.framerate;

import app.common.AppGlobals;
import app.epg.EpgEvents;
import app.menu.Settings2;

import epg2.EpgRecord;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class HudUpdater2 implements f5.l_2 {

    public final int kind;

    public final PlaybackTimer owner;

    public HudUpdater2(PlaybackTimer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * kind 0 hands the owner's activity to the EpgListener. Any other kind sets hudShownUntil to
     * now on an EPG update while the session isLive, unless PlayDisableHudOnUpdate is set.
     */
    @Override
    public final Object b(Object result) {
        long now;
        switch (this.kind) {
            case 0:
                EpgEvents.EpgListener listener = (EpgEvents.EpgListener) result;
                PlayerActivity activity = this.owner.activity;
                listener.onActivity(activity);
                return T4.j_2.a;
            default:
                EpgRecord epgRecord = (EpgRecord) result;
                if (!Settings2.PlayDisableHudOnUpdate.d(true)) {
                    PlaybackSession playbackSession = this.owner.activity.session;
                    if ((playbackSession == null ? null : playbackSession).isLive()) {
                        T4.f_2 lazy = AppGlobals.c;
                        now = System.currentTimeMillis() + AppGlobals.a;
                        this.owner.activity.hudShownUntil = now;
                    }
                }
                return T4.j_2.a;
        }
    }
}
