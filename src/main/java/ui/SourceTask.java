package ui;

import android.app.Activity;

import app.cast.PlaylistStore;
import app.dialog.InfoDialog;
import screens.SourcesCallback;
import source.SourceManager;

/**
 * Opens a new playlist entry's info dialog (JsonFieldHandler kind 10), as SourceDialog.openItem
 * does for providers that need no PIN.
 */
public final class SourceTask {
    public final PlaylistStore.Entry entry;
    public final boolean editing;
    public final SourceManager manager;
    public final SourcesCallback callback;
    public final int kind;

    public SourceTask(PlaylistStore.Entry entry, boolean editing, SourceManager manager, SourcesCallback callback, int kind) {
        this.entry = entry;
        this.editing = editing;
        this.manager = manager;
        this.callback = callback;
        this.kind = kind;
    }

    public final void start(Activity activity) {
        new InfoDialog(entry, editing, manager.provider, callback.listener, kind).show2(activity);
    }
}
