/*
 * Builds one ItemClickListener from the row's sheet, item, payload, adapter and holder when
 * constructed, and forwards each click to it unchanged.
 */
package app.dialog;

import android.view.View;

import androidx.leanback.widget.Presenter;

/** ItemClickListener under the name ActionSheet's rows use: dispatch, then onSelected and rebind. */
public final class ClickDispatchListener implements View.OnClickListener {
    public final ItemClickListener listener;

    public ClickDispatchListener(ActionSheet sheet, ActionSheet.ActionItem item, Object payload, ActionSheet.ItemAdapter adapter, Presenter.ViewHolder holder) {
        this.listener = new ItemClickListener(sheet, item, payload, adapter, holder);
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed on as received.
        this.listener.onClick(view);
    }
}
