/*
 * Player-menu callback picked by kind. Kind 0 shows an ActionSheet listing MenuOptions.entries,
 * each with a MenuSelectTask for its key, and flags the entry whose key equals the HudMenuType
 * setting. The sheet gets a kind-2 instance as its own callback. Kind 1 clears
 * PlayerOptions.selection and reopens the player menu, and any other kind only reopens it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import app.menu.PlayerOptions;
import app.menu.Settings2;
import app.tasks.MenuSelectTask;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SourceMenuAction implements Function0 {
    public final int kind;
    public final PlayerController controller;
    public final Activity activity;

    public SourceMenuAction(PlayerController controller, Activity activity, int i) {
        this.kind = i;
        this.controller = controller;
        this.activity = activity;
    }

    @Override // f5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                String string = context.getString(2131952367);
                PlayerController playerController = this.controller;
                Activity activity = this.activity;
                ActionSheet actionSheet = new ActionSheet(4, new SourceMenuAction(playerController, activity, 2), string, false);
                for (Triple triple : MenuOptions.entries) {
                    // The first element of each triple is the key and the third a function
                    // returning the label, which is evaluated each time the sheet is built.
                    String str = (String) triple.getFirst();
                    // Only an entry whose key equals the setting string gets true for this flag.
                    // areEqual also accepts nulls.
                    ActionSheet.addItem$default(actionSheet, (CharSequence) ((Function0) triple.getThird()).invoke(), null, null, false, false, null, null, null, null, Intrinsics.areEqual(Settings2.HudMenuType.getString(true), str), false, null, null, null, false, new MenuSelectTask(20, playerController, activity, str), 64510);
                }
                actionSheet.show(activity);
                return Unit.INSTANCE;
            case 1:
                // Resets the stored selection to null before reopening the menu.
                PlayerOptions.selection.set(null);
                this.controller.showMenu(this.activity);
                return Unit.INSTANCE;
            default:
                this.controller.showMenu(this.activity);
                return Unit.INSTANCE;
        }
    }

    /**
     * The activity-first constructor always gives kind 0, the branch that builds the sheet.
     */
    public SourceMenuAction(Activity activity, PlayerController controller) {
        this.kind = 0;
        this.activity = activity;
        this.controller = controller;
    }
}
