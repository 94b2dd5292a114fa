package app.guide;

import android.widget.TextView;

import app.grid.GridBridge;

/**
 * The views of one guide section: its title and the grid of its items, as the section's list update
 * (DialogCallback kind 2: title, items, selection) fills them. BrowseController builds the same pair.
 */
public final class GuideSectionViews {

    private GuideSectionViews() {
    }

    public static final class Holder {
        public TextView titleView;
        public GridBridge<Object> gridBridge;

        public Holder(TextView titleView, GridBridge<Object> gridBridge) {
            this.titleView = titleView;
            this.gridBridge = gridBridge;
        }
    }
}
