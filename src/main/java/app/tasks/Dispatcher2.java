package app.tasks;

import app.dialog.ActionTask2;
import kotlin.jvm.functions.Function2;

/**
 * ActionDispatcher under the name the guide's timeline view uses: the channel pick of the guide
 * dialog (kind 7), handed on to ActionDispatcher over the dialog the screen view reads.
 */
public final class Dispatcher2 implements Function2 {
    public final ActionDispatcher action;

    public Dispatcher2(int kind, ActionTask2.BrowseScreen2 screen) {
        this.action = new ActionDispatcher(kind, screen.guideDialog);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return this.action.invoke(p1, p2);
    }
}
