package app.menu;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The main menu's confirm actions. Kind 3 is the "exit to Android" prompt's confirm: it closes the
 * app's task (finishAffinity), the cancel side being ui.ActionTask kind 3.
 */
public final class MenuAction implements Function0<Unit> {
    public final MenuContext menuContext;
    public final int kind;

    public MenuAction(MenuContext menuContext, int kind) {
        this.menuContext = menuContext;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        Activity activity = this.menuContext.activity;
        if (activity != null) {
            activity.finishAffinity();
        }
        return Unit.INSTANCE;
    }
}
