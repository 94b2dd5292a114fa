package description;

import android.view.View;

import app.menu.ButtonAction;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

/**
 * Clicks on the player HUD, run as the matching key action: kind 0 (the side panels) shows or
 * hides the programme info, kind 1 (the next-programme button) steps to the next archive programme.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final PlayerHud hud;
    public final int kind;

    public ViewActionListener(PlayerHud hud, int kind) {
        this.hud = hud;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        hud.activity.keyHandler.runAction(kind == 0 ? ButtonAction.ShowInfo : ButtonAction.ArchNext, null);
    }
}
