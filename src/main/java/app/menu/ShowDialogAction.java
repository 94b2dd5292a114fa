/*
 * Defers one of two menu actions behind a no-argument Kotlin function, chosen by which constructor
 * built it. The (context, item) constructor opens a text-input dialog, and the (item, context)
 * constructor runs the item's own onSelect with the context.
 */
package app.menu;

import app.dialog.TextInputDialog;
import app.tasks.SettingsTask;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowDialogAction implements Function0 {
    public final int classId;
    public final MenuContext context;
    public final ActionSheet item;

    public ShowDialogAction(MenuContext menuContext, ActionSheet actionSheet) {
        this.classId = 0;
        this.context = menuContext;
        this.item = actionSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The cat_code string is fetched from resources on every invoke. A SettingsTask
                // built from the item, 28 and the context goes in as the dialog's last argument.
                TextInputDialog textInputDialog = new TextInputDialog(6, BaseApplication.instance.getString(R.string.cat_code), false);
                MenuContext context = this.context;
                textInputDialog.showDialog(context.activity, null, new SettingsTask(this.item, 28, context));
                return Unit.INSTANCE;
            default:
                // item.onSelect must be set for this path; a null one throws NullPointerException
                // here.
                this.item.onSelect.invoke(this.context);
                return Unit.INSTANCE;
        }
    }

    public ShowDialogAction(ActionSheet actionSheet, MenuContext menuContext) {
        this.classId = 1;
        this.item = actionSheet;
        this.context = menuContext;
    }
}
