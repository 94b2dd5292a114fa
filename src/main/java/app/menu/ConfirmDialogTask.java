/*
 * Drives the two steps of adding a label and its items to an EPG list: kind 0 shows an action
 * sheet with a my-channels and a global-channels choice, and kind 1 shows a text input dialog. The
 * sheet's my-channels item is itself a kind 1 task built from the same label, context and items,
 * so choosing it leads into the second step, while the global item hands off to EpgTask. Which
 * step runs depends only on which constructor was used.
 */
package app.menu;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.dialog.ActionSheet;
import app.dialog.TextInputDialog;
import app.playlist2.CategoryLoadTask;
import app.ui.MenuCallback;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;

public final class ConfirmDialogTask implements Function0 {
    public final int kind;
    public final String label;
    public final ArrayList items;
    public final MenuContext state;

    /**
     * Label-first argument order selects kind 1, the text input step.
     */
    public ConfirmDialogTask(String str, MenuContext menuContext, ArrayList arrayList) {
        this.kind = 1;
        this.label = str;
        this.state = menuContext;
        this.items = arrayList;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                String string = context.getString(R.string.add_to_epg);
                MenuContext menuContext = this.state;
                // The sheet is titled with the add-to-EPG string and shows the label as a plain
                // line above the two choices.
                ActionSheet sheet = new ActionSheet(4, new MenuCallback(menuContext, 2), string, false);
                ActionSheet.addLine(sheet, this.label, null, 2);
                Context context2 = BaseApplication.instance;
                ActionSheet.addItem$default(sheet, (context2 == null ? null : context2).getString(R.string.epg_my_channels), null, null, false, false, null, 2302, null, null, null, false, null, null, null, false, new ConfirmDialogTask(this.label, menuContext, this.items), 65470);
                Context context3 = BaseApplication.instance;
                ActionSheet.addItem$default(sheet, (context3 == null ? null : context3).getString(R.string.epg_global_channels), null, null, false, false, null, 447, null, null, null, false, null, null, null, false, new EpgTask(this.label, menuContext, this.items), 65470);
                sheet.show(menuContext.activity);
                return Unit.INSTANCE;
            default:
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                String string2 = context4.getString(R.string.add_to_epg);
                TextInputDialog dialog = new TextInputDialog(6, string2, false);
                TextInputDialog.addLine(dialog, this.label, null, 2);
                // The dialog receives an ActionTask of kind 2, which reopens the user EPG dialog,
                // and a CategoryLoadTask built from the items, label and context.
                dialog.show(this.state.activity, new ActionTask(this.state, 2), new CategoryLoadTask(this.items, this.label, this.state, 20));
                return Unit.INSTANCE;
        }
    }

    /**
     * Context-first argument order selects kind 0, the action sheet step.
     */
    public ConfirmDialogTask(MenuContext menuContext, String str, ArrayList arrayList) {
        this.kind = 0;
        this.state = menuContext;
        this.label = str;
        this.items = arrayList;
    }
}
