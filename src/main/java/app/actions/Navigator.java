package app.actions;

/**
 * Kind 0 (the only one made, from the group edit sheet's numbering list) numbers the group's
 * channels in list order from the chosen first number, as ScheduledJob kind 0 does; GroupActionTask
 * uses this name.
 */
public final class Navigator extends ScheduledJob {
    public Navigator(int first, Object onDone, Object channels, int kind) {
        super(first, onDone, channels, kind);
    }
}
