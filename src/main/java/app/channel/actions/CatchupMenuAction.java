/*
 * Runs one of several menu callbacks for a StreamSettingsMenu, picked by the kind fixed at
 * construction, and returns Unit so it can be passed as a Kotlin no-argument function. Kinds 0 to
 * 3 rebuild the owner's menu, kinds 4 and 5 hand a task with a loading dialog to
 * AppGlobals.execute, kind 6 opens a catchup type picker whose rows pass the chosen name to
 * SettingsAction, and any other kind shows the menu.
 */
package app.channel.actions;

import android.content.Context;

import app.playlist2.ContextWrapperAction;
import app.dialog.ActionSheet;
import app.dialog.ActionTask;
import app.dialog.LoadingDialog;
import app.dialog.LoadingTask;
import app.extras.CatchupType;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;



import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CatchupMenuAction implements Function0 {
    /**
     * Selects the branch in invoke; values 0 to 6 have their own handling and every other value
     * falls through to showMenu.
     */
    public final int kind;
    public final StreamSettingsMenu owner;

    public CatchupMenuAction(int i, StreamSettingsMenu streamSettingsMenu) {
        this.kind = i;
        this.owner = streamSettingsMenu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.owner.buildMenu();
                return Unit.INSTANCE;
            case 1:
                this.owner.buildMenu();
                return Unit.INSTANCE;
            case 2:
                this.owner.buildMenu();
                return Unit.INSTANCE;
            case 3:
                this.owner.buildMenu();
                return Unit.INSTANCE;
            case 4:
                {
                    StreamSettingsMenu streamSettingsMenu;
                    // The dialog is built on the owner's activity and given to the task together
                    // with the owner and the number 12; the task then goes to AppGlobals.execute.
                    LoadingDialog loadingDialog = new LoadingDialog((streamSettingsMenu = this.owner).activity);
                    AppGlobals.execute(new ActionTask(streamSettingsMenu, 12, loadingDialog));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    StreamSettingsMenu streamSettingsMenu;
                    LoadingDialog loadingDialog = new LoadingDialog((streamSettingsMenu = this.owner).activity);
                    // Same pattern as kind 4, but with a LoadingTask and the number 16.
                    AppGlobals.execute(new LoadingTask(streamSettingsMenu, 16, loadingDialog));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    StreamSettingsMenu streamSettingsMenu;
                    ActionSheet actionSheet = new ActionSheet(4, new ContextWrapperAction(1, streamSettingsMenu = this.owner), "Catchup type", false);
                    Context context = BaseApplication.instance;
                    // The localized infinity label is the default entry and is put into the set
                    // first so it heads the list.
                    List list = Collections.singletonList((context == null ? null : context).getString(R.string.action_infinity));
                    CatchupType.Companion.getClass();
                    CatchupType[] types = (CatchupType[]) CatchupType.all.getValue();
                    ArrayList names = new ArrayList<>(types.length);
                    for (CatchupType type : types) {
                        // Each type contributes only the first entry of its names list as its
                        // label.
                        names.add((String) type.names.get(0));
                    }
                    // Duplicates are dropped and the rest sorted in natural string order, so first
                    // names "b", "a", "b" give "a", "b".
                    List sortedNames = CollectionsKt.sorted(CollectionsKt.toSet(names));
                    // the default entry comes first, followed by the known catchup types
                    LinkedHashSet set;
                    // singletonList is a Collection, so the first branch runs; the LinkedHashSet
                    // keeps insertion order.
                    if (list instanceof Collection) {
                        set = new LinkedHashSet<>(list);
                    } else {
                        set = new LinkedHashSet<>();
                        CollectionsKt.addAll(list, set);
                    }
                    // A type name equal to the default label is already in the set and is not
                    // added again, so the default keeps first place.
                    CollectionsKt.addAll(set, sortedNames);
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        // Each row runs a SettingsAction of kind 0 carrying the row's label, which
                        // stores it under the "a:t" attribute.
                        ActionSheet.addItem(actionSheet, name, null, null, false, false, null, null, null, null, null, false, null, null, null,
                                false, new SettingsAction(name, streamSettingsMenu, 0), 65534);
                    }
                    actionSheet.show(streamSettingsMenu.activity);
                    return Unit.INSTANCE;
                }
            default:
                this.owner.showMenu();
                return Unit.INSTANCE;
        }
    }
}
