package app.dialog;

import android.app.Activity;
import android.content.Context;

import app.menu.PlayerOptions;
import app.menu.Settings2;
import app.tasks.MenuSelectTask;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Zero-argument callback whose work depends on kind. Kind 0 builds the HUD menu-type action sheet,
 * kind 1 clears the player option selection and then reopens the player menu, and any other kind
 * only reopens the player menu.
 */
public final class SourceMenuAction implements f5.a_2 {
    public final int kind;
    public final PlayerController controller;
    public final Activity activity;

    public SourceMenuAction(PlayerController controller, Activity activity, int i) {
        this.kind = i;
        this.controller = controller;
        this.activity = activity;
    }

    @Override // f5.a_2
    public final Object c() {
        switch (this.kind) {
            case 0:
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                String string = context.getString(2131952367);
                PlayerController playerController = this.controller;
                Activity activity = this.activity;
                // The kind-2 instance handed to the sheet only reopens the player menu.
                ActionSheet actionSheet = new ActionSheet(4, new SourceMenuAction(playerController, activity, 2), string, false);
                for (T4.g triple : MenuOptions.entries) {
                    String str = (String) triple.j;
                    // The entry's string j is compared with the stored HudMenuType value and is
                    // also passed to the selection task.
                    ActionSheet.addItem$default(actionSheet, (CharSequence) ((f5.a_2) triple.l).c(), null, null, false, false, null, null, null, null, g5.d_2.a(Settings2.HudMenuType.value(true), str), false, null, null, null, false, new MenuSelectTask(20, playerController, activity, str), 64510);
                }
                actionSheet.show(activity);
                return T4.j_2.a;
            case 1:
                PlayerOptions.selection.set(null);
                this.controller.showMenu(this.activity);
                return T4.j_2.a;
            default:
                this.controller.showMenu(this.activity);
                return T4.j_2.a;
        }
    }

    /**
     * This constructor always yields kind 0.
     */
    public SourceMenuAction(Activity activity, PlayerController controller) {
        this.kind = 0;
        this.activity = activity;
        this.controller = controller;
    }
}
