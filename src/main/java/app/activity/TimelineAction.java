package app.activity;

import app.dialog.ActionTask2;
import kotlin.jvm.functions.Function3;

/**
 * DelegatingCallback under the name the guide's timeline view uses: kind 1 passes a program picked
 * in the timeline to the guide dialog (closing it first where its layout says so). Hands on to
 * DelegatingCallback over the dialog the screen view reads.
 */
public final class TimelineAction implements Function3 {
    public final DelegatingCallback action;

    public TimelineAction(int kind, ActionTask2.BrowseScreen2 screen) {
        this.action = new DelegatingCallback(kind, screen.guideDialog);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return this.action.invoke(p1, p2, p3);
    }
}
