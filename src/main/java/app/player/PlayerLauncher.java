/*
 * Forwards the guide's play request to PlaybackSession.PlaybackLauncher.launch. Callers reach it
 * as the static Companion.open, and both constructors are private, so neither class is
 * instantiated.
 */
package app.player;

import android.app.Activity;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;

import java.util.Map;

/** PlaybackSession.PlaybackLauncher under the name the guide's play action calls. */
public final class PlayerLauncher {

    private PlayerLauncher() {
    }

    public static final class Companion {

        private Companion() {
        }

        public static void open(Activity activity, int mode, Channel channel, TvProgram program, BreadCrumb breadcrumb, long positionMs,
                Map playbackOptions, boolean closeSource, boolean overrideBreadcrumb, int flags, int extraFlags) {
            // Every argument passes through unchanged and in the same order, so a change to
            // launch's parameter list must be mirrored here.
            PlaybackSession.PlaybackLauncher.launch(activity, mode, channel, program, breadcrumb, positionMs, playbackOptions, closeSource,
                    overrideBreadcrumb, flags, extraFlags);
        }
    }
}
