/*
 * Reacts to an item passed in by a browse host (BrowseScreen2), with kind choosing one of three
 * reactions. Kind 0 selects the item in one of the host's two adapters and focuses the matching
 * grid. Kind 1 refreshes the visible description and the backdrop. Other kinds do the same, but
 * also pass a kind-0 DescriptionUpdater into the description update and write a position counter.
 */
package app.actions;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.BaseGridView;
import app.epg.model.ItemKind;
import app.grid.GridBridge;
import app.playlist3.VodItem;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusUpdater implements Function1 {

    public final int kind;
    public final BrowseScreen2 host;

    public FocusUpdater(BrowseScreen2 vodFragment, int i) {
        this.kind = i;
        this.host = vodFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                VodItem data = (VodItem) obj;
                // Series, seasons and episodes go to the secondary adapter only when visibleLazy
                // yields true; every other item, or any item when it yields false, goes to the
                // main adapter and cardRow.
                if (((Boolean) this.host.visibleLazy.getValue()).booleanValue() && (data.type == ItemKind.SERIES || data.type == ItemKind.SEASON || data.type == ItemKind.EPISODE)) {
                    GridBridge<VodItem> gridBridge = this.host.secondaryAdapter;
                    if (gridBridge != null) {
                        // With no secondary adapter the selection is skipped, but gridView still
                        // gets focus.
                        gridBridge.selectItem(data, null);
                    }
                    View view = this.host.gridView;
                    (view != null ? view : null).requestFocus();
                    return Unit.INSTANCE;
                }
                GridBridge<VodItem> gridBridge2 = this.host.mainAdapter;
                (gridBridge2 == null ? null : gridBridge2).selectItem(data, null);
                View view2 = this.host.cardRow;
                (view2 != null ? view2 : null).requestFocus();
                return Unit.INSTANCE;
            case 1:
                VodItem data2 = (VodItem) obj;
                View view3 = this.host.descriptionView;
                // Visibility 0 is View.VISIBLE, so an invisible or gone description panel is not
                // refreshed; the backdrop is updated either way.
                if ((view3 == null ? null : view3).getVisibility() == 0) {
                    ShowDescriptionView descriptionView = this.host.descriptionView;
                    ShowDescriptionView.scheduleUpdate(14, null, data2, descriptionView != null ? descriptionView : null, false, false);
                }
                this.host.updateBackdrop(data2);
                return Unit.INSTANCE;
            default:
                VodItem item = (VodItem) obj;
                View view4 = this.host.descriptionView;
                if ((view4 == null ? null : view4).getVisibility() == 0) {
                    ShowDescriptionView descriptionView2 = this.host.descriptionView;
                    ShowDescriptionView.scheduleUpdate(6, new DescriptionUpdater(this.host, item, 0), item, descriptionView2 != null ? descriptionView2 : null, false, false);
                }
                TextView textView = this.host.infoView;
                if (textView != null) {
                    BaseGridView gridRow = this.host.cardRow;
                    // Selected positions start at 0, so 1 is added: the third card of 40 entries
                    // shows 3/40.
                    int position = (gridRow == null ? null : gridRow).getSelectedPosition() + 1;
                    GridBridge<VodItem> gridBridge3 = this.host.mainAdapter;
                    textView.setText(position + "/" + (gridBridge3 != null ? gridBridge3 : null).store.entries.size());
                }
                this.host.updateBackdrop(item);
                return Unit.INSTANCE;
        }
    }
}
