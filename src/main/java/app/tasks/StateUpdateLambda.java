package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rows of the backup sheet (SyncDialogs.showOptionsDialog), picked by kind:
 * 0 - the sheet is closed without a choice: runs the dialogs' done callback;
 * 1 - a backup of the playlists;
 * 2 - a backup of the settings with the hidden and favourite marks.
 */
public final class StateUpdateLambda implements Function0<Unit> {
    public final SyncDialogs dialogs;
    public final int kind;

    public StateUpdateLambda(SyncDialogs dialogs, int kind) {
        this.dialogs = dialogs;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0: {
                Function0<Unit> done = dialogs.onDone;
                if (done != null) {
                    done.invoke();
                }
                break;
            }
            case 1:
                dialogs.launch(dialogs.activity, new ArchiveCache(false, true, false, false, false, 16));
                break;
            default:
                dialogs.launch(dialogs.activity, new ArchiveCache(true, false, true, false, false, 16));
                break;
        }
        return Unit.INSTANCE;
    }
}
