package screens;

import app.actions.SourceDialog;

/** The playlists dialog a new entry is added from (JsonFieldHandler kind 10). */
public final class SourcesScreen {
    public final SourceDialog dialog;

    public SourcesScreen(SourceDialog dialog) {
        this.dialog = dialog;
    }
}
