/*
 * Two actions around one checklist sheet of active playlist entries. Kind 0 builds the sheet. It
 * seeds a set of selected entry ids from the saved selection, or with all active ids when none is
 * saved. That set is shared with every row's toggle and refresh callbacks and with the final row's
 * EntryAction. Any other kind is the sheet's second constructor argument and asks the owning
 * CacheDialog to reload.
 */
package app.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.cast.PlaylistStore;
import app.epg.AppStartup;
import app.dialog.ActionTask2;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class FilterMenuAction implements Function0 {
    public final int kind;
    public final CacheDialog owner;

    public FilterMenuAction(CacheDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    CacheDialog dialog = this.owner;
                    // Mutable id set owned by this sheet. Rows change it and read it back, so all
                    // of them must get this same instance.
                    HashSet parent = new HashSet<>();
                    List<PlaylistStore.Entry> activeEntries = PlaylistStore.activeEntries;
                    int[] ids = AppStartup.getSelectedIds();
                    // Without a saved selection every active entry is selected.
                    if (ids.length == 0) {
                        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(activeEntries, 10));
                        Iterator<PlaylistStore.Entry> iterator = activeEntries.iterator();
                        while (iterator.hasNext()) {
                            destination.add(Integer.valueOf(iterator.next().id));
                        }
                        parent.addAll(destination);
                    } else {
                        // length is at least 1 in this branch. One id yields a singleton list and
                        // more yield a copied list. Example: saved ids {4, 7} seed the set with 4
                        // and 7.
                        int length = ids.length;
                        List selected;
                        if (length != 0) {
                            if (length != 1) {
                                ArrayList idList = new ArrayList<>(ids.length);
                                selected = idList;
                                for (int id : ids) {
                                    idList.add(Integer.valueOf(id));
                                }
                            } else {
                                selected = Collections.singletonList(ids[0]);
                            }
                        } else {
                            selected = EmptyList.INSTANCE;
                        }
                        parent.addAll(selected);
                    }
                    String title = BaseApplication.instance.getString(2131952235);
                    // Passed in the slot where ProgramMenu passes its onDismiss, with kind 1, so
                    // invoking it reloads the owner.
                    FilterMenuAction next2 = new FilterMenuAction(dialog, 1);
                    ActionSheet menu = new ActionSheet(4, next2, title, false);
                    for (PlaylistStore.Entry entry : activeEntries) {
                        String name = entry.name;
                        // Sets only the initial check state; later changes come from the row's
                        // ToggleAction and ActionTask2.
                        boolean z3 = parent.contains(entry.id);
                        ActionSheet.addItem(menu, name, null, new ActionTask2(parent, 27, entry), false, false, null,
                                null, null, null, z3, false, null, null, null, false,
                                new ToggleAction(parent, 3, entry), 64506);
                    }
                    // Extra row after all the entries; its EntryAction gets the same set and the
                    // dialog.
                    ActionSheet.addItem(menu, BaseApplication.instance.getString(2131952556), null, null, false, false,
                            null, 306, null, null, null, false, null, null, null, false,
                            new EntryAction(parent, 3, dialog), 65470);
                    menu.show(dialog.activity);
                    return Unit.INSTANCE;
                }
            default:
                // Any kind other than 0 lands here.
                this.owner.reload();
                return Unit.INSTANCE;
        }
    }

    /**
     * A row's onSelected in the entry sheet, under the name ActionTask2 it has here (this nested class
     * is what ActionTask2 names inside FilterMenuAction): after the row's ToggleAction changed the
     * set, it shows the row checked when the entry's id is in the set; the row then rebinds.
     */
    static final class ActionTask2 implements kotlin.jvm.functions.Function1<ActionSheet.ActionItem, Unit> {
        final java.util.Set parent;
        final int kind;
        final PlaylistStore.Entry entry;

        ActionTask2(java.util.Set parent, int kind, PlaylistStore.Entry entry) {
            this.parent = parent;
            this.kind = kind;
            this.entry = entry;
        }

        @Override
        public final Unit invoke(ActionSheet.ActionItem item) {
            // Example: if the set holds {3} after a toggle, entry 3's row is checked and entry 5's
            // row is not.
            item.setChecked(this.parent.contains(this.entry.id));
            return Unit.INSTANCE;
        }
    }
}
