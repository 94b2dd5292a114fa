/*
 * Builds the menu for one user VOD entry and carries out its edit and delete steps. One class
 * stands for three actions, and the constructor that ran picks which one. The id-0 task opens a
 * sheet whose items hold new tasks for the same entry and the same list, so every step works on
 * the one list the caller passed in. The id-1 task asks for new text. The id-2 task changes the
 * list, writes it to the UserVods setting and reopens the list sheet built by VodListDialogs.
 */
package app.menu;

import java.util.ArrayList;

import app.dialog.ActionSheet;
import app.dialog.TextInputDialog;
import app.playlist2.CategoryLoadTask;
import app.tasks.BackgroundTask;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class VodActionTask implements Function0 {

    public final StringPair entry;
    public final MenuContext ctx;
    /**
     * Set only by the constructors, which differ only in parameter order: 0 opens the entry menu,
     * 1 the text input, and any other value runs the removal branch.
     */
    public final int id;

    // Opens the menu of one user VOD entry
    public VodActionTask(MenuContext ctx, StringPair entry, ArrayList list) {
        id = 0;
        this.ctx = ctx;
        this.entry = entry;
        this.list = list;
    }

    // Asks for a new address of the entry
    public VodActionTask(StringPair entry, MenuContext ctx, ArrayList list) {
        id = 1;
        this.entry = entry;
        this.ctx = ctx;
        this.list = list;
    }

    /**
     * The list that VodListDialogs built. Removal changes it in place, so every task holding the
     * same list sees the change.
     */
    public final ArrayList list;

    // Removes the entry and saves the list
    public VodActionTask(ArrayList list, StringPair entry, MenuContext ctx) {
        id = 2;
        this.list = list;
        this.entry = entry;
        this.ctx = ctx;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: {
                ActionSheet dlg = new ActionSheet(
                        4,
                        new ActionTask(ctx, 5),
                        BaseApplication.appContext.getString(R.string.channels_edit),
                        false
                );
                // The edit item shows the entry's second value as its subtitle. Selecting it opens
                // a fresh id-1 task for the same entry and list.
                ActionSheet.addItem(
                        dlg,
                        BaseApplication.appContext.getString(R.string.channels_edit_name), entry.second, null, false, false, null, 2302,
                        null, null, null, false, null, null, null, false,
                        new VodActionTask(entry, ctx, list),
                        0b1111_1111_1011_1100
                );
                // The remove item shows the entry's first value and hands entry, context and list
                // to a BackgroundTask with mode 25.
                ActionSheet.addItem(dlg,
                        BaseApplication.appContext.getString(R.string.remove), entry.first, null, false, false, null, 1108,
                        null, null, null, false, null, null, null, false,
                        new BackgroundTask(entry, ctx, list, 25),
                        0b1111_1111_1011_1100
                );
                // The last item runs an id-2 task, which takes this entry out of the list, saves
                // the list and redraws it.
                ActionSheet.addItem(dlg,
                        BaseApplication.appContext.getString(R.string.dismiss), null, null, false, false, null, 447,
                        null, null, null, false, null, null, null, false,
                        new VodActionTask(list, entry, ctx),
                        0b1111_1111_1011_1110
                );
                dlg.show(ctx.activity);
                return Unit.INSTANCE;
            }
            case 1: {
                TextInputDialog dlg =
                        new TextInputDialog(
                                6,
                                BaseApplication.appContext.getString(R.string.channels_edit),
                                false
                        );
                // Prefills the input with the entry's current second value.
                TextInputDialog.setText(dlg, entry.second, null, 2);
                // The CategoryLoadTask gets the same list and entry objects that this menu edits.
                dlg.showDialog(ctx.activity, new ActionTask(ctx, 0b110), new CategoryLoadTask(list, entry, ctx));

                return Unit.INSTANCE;
            }
            default: {
                // ArrayList.remove(Object) drops only the first element equal to the entry. If
                // none matches, the list stays the same and is still saved below.
                list.remove(entry);
                // Joins each element's string form with ';', with no prefix, suffix or limit. An
                // empty list joins to an empty string, which goes through trimToNull before
                // saving.
                String userVodsString = StringUtils.trimToNull(CollectionsKt.joinToString(list, ";", "", "", -1, "...", null));

                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserVods, userVodsString);

                // Rebuilds the sheet from the setting just written, so the view matches what was
                // stored.
                VodListDialogs.showVodList(ctx);

                return Unit.INSTANCE;
            }
        }
    }
}
