package app.player;

/**
 * A player engine as the restriction switch (ActionTask default kind) sees it: supported is false
 * when the engine could not play the channel, which then gets marked restricted and reopened with
 * the legacy engine.
 */
public class PlayerEngine {
    public boolean supported;
}
