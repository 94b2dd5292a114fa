/*
 * Lets the user choose a new position for one item in a list. Showing the dialog removes the item
 * from the list, displays its label, and lays out up to three numbered rows before the current
 * slot and three after it, in two columns. The listeners wired to its buttons move index and
 * redraw through rebuildColumns(). The OK button can pass the chosen slot to onSelect, then closes
 * the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.actions.KeyEventHandler;
import app.channel.actions.UiUtils;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.playlist2.CategoryLoadTask;
import app.player.SwitchDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

public final class ItemPickerDialog extends BaseDialog {

    public final Object current;
    /**
     * Slot index into items after the current item is removed: 0 places it first and items.size()
     * places it last.
     */
    public int index;
    public final ArrayList<Object> items;
    public final Function1<Integer, Unit> onSelect;
    public LinearLayout beforeColumn;
    public LinearLayout afterColumn;
    public LayoutInflater inflater;

    public ItemPickerDialog(ArrayList items, Object current, CategoryLoadTask onSelect) {
        super(10);
        this.items = items;
        this.current = current;
        this.onSelect = onSelect;
        // The index is -1 when current is absent, in which case show2 shows nothing.
        this.index = items.indexOf(current);
    }

    /**
     * Builds a row label. A non-null num is shown one-based through concatPrefix, and values that
     * are neither Channel nor ChannelGroup read "??". Example: num 0 and a channel named News
     * gives a label built from 1 followed by "News".
     */
    public static String formatLabel(Object item, Integer num) {
        String str;
        if (num != null) {
            str = SwitchDispatcher.concatPrefix(num + 1, ". ");
        } else {
            str = "";
        }
        String displayName = item instanceof Channel ? ((Channel) item).displayName : item instanceof ChannelGroup ? ((ChannelGroup) item).name : "??";
        return "" + str + displayName;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_item_picker;
    }

    @Override
    public final void show2(Activity activity) {
        // Does nothing for an empty list or for an item that is not in it.
        if (!this.items.isEmpty() && this.index != -1) {
            // Removing the item first makes index count the items before the slot, which
            // rebuildColumns relies on.
            this.items.remove(this.current);
            UiUtils uiUtils = UiUtils.INSTANCE;
            UiUtils.isMainReady(activity);
            super.show2(activity);
            this.inflater = LayoutInflater.from(activity);
            Dialog dialog = this.dialog;
            AppDialog appDialog = null;
            if (dialog == null) {
                dialog = null;
            }
            this.beforeColumn = (LinearLayout) dialog.findViewById(R.id.beforeColumn);
            Dialog dialog2 = this.dialog;
            if (dialog2 == null) {
                dialog2 = null;
            }
            ((TextView) dialog2.findViewById(R.id.valueTextView)).setText(formatLabel(this.current, null));
            Dialog dialog3 = this.dialog;
            if (dialog3 == null) {
                dialog3 = null;
            }
            this.afterColumn = (LinearLayout) dialog3.findViewById(R.id.afterColumn);
            // Must follow the lookups of the inflater and both columns, which rebuildColumns uses.
            rebuildColumns();
            Dialog dialog4 = this.dialog;
            if (dialog4 == null) {
                dialog4 = null;
            }
            // btnLess steps back one slot, btnReset jumps to the first slot, btnMore jumps to the
            // last slot, and btnReverse steps forward one.
            dialog4.findViewById(R.id.btnLess).setOnClickListener(new ItemStepListener(this, 0));
            Dialog dialog5 = this.dialog;
            if (dialog5 == null) {
                dialog5 = null;
            }
            dialog5.findViewById(R.id.btnReset).setOnClickListener(new ItemResetListener(this, 0));
            Dialog dialog6 = this.dialog;
            if (dialog6 == null) {
                dialog6 = null;
            }
            dialog6.findViewById(R.id.btnMore).setOnClickListener(new ItemStepListener(this, 1));
            Dialog dialog7 = this.dialog;
            if (dialog7 == null) {
                dialog7 = null;
            }
            dialog7.findViewById(R.id.btnReverse).setOnClickListener(new ItemResetListener(this, 1));
            Dialog dialog8 = this.dialog;
            if (dialog8 == null) {
                dialog8 = null;
            }
            View findViewById = dialog8.findViewById(R.id.btnOK);
            findViewById.setOnClickListener(new ItemStepListener(this, 2));
            findViewById.setOnKeyListener(new KeyEventHandler(3, this));
            findViewById.requestFocus();
            AppDialog appDialog2 = this.dialog;
            if (appDialog2 != null) {
                appDialog = appDialog2;
            }
            appDialog.show();
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.item_topic_action;
    }

    /**
     * Stops at items.size(), the slot after the last item; for example, with 4 remaining items the
     * index goes no higher than 4.
     */
    public final void next() {
        if (this.index < this.items.size()) {
            this.index++;
            rebuildColumns();
        }
    }

    /** next() under the name the key handler uses. */
    public final void moveDown() {
        next();
    }

    /** Redraws the rows around the index after it was moved. */
    public final void refresh() {
        rebuildColumns();
    }

    /**
     * Rows for both columns are inflated against beforeColumn only for layout parameters and are
     * not attached; the caller adds each one.
     */
    public final View createRow(int i) {
        LayoutInflater layoutInflater = this.inflater;
        if (layoutInflater == null) {
            layoutInflater = null;
        }
        LinearLayout linearLayout = this.beforeColumn;
        if (linearLayout == null) {
            linearLayout = null;
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_item_picker_content, linearLayout, false);
        ((TextView) inflate.findViewById(R.id.labelTextView)).setText(formatLabel(this.items.get(i), Integer.valueOf(i)));
        return inflate;
    }

    public final void rebuildColumns() {
        LinearLayout linearLayout = this.beforeColumn;
        LinearLayout linearLayout2 = null;
        if (linearLayout == null) {
            linearLayout = null;
        }
        linearLayout.removeAllViews();
        LinearLayout linearLayout3 = this.afterColumn;
        if (linearLayout3 != null) {
            linearLayout2 = linearLayout3;
        }
        linearLayout2.removeAllViews();
        // Example: index 5 with 8 items shows rows 2 to 4 before the slot and rows 5 to 7 after
        // it; index 0 leaves the first column empty, and index 8 leaves the second empty.
        int max = Math.max(this.index - 3, 0);
        int i = this.index;
        for (int i2 = max; i2 < i; i2++) {
            LinearLayout linearLayout4 = this.beforeColumn;
            if (linearLayout4 == null) {
                linearLayout4 = null;
            }
            linearLayout4.addView(createRow(i2));
        }
        int min = Math.min(this.index + 3, this.items.size());
        for (int i3 = this.index; i3 < min; i3++) {
            LinearLayout linearLayout5 = this.afterColumn;
            if (linearLayout5 == null) {
                linearLayout5 = null;
            }
            linearLayout5.addView(createRow(i3));
        }
    }
}
