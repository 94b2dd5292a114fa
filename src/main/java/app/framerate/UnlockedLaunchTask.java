package app.framerate;

import android.app.Activity;

import java.util.Map;

import app.activity.BreadCrumb;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The launch of a hidden channel, run once its code was entered: the player starts as for any
 * other channel (PlayerLaunchRunnable on the main thread). skipPreCheck is kept with the request.
 */
public final class UnlockedLaunchTask implements Function0 {
    public final Activity activity;
    public final int mode;
    public final Channel channel;
    public final TvProgram program;
    public final BreadCrumb breadcrumb;
    public final long positionMs;
    public final Map extras;
    public final boolean closeSource;
    public final boolean skipPreCheck;

    public UnlockedLaunchTask(Activity activity, int mode, Channel channel, TvProgram program, BreadCrumb breadcrumb,
            long positionMs, Map extras, boolean closeSource, boolean skipPreCheck) {
        this.activity = activity;
        this.mode = mode;
        this.channel = channel;
        this.program = program;
        this.breadcrumb = breadcrumb;
        this.positionMs = positionMs;
        this.extras = extras;
        this.closeSource = closeSource;
        this.skipPreCheck = skipPreCheck;
    }

    @Override
    public final Object invoke() {
        AppGlobals.mainHandler.getValue().post(new PlayerLaunchRunnable(
                activity, mode, channel, program, breadcrumb, positionMs, 0, extras, closeSource));
        return Unit.INSTANCE;
    }
}
