/*
 * Deferred playback launch like ChannelLaunchTask, except that it always asks the launcher to
 * finish the current activity afterwards.
 */
package app.framerate;

import android.app.Activity;

import java.util.Map;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForcedLaunchTask implements Function0 {
    public final Activity activity;
    public final int mode;
    public final Channel channel;
    public final TvProgram show;
    public final BreadCrumb bread;
    public final long shift;
    public final Map extras;
    /**
     * There is no finishAfter field; the true argument to launch takes its place.
     */
    public final boolean keepState;

    public ForcedLaunchTask(Activity activity, int mode, Channel channel, TvProgram show,
            BreadCrumb bread, long shift, Map extras, boolean keepState) {
        this.activity = activity;
        this.mode = mode;
        this.channel = channel;
        this.show = show;
        this.bread = bread;
        this.shift = shift;
        this.extras = extras;
        this.keepState = keepState;
    }

    @Override
    public final Object invoke() {
        // The hard-coded true is the finish flag, and 0 and 512 match ChannelLaunchTask's trailing
        // arguments.
        PlaybackSession.PlaybackLauncher.launch(activity, mode, channel, show, bread, shift,
                extras, keepState, true, 0, 512);
        // The result is Unit because callers only need the side effect.
        return Unit.INSTANCE;
    }
}
