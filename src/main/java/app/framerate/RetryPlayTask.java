/*
 * Replays a playback request after the parental code prompt that PlaybackGate.tryLaunch shows for
 * a hidden channel, using the stored arguments, position 0 and force false.
 */
package app.framerate;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.TvProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class RetryPlayTask implements Function0 {
  public final PlayerActivity activity;

  public final int mode;

  public final TvProgram program;

  public final Channel channel;

  public final BreadCrumb breadcrumb;

  public final int flags;

  public RetryPlayTask(PlayerActivity activity, int mode, TvProgram program, Channel channel, BreadCrumb breadcrumb, int flags) {
    this.activity = activity;
    this.mode = mode;
    this.program = program;
    this.channel = channel;
    this.breadcrumb = breadcrumb;
    this.flags = flags;
  }

  @Override
  public final Object invoke() {
    // Makes the same call as DelayedPlayTask but leaves PlaybackGate.lastPromptTime unchanged.
    PlayerActivity.startWithDefaults(activity, mode, program, channel, breadcrumb, flags, 0L, false, 96);
    return Unit.INSTANCE;
  }
}
