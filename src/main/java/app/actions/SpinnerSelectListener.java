/*
 * Reveals the fragment's button once the user picks a spinner position other than the one
 * updateFields selected.
 */
package app.actions;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int initialPosition;
    public final ProviderEditFragment fragment;

    public SpinnerSelectListener(final int initialPosition, final ProviderEditFragment fragment) {
        this.initialPosition = initialPosition;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // With an initial position of -1, which means no stored match, any selected position
        // counts as a change.
        if (position != this.initialPosition) {
            this.fragment.setButtonVisible(true);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
