/*
 * Continuation of the resume menu in PlaybackGate.tryLaunch. It starts the requested channel
 * through PlayerActivity.startWithDefaults, passing the caller's force value on, then resets the
 * activity's HUD timers.
 */
package app.framerate;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.TvProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.PlayerActivity;

public final class ResumePlayTask implements Function0 {
  public final PlayerActivity activity;

  public final int mode;

  public final TvProgram program;

  public final Channel channel;

  public final BreadCrumb breadcrumb;

  public final int flags;

  public final boolean force;

  public ResumePlayTask(PlayerActivity activity, int mode, TvProgram program, Channel channel, BreadCrumb breadcrumb, int flags, boolean force) {
    this.activity = activity;
    this.mode = mode;
    this.program = program;
    this.channel = channel;
    this.breadcrumb = breadcrumb;
    this.flags = flags;
    this.force = force;
  }

  @Override
  public final Object invoke() {
    PlayerActivity playerActivity = activity;
    // Unlike DelayedPlayTask and RetryPlayTask, this passes force through, uses 32 as the last
    // argument and leaves lastPromptTime untouched.
    PlayerActivity.startWithDefaults(playerActivity, mode, program, channel, breadcrumb, flags, 0L, force, 32);
    playerActivity.resetHudTimers(true);
    return Unit.INSTANCE;
  }
}
