package app.ui.actions;

import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The studio's menu commands. Kind 0 restores the layout of a maximized view, kind 1 adds a view
 * for the channel the picker chooses, kind 2 lists the saved sets, kind 3 leaves the studio for
 * the full player.
 */
public final class StudioCommandAction implements Function0 {
    public final StudioActivity activity;
    public final int kind;

    public StudioCommandAction(StudioActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        StudioActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.maximizedPlayer = null;
                activity.layoutPlayers();
                break;
            case 1:
                StudioActivity.addChannel(activity, null, null, 0);
                break;
            case 2:
                activity.showSavedSetsMenu();
                break;
            default:
                activity.openFullPlayer();
                break;
        }
        return Unit.INSTANCE;
    }
}
