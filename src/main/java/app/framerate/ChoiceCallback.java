/*
 * Turns a resume-menu choice into a no-argument callback that passes the archive entry and a
 * follow-up task to ArchiveCache.openEntry, then returns Unit.
 */
package app.framerate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both actions open the archive entry through {@link ArchiveCache}.
 */
public final class ChoiceCallback implements Function0 {

  public final int action;
  public final ArchiveCache.ArchiveEntry playback;
  /**
   * Always the ResumePlayTask given to the constructor; openEntry receives it.
   */
  public final Function0 arg;

  public ChoiceCallback(ArchiveCache.ArchiveEntry playback, ResumePlayTask arg, int action) {
    this.action = action;
    this.playback = playback;
    this.arg = arg;
  }

  @Override
  public final Object invoke() {
    // Action 0 and every other value make the same call, so action does not change the outcome.
    switch(this.action) {
      case 0:
        ArchiveCache.openEntry(this.playback, this.arg);
        return Unit.INSTANCE;
      default:
        ArchiveCache.openEntry(this.playback, this.arg);
        return Unit.INSTANCE;
    }
  }
}
