/*
 * Runs one VOD browsing option, selected by mode, against the screen that owns the menu. Some
 * modes flip a flag or write a display preference and then refresh the screen, and one reopens the
 * options. One builds a card-layout picker whose rows are further instances of this class and of
 * VodSettingsHandler. The last opens a confirmation message for the history task. The flag toggles
 * refresh with true, while the preference writes refresh with false.
 */
package app.actions;

import android.content.Context;

import app.dialog.ActionSheet;
import app.dialog.MessageDialog;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.storage.Flag;
import app.tasks.ActionTask2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import studio.daldefen.ottnavigator.BaseApplication;

public final class SettingsOptionTask implements Function0 {
    /**
     * Menu whose owner field is the screen that gets refreshed and whose filter is updated.
     */
    public final VodActionMenu owner;
    public final int mode;

    public SettingsOptionTask(VodActionMenu vodActionMenu, int i) {
        this.mode = i;
        this.owner = vodActionMenu;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                Flag flag = PrefKeys.vodDirUp;
                // The flag is toggled first and then read back, so dirUp and ascending both take
                // the new value: an enabled flag becomes disabled and the filter gets ascending
                // false.
                flag.set(!flag.isEnabled());
                VodActionMenu vodActionMenu = this.owner;
                vodActionMenu.owner.filter.dirUp = flag.isEnabled();
                vodActionMenu.owner.filter.ascending = vodActionMenu.owner.filter.dirUp;
                vodActionMenu.owner.refresh(true);
                return Unit.INSTANCE;
            case 1:
                Settings2.PrefsWriter preferenceWriter = Settings2.prefsWriter;
                Settings2 settings2 = Settings2.VodWDesc;
                // Modes 1 and 2 write VodWDesc as "auto" or "no"; modes 3 and 4 write VodCards as
                // "card" or "hor".
                Settings2.PrefsWriter.set(preferenceWriter, settings2, "auto");
                this.owner.owner.refresh(false);
                return Unit.INSTANCE;
            case 2:
                Settings2.PrefsWriter preferenceWriter2 = Settings2.prefsWriter;
                Settings2 settings22 = Settings2.VodWDesc;
                Settings2.PrefsWriter.set(preferenceWriter2, settings22, "no");
                this.owner.owner.refresh(false);
                return Unit.INSTANCE;
            case 3:
                Settings2.PrefsWriter preferenceWriter3 = Settings2.prefsWriter;
                Settings2 settings23 = Settings2.VodCards;
                Settings2.PrefsWriter.set(preferenceWriter3, settings23, "card");
                this.owner.owner.refresh(false);
                return Unit.INSTANCE;
            case 4:
                Settings2.PrefsWriter preferenceWriter4 = Settings2.prefsWriter;
                Settings2 settings24 = Settings2.VodCards;
                Settings2.PrefsWriter.set(preferenceWriter4, settings24, "hor");
                this.owner.owner.refresh(false);
                return Unit.INSTANCE;
            case 5:
                this.owner.showOptions();
                return Unit.INSTANCE;
            case 6:
                VodActionMenu vodActionMenu2 = this.owner;
                // Each row is checked when VodCards currently equals its value (list, card,
                // card_s, hor or vert). The card and hor rows reuse modes 3 and 4 of this class,
                // and the other three use VodSettingsHandler modes 3, 4 and 5.
                ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131952506), false);
                Context context = BaseApplication.instance;
                ActionSheet.addItem(actionSheet, (context == null ? null : context).getString(2131952505), null, null, false, false, null, null, null, null, Intrinsics.areEqual(Settings2.VodCards.getString(true), "list"), false, null, null, null, false, new VodSettingsHandler(vodActionMenu2, 3), 64510);
                ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952118), null, null, false, false, null, null, null, null, Intrinsics.areEqual(Settings2.VodCards.getString(true), "card"), false, null, null, null, false, new SettingsOptionTask(vodActionMenu2, 3), 64510);
                ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952583), null, null, false, false, null, null, null, null, Intrinsics.areEqual(Settings2.VodCards.getString(true), "card_s"), false, null, null, null, false, new VodSettingsHandler(vodActionMenu2, 4), 64510);
                ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952101), null, null, false, false, null, null, null, null, Intrinsics.areEqual(Settings2.VodCards.getString(true), "hor"), false, null, null, null, false, new SettingsOptionTask(vodActionMenu2, 4), 64510);
                ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952656), null, null, false, false, null, null, null, null, Intrinsics.areEqual(Settings2.VodCards.getString(true), "vert"), false, null, null, null, false, new VodSettingsHandler(vodActionMenu2, 5), 64510);
                actionSheet.show(vodActionMenu2.owner.requireActivity());
                return Unit.INSTANCE;
            case 7:
                BrowseScreen2 fragment3 = this.owner.owner;
                // Flips the screen's pendingFlag and refreshes with true.
                fragment3.pendingFlag = !fragment3.pendingFlag;
                fragment3.refresh(true);
                return Unit.INSTANCE;
            default:
                // The history task is loaded before the dialog shows and is handed, with a fresh
                // counter starting at 0, to the ActionTask2 that the message dialog runs.
                MediaTree.LoadProgress task = Dispatcher.historyTask.load(true);
                Ref.IntRef counter = new Ref.IntRef();
                Context context2 = BaseApplication.instance;
                new MessageDialog((context2 == null ? null : context2).getString(2131952524), new ActionTask2(task, counter, this.owner, 18)).show(this.owner.owner.requireActivity());
                return Unit.INSTANCE;
        }
    }
}
