/*
 * Deferred playback launch that stores its arguments and, when invoked, passes them unchanged to
 * PlaybackSession.PlaybackLauncher.launch, honouring the caller's finishAfter choice.
 */
package app.framerate;

import android.app.Activity;

import java.util.Map;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelLaunchTask implements Function0 {
    public final Activity activity;
    public final int mode;
    public final Channel channel;
    public final TvProgram show;
    public final BreadCrumb bread;
    public final long shift;
    public final Map extras;
    public final boolean keepState;
    /**
     * Forwarded as the launcher's finish flag; unlike ForcedLaunchTask, the caller decides whether
     * the current activity closes.
     */
    public final boolean finishAfter;

    public ChannelLaunchTask(Activity activity, int mode, Channel channel, TvProgram show,
            BreadCrumb bread, long shift, Map extras, boolean keepState, boolean finishAfter) {
        this.activity = activity;
        this.mode = mode;
        this.channel = channel;
        this.show = show;
        this.bread = bread;
        this.shift = shift;
        this.extras = extras;
        this.keepState = keepState;
        this.finishAfter = finishAfter;
    }

    @Override
    public final Object invoke() {
        // The trailing 0 and 512 are fixed for every invocation; only the stored fields vary
        // between instances.
        PlaybackSession.PlaybackLauncher.launch(activity, mode, channel, show, bread, shift,
                extras, keepState, finishAfter, 0, 512);
        // Returning Unit satisfies the Function0 contract; the task produces no value.
        return Unit.INSTANCE;
    }
}
