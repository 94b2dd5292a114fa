/*
 * Replays the given channel for the referenced session, reusing its mode, show, breadcrumb and
 * flags; an archive session resumes where it stood, a live one starts at 0.
 */
package app.framerate;

import app.core.AppGlobals;
import app.epg.model.Channel;

/** Retries a failed stream: plays the channel again where the session stood. */
public final class ChannelSelectTask implements Runnable {
    public final Channel channel;
    public final SessionRef ref;

    public ChannelSelectTask(Channel channel, SessionRef ref) {
        this.channel = channel;
        this.ref = ref;
    }

    @Override
    public void run() {
        try {
            PlaybackSession session = ref.session;
            // The position is the shift plus the player's position, or the shift alone without a
            // player; for example, shift 60000 with no player gives 60000.
            long position = session.activity.player != null ? session.shiftMs + session.activity.player.getPosition() : session.shiftMs;
            session.activity.startPlayback(session.mode, session.show, channel, session.breadcrumb, session.flags,
                    session.isArchive() ? position : 0L, true);
        } catch (Exception e) {
            // Any exception, including one from a null session, is logged instead of thrown.
            AppGlobals.logError(e, null);
        }
    }
}
