/*
 * Click handler for the picker: kind 0 jumps the slot to the start, and any other kind moves it
 * forward one through next().
 */
package app.dialog;

import android.view.View;

public final class ItemResetListener implements View.OnClickListener {

    public final int kind;
    public final ItemPickerDialog owner;

    public ItemResetListener(ItemPickerDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemPickerDialog owner = this.owner;
                // Redraws only when the slot actually moves.
                if (owner.index > 0) {
                    owner.index = 0;
                    owner.rebuildColumns();
                }
                break;
            default:
                this.owner.next();
        }
    }
}
