/*
 * Click handler for the picker: kind 0 steps back one slot, kind 1 jumps to the last slot, and
 * other kinds confirm.
 */
package app.dialog;

import android.view.View;

public final class ItemStepListener implements View.OnClickListener {

    public final int kind;
    public final ItemPickerDialog owner;

    public ItemStepListener(ItemPickerDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemPickerDialog owner = this.owner;
                int index = owner.index;
                // Stops at slot 0 and skips the redraw there.
                if (index > 0) {
                    owner.index = index - 1;
                    owner.rebuildColumns();
                }
                break;
            case 1:
                ItemPickerDialog owner2 = this.owner;
                int index2 = owner2.index;
                if (index2 < owner2.items.size()) {
                    // Jumps straight to items.size(), the slot after the last item.
                    owner2.index = owner2.items.size();
                    owner2.rebuildColumns();
                }
                break;
            default:
                ItemPickerDialog owner3 = this.owner;
                // The slot goes to onSelect only when it differs from items.indexOf(current); the
                // dialog closes in every case.
                if (owner3.index != owner3.items.indexOf(owner3.current)) {
                    owner3.onSelect.invoke(Integer.valueOf(owner3.index));
                }
                owner3.dismissDialog();
        }
    }
}
