package screens;

import app.actions.KeyTapAnimationListener;

/**
 * What the entry info dialog reports back to the playlists dialog: the dialog's listener of the
 * same kind (kind 2 refreshes its list, as SourceDialog.openItem passes it).
 */
public final class SourcesCallback {
    public final SourcesScreen screen;
    public final KeyTapAnimationListener listener;

    public SourcesCallback(SourcesScreen screen, int kind) {
        this.screen = screen;
        this.listener = new KeyTapAnimationListener(screen.dialog, kind);
    }
}
