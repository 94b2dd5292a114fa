package app.dialog;

import kotlin.jvm.functions.Function3;

/**
 * DialogCallback under the name the guide's list view uses: kind 1 passes a picked program to the
 * guide dialog (closing it first with the alternate layout). Hands on to DialogCallback over the
 * dialog the screen view reads.
 */
public final class GuideCallback implements Function3 {
    public final DialogCallback action;

    public GuideCallback(int kind, ActionTask2.BrowseScreen2 screen) {
        this.action = new DialogCallback(kind, screen.guideDialog);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return this.action.invoke(p1, p2, p3);
    }
}
