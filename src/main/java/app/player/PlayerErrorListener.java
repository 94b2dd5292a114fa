/*
 * Turns MediaPlayer error callbacks into a readable report line for the owning VideoViewPlayer,
 * and marks the owner when the error is a server death. Known codes get a short name and unknown
 * ones show "?". Returning true tells MediaPlayer the error was handled, so it does not go on to
 * call its completion listener.
 */
package app.player;

import android.media.MediaPlayer;

import app.core.AppGlobals;
import kotlin.Lazy;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final VideoViewPlayer owner;

    public PlayerErrorListener(VideoViewPlayer videoViewPlayer) {
        this.owner = videoViewPlayer;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        String str = "?";
        // Maps the error kind: 1 is unspecified, 100 is server died, 200 is not valid progressive,
        // and anything else is "?".
        String str2 = i != 1 ? i != 100 ? i != 200 ? str : "not valid progressive" : "server died" : "unspecified";
        VideoViewPlayer videoViewPlayer = owner;
        if (i == 100) {
            videoViewPlayer.serverDied = true;
        }
        StringBuilder s = new StringBuilder(String.valueOf(i));
        s.append(" (");
        s.append(str2);
        s.append(")");
        String str3 = s.toString();
        // Maps the extra code. Codes other than these five keep "?".
        if (i2 != -2147483647) {
            if (i2 != -110) {
                if (i2 != -1010) {
                    if (i2 != -1007) {
                        if (i2 == -1004) {
                            str = "network io error";
                        }
                    } else {
                        str = "malformed stream";
                    }
                } else {
                    str = "not supported";
                }
            } else {
                str = "timeout";
            }
        } else {
            str = "system error";
        }
        StringBuilder s2 = new StringBuilder(String.valueOf(i2));
        s2.append(" + (");
        s2.append(str);
        s2.append(")");
        String format = s2.toString();
        Lazy mainHandler = AppGlobals.mainHandler;
        // Example: what 100 with extra -110 reports "media error 100 (server died) -110 +
        // (timeout)".
        videoViewPlayer.reporter.sink.report("media error " + str3 + " " + format, false);
        return true;
    }
}
