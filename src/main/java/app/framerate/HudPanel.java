package app.framerate;

import android.view.View;

/** The player HUD's panel: the view its margins are measured against. */
public abstract class HudPanel {
    /** A view of the player screen, for its resources. */
    public View view;
}
