/*
 * Lays out a horizontal row made of a video spacer and a left and a right description panel beside
 * a vertical grid, dividing 100 weight units between them. The spacer receives the list-size
 * share, and the list-position preference decides which panel gets the rest. A panel is then made
 * visible only when its share reaches 30 and descriptions are enabled. When the main activity
 * reports ready, the spacer takes the full 100 and both panels stay hidden.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.channel.actions.UiUtils;

import app.menu.PrefKeys;
import app.menu.Settings2;

import studio.daldefen.ottnavigator.R;

public final class ListWDesc extends FrameLayout {
    public final VerticalGridView grid;
    public final View heading;
    public final ShowDescriptionView leftDescription;
    public final View listHeading;
    public final View listHeadingLeft;
    public final View listHeadingRight;
    public final TextView listHeadingText;
    public final ShowDescriptionView rightDescription;

    public ListWDesc(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.list_descr_container, this);
        this.leftDescription = (ShowDescriptionView) findViewById(R.id.leftDescription);
        this.rightDescription = (ShowDescriptionView) findViewById(R.id.rightDescription);
        View spacer = findViewById(R.id.videoSpacer);
        this.grid = (VerticalGridView) findViewById(R.id.grid);
        this.heading = findViewById(R.id.heading);
        this.listHeading = findViewById(R.id.listHeading);
        this.listHeadingLeft = findViewById(R.id.listHeadingLeft);
        this.listHeadingRight = findViewById(R.id.listHeadingRight);
        this.listHeadingText = (TextView) findViewById(R.id.listHeadingText);
        UiUtils uiUtils = UiUtils.INSTANCE;
        boolean isMainReady = UiUtils.isMainReady(UiUtils.findActivity(context));
        // Spacer share: 55 in edit mode, 100 when the main activity is ready (leaving nothing for
        // the panels), otherwise the listSize preference.
        int i = isInEditMode() ? 55 : isMainReady ? 100 : PrefKeys.listSize.getInt();
        // -1 sends all remaining width to the right panel; 0 and 1 come from the listPos
        // preference.
        int i2 = (isInEditMode() || isMainReady) ? -1 : PrefKeys.listPos.getInt();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) spacer.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.leftDescription.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.rightDescription.getLayoutParams();
        if (i2 != -1) {
            // Position 0 splits the remainder evenly: a size of 40 gives 30 left, 30 right and 40
            // for the spacer.
            if (i2 == 0) {
                layoutParams3.weight = (100.0f - (float) i) / 2.0f;
                layoutParams2.weight = (100.0f - (float) i) / 2.0f;
                layoutParams.weight = (float) i;
            } else if (i2 == 1) {
                layoutParams2.weight = (float) (100 - i);
                layoutParams3.weight = 0.0f;
                layoutParams.weight = (float) i;
            }
        } else {
            // For example, in edit mode a size of 55 leaves 45 for the right panel.
            layoutParams2.weight = 0.0f;
            layoutParams3.weight = (float) (100 - i);
            layoutParams.weight = (float) i;
        }
        // A description panel is only shown when it gets at least 30% of the width.
        if (isInEditMode() || (Settings2.ListShowDesc.getBoolean(true) && !isMainReady)) {
            if (layoutParams2.weight < 30.0f && layoutParams3.weight < 30.0f) {
                // 4 is View.INVISIBLE, so a hidden panel still keeps its weighted width and the
                // spacer does not grow.
                this.leftDescription.setVisibility(4);
                this.rightDescription.setVisibility(4);
            } else if (layoutParams3.weight >= 30.0f) {
                this.leftDescription.setVisibility(4);
                this.rightDescription.setVisibility(0);
            } else {
                this.leftDescription.setVisibility(0);
                this.rightDescription.setVisibility(4);
            }
        } else {
            this.leftDescription.setVisibility(4);
            this.rightDescription.setVisibility(4);
        }
        // Writing the params back applies the new weights.
        spacer.setLayoutParams(layoutParams);
        this.leftDescription.setLayoutParams(layoutParams2);
        this.rightDescription.setLayoutParams(layoutParams3);
    }

    public final VerticalGridView getGrid() {
        return this.grid;
    }

    public final View getListHeading() {
        return this.listHeading;
    }

    public final View getListHeadingLeft() {
        return this.listHeadingLeft;
    }

    public final View getListHeadingRight() {
        return this.listHeadingRight;
    }

    public final TextView getListHeadingText() {
        return this.listHeadingText;
    }
}
