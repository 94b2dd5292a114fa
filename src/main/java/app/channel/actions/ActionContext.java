package app.channel.actions;

/** The channel-number display the ShowChannelNumbers setting names. */
public final class ActionContext {
    private ActionContext() {
    }

    /** Number: numbers are always shown (a guess from UiUtils.showChannelNumbers, the one reader). */
    public enum NumberMode {
        Auto,
        Number,
        Hidden
    }
}
