package description;

import android.view.View;

import app.menu.ButtonAction;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;

/** Long click on the player HUD's menu button (kind 0): opens the player options. */
public final class Buffer implements View.OnLongClickListener {
    public final int kind;
    public final PlayerHud hud;

    public Buffer(int kind, PlayerHud hud) {
        this.kind = kind;
        this.hud = hud;
    }

    @Override
    public final boolean onLongClick(View view) {
        return hud.activity.keyHandler.runAction(ButtonAction.Options, null);
    }
}
