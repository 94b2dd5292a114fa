package app.framerate;

import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * The player screen as the sleep-timer toast (SwitchedAction kind 16) reads it: its activity.
 * SwitchedAction builds one from the PlaybackTimer that starts that kind.
 */
public class ProgramsContext {
    public final PlayerActivity activity;

    public ProgramsContext(PlayerActivity activity) {
        this.activity = activity;
    }
}
