/*
 * Runnable that replaces the session activity's player. It stops and releases any existing player,
 * then attaches the player held in the Ref and binds it to the session. Any exception goes to
 * AppGlobals.reportError.
 */
package app.cast;

import app.framerate.PlaybackSession;
import app.core.AppGlobals;

import kotlin.jvm.internal.Ref;

public final class InitRunnable implements Runnable {
    public final Ref.ObjectRef holder;
    public final PlaybackSession item;

    public InitRunnable(Ref.ObjectRef holder, PlaybackSession item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            Object k = holder.element;
            // The Ref is read at run time, and a null element fails at attach and is reported.
            BasePlayer basePlayer = (BasePlayer) k;
            BasePlayer existing = item.activity.player;
            PlaybackSession playbackSession = item;

            if (existing != null) {
                existing.stop();
                existing.release();
            }
            basePlayer.attach();
            basePlayer.bind(playbackSession);

        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }

    }
}
