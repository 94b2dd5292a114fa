package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rows of the backup sheet (SyncDialogs.showOptionsDialog), picked by kind:
 * 0 - a full backup: settings, playlists, marks and cached entries;
 * 1 - a backup of the settings alone.
 */
public final class StateResetLambda implements Function0<Unit> {
    public final SyncDialogs dialogs;
    public final int kind;

    public StateResetLambda(SyncDialogs dialogs, int kind) {
        this.dialogs = dialogs;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        if (kind == 0) {
            dialogs.launch(dialogs.activity, new ArchiveCache(true, true, true, true, false, 16));
        } else {
            dialogs.launch(dialogs.activity, new ArchiveCache(true, false, false, false, false, 16));
        }
        return Unit.INSTANCE;
    }
}
