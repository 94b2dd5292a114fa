/*
 * Builds a letter index over a list of program entries. Kind 0 shows an action sheet with an "all"
 * item and one item per initial letter with its count. Any other kind runs the owner action over
 * the whole list with no letter.
 */
package app.actions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.dialog.ActionSheet;
import app.epg2.ChannelEntries.EpgKey;
import app.epg2.ChannelEntries.ProgramEntry;
import app.icons.IconRes;
import app.playlist2.BackgroundTask;
import app.tasks.ActionTask2;
import studio.daldefen.ottnavigator.BaseApplication;

public final class LetterGroupAction implements Function0 {
    public final int kind;

    public final Action owner;

    public final List list;

    public final EpgKey group;

    public LetterGroupAction(Action owner, ArrayList list, EpgKey group, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.group = group;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Action action = this.owner;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                ArrayList arrayList = (ArrayList) list;
                // The sheet is built with an ActionTask2 over the same list and group, and the
                // first line shows the owner host's label.
                ActionSheet actionSheet = new ActionSheet(4, new ActionTask2(action, arrayList, group, 15), context.getString(2131951700), false);
                ActionSheet.addLine(actionSheet, action.host.label, null, 2);
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                // The "all" item re-creates this action with kind 1, which runs the owner over the
                // full list.
                ActionSheet.addItem(actionSheet, context2.getString(2131951776), null, null, false, false, new IconRes(12), null, null, null, null, false, null, null, null, false, new LetterGroupAction(action, arrayList, group, 1), 65502);
                // Counts the names by their upper-cased first letter
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // Every URL string of every entry adds one count, so an entry with three URLs
                    // adds three. For example, "abc", "Abd" and "x" give A=2 and X=1. One empty
                    // string aborts the whole sheet with NoSuchElementException.
                    for (String label : ((ProgramEntry) it.next()).urls) {
                        if (label.length() == 0) {
                            throw new NoSuchElementException("Char sequence is empty.");
                        }
                        String letter = String.valueOf(Character.toUpperCase(label.charAt(0)));
                        Integer num = (Integer) linkedHashMap.get(letter);
                        int count = num != null ? num.intValue() : 0;
                        linkedHashMap.put(letter, count + 1);
                    }
                }
                // The letters are ordered by the ArchiveCache(4) comparator before they become
                // items. Without it they would follow the map's first-seen order.
                Iterator it2 = CollectionsKt.sortedWith(linkedHashMap.entrySet(), new ArchiveCache(4)).iterator();
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    String str19 = (String) entry.getKey();
                    // Item labels read like "A  (2)". Each item's BackgroundTask receives the
                    // letter along with the list and group.
                    ActionSheet.addItem(actionSheet, str19 + "  (" + ((Number) entry.getValue()).intValue() + ')', null, null, false, false, null, null, null, null, null, false, null, null, null, false, new BackgroundTask(action, (ArrayList) list, group, str19, 7), 65534);
                }
                actionSheet.show(action.activity);
                return Unit.INSTANCE;
            }
            default:
                this.owner.run((ArrayList) list, group, null);
                return Unit.INSTANCE;
        }
    }
}
