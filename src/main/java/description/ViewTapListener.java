package description;

import android.view.View;

import app.menu.ButtonAction;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

/**
 * Clicks on the player HUD's buttons, run as the matching key action: kind 0 (the
 * previous-programme button) steps to the previous archive programme, kind 1 opens the menu.
 */
public final class ViewTapListener implements View.OnClickListener {
    public final PlayerHud hud;
    public final int kind;

    public ViewTapListener(PlayerHud hud, int kind) {
        this.hud = hud;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        hud.activity.keyHandler.runAction(kind == 0 ? ButtonAction.ArchPrev : ButtonAction.Menu, null);
    }
}
