/*
 * Acts as a one-argument callback whose behaviour is fixed by kind when built; it takes a String
 * and returns Unit. Kind 0 opens the sync options dialog for that string, and every other kind
 * stores it as the UI background URL and redraws the main screen's background.
 */
package app.menu;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.MainFragment;
import app.tasks.SyncDialogs;

public final class ActionHandler implements Function1 {
    public final int kind;
    public final MenuContext menuContext;

    public ActionHandler(MenuContext menuContext, int kind) {
        this.kind = kind;
        this.menuContext = menuContext;
    }

    @Override
    public final Object invoke(Object obj) {
        MenuContext menuContext = this.menuContext;
        switch (this.kind) {
            case 0:
                // The invoke argument is cast to String and handed to SyncDialogs with the
                // context's activity and callback, so a non-String argument fails here.
                new SyncDialogs(menuContext.activity, false, true, (String) obj, menuContext.callback, 2).showOptionsDialog(false);
                return Unit.INSTANCE;
            default:
                PrefKeys.uiBgUrl.set((String) obj);
                UiUtils uiUtils = UiUtils.INSTANCE;
                // The redraw happens only when a main screen is found for the activity; otherwise
                // only the stored preference changes.
                MainFragment mainScreen = UiUtils.getMainScreen(menuContext.activity);
                if (mainScreen != null) {
                    MainFragment.updateBackground(mainScreen.backgroundView);
                }
                return Unit.INSTANCE;
        }
    }
}
