package app.playlist2;

import app.channel.actions.LoadTask;
import app.channel.actions.StreamSettingsMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A step of the playlist entry's settings menu; kind picks the step.
 */
public final class ContextWrapperAction implements Function0 {
    public final int kind;
    public final StreamSettingsMenu menu;

    public ContextWrapperAction(int kind, StreamSettingsMenu menu) {
        this.kind = kind;
        this.menu = menu;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 7:
            case 8:
            case 9:
                // A sub-sheet or dialog was closed: the menu comes back with the values now stored.
                this.menu.buildMenu();
                return Unit.INSTANCE;
            case 10:
                // The number of archive days is typed in like the other text attributes.
                return new LoadTask("Catchup days", this.menu, "a:d", 0).invoke();
            default:
                // Kind 5 is not written yet.
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
