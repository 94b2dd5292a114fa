/*
 * Runs a multi-choice picker over a fixed item list, keeping the choices in the insertion-ordered
 * selected set. selectAndShow seeds the set from preSelected and builds the sheet. showDialog
 * builds a fresh ActionSheet each time: a "selected / total" header, two action rows that receive
 * onConfirm and this dialog, and one checkable row per item labelled through labelOf. Row state is
 * read from selected at build time, so the sheet must be rebuilt to show changes.
 */
package app.activity;

import android.app.Activity;

import app.dialog.ActionSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.icons.IconRes;
import app.playlist2.CategoryLoadTask;
import app.tasks.ActionTask;
import app.tasks.PlayerTask;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public final class MultiSelectDialog<T> {

    public final Activity activity;
    public final List<T> items;
    public final Function0<Unit> onDismiss;
    public final Function1<T, String> labelOf;
    /**
     * Insertion-ordered, so choices keep the order they were added in, and adding an item twice
     * leaves one entry. Nothing in this class clears the set, so calling selectAndShow again adds
     * to the earlier choices.
     */
    public final LinkedHashSet<T> selected;

    public MultiSelectDialog(Activity activity, List<T> items,
                             Function0<Unit> onDismiss, Function1<T, String> labelOf) {
        this.activity = activity;
        this.items = items;
        this.onDismiss = onDismiss;
        this.labelOf = labelOf;
        this.selected = new LinkedHashSet<>();
    }

    public final void selectAndShow(Collection<? extends T> preSelected,
                        Function2<? super Collection<? extends T>, ? super Collection<? extends T>, Unit> onConfirm) {
        // With no items no sheet is built: onDismiss runs when it is present, and preSelected is
        // ignored.
        if (items.isEmpty()) {
            if (onDismiss != null) onDismiss.invoke();
            return;
        }
        if (preSelected != null) selected.addAll(preSelected);
        showDialog(onConfirm);
    }

    public final void showDialog(Function2<? super Collection<? extends T>, ? super Collection<? extends T>, Unit> onConfirm) {
        ActionSheet dialog = new ActionSheet(5, onDismiss, null, false);

        // Both counts are read once per build, so the header reads, for example, "2 / 5" with two
        // of five items chosen. It only changes when showDialog runs again.
        int selectedCount = selected.size();
        int totalCount = items.size();
        ActionSheet.addLine(dialog, selectedCount + " / " + totalCount, null, 2);

        ActionSheet.addItem(dialog, BaseApplication.application.getString(2131952556),
            null, null, false, false, new IconRes(24), null, null, null, null, false,
            null, null, null, false, new ActionTask(onConfirm, 15, this), 65502);

        ActionSheet.addItem(dialog, BaseApplication.application.getString(2131952114),
            null, null, false, false, new IconRes(79), null, null, null, null, false,
            null, null, null, false, new PlayerTask(this, 14, onConfirm), 65502);

        String title = dialog.title;
        if (title != null) dialog.addTitle(title);

        for (T item : items) {
            String label = labelOf.invoke(item);
            // Each row's check mark reflects the set at this moment; the row itself is handed this
            // dialog, the item and the sheet.
            boolean isChecked = selected.contains(item);
            ActionSheet.addItem(dialog, label, null, new CategoryLoadTask(this, item, dialog, 17),
                false, false, null, null, null, null, isChecked, false,
                null, null, null, false, new PlayerTask(this, 15, item), 64506);
        }

        dialog.show(activity);
    }
}
