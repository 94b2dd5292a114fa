package app.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import app.grid.GridBridge;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The view that shows a guide list screen (ChannelRepository): a title above one vertical list in
 * the given root. It sets the screen's handlers, shows each level the screen hands it (its cards
 * open the clicked items through the screen) and starts it with browse(). navigator is the screen
 * the back key goes to.
 */
public class BrowseController {
    public final ViewGroup root;
    public final Activity activity;
    public final ChannelRepository navigator;
    public final TextView titleView;
    public final VerticalGridView gridView;
    public final GridBridge<Object> bridge;

    @SuppressWarnings("unchecked")
    public BrowseController(ViewGroup root, Activity activity, RowsPresenter presenter, boolean focusFirst) {
        this.root = root;
        this.activity = activity;
        this.navigator = (ChannelRepository) presenter;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        this.titleView = new TextView(activity);
        this.gridView = new VerticalGridView(activity);
        column.addView(this.titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(this.gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ChannelRepository screen = this.navigator;
        // The cards open their items when clicked; the bridge's item callback, which runs on every
        // selection, stays unset, so moving the focus opens nothing. Bits: no selected listener,
        // key listener or row callback, no touch fallback, the default item filter, one column.
        this.bridge = new GridBridge<>(this.gridView, null, screen.createPresenterSelector(), null, null, null, false, null, 0, 0, 3882);
        if (screen.consumer == null && presenter.itemAction != null) {
            screen.consumer = presenter.itemAction;
        }
        screen.uiAction = new Function3<String, List<?>, Object, Unit>() {
            @Override
            public Unit invoke(String title, List<?> items, Object focus) {
                titleView.setText(title);
                bridge.setItems((List<Object>) items);
                if (focus != null) {
                    bridge.select(focus, null);
                } else if (focusFirst && !items.isEmpty()) {
                    bridge.setSelectedPosition(0);
                }
                gridView.requestFocus();
                return Unit.INSTANCE;
            }
        };
        screen.retryHandler = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                root.removeView(column);
                return Unit.INSTANCE;
            }
        };
        screen.focusHandler = new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object item) {
                bridge.select(item, null);
                return Unit.INSTANCE;
            }
        };
        screen.browse();
    }
}
