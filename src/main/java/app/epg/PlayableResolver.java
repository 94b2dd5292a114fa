/*
 * Passes the activity, channel and current programme straight to ChannelFolder.pickPlayable and
 * returns its Pair as is, with no checks or changes of its own.
 */
package app.epg;

import android.app.Activity;

import app.epg.model.Channel;
import epg2.EpgRecord;
import kotlin.Pair;

/** ChannelFolder.pickPlayable under the name the guide presenter calls. */
public final class PlayableResolver {

    private PlayableResolver() {
    }

    public static Pair pickPlayable(Activity activity, Channel channel, EpgRecord currentProgram) {
        return ChannelFolder.pickPlayable(activity, channel, currentProgram);
    }
}
