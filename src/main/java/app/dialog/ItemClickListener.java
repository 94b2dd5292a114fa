/*
 * Handles a click on one entry of an ActionSheet. It first passes the item and the sheet's
 * activity to ActionSheet.dispatchItem. If the payload's onSelected callback is set, it then
 * invokes the callback and rebinds the adapter's view holder so the row shows any change the
 * callback made.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final ActionSheet.ActionItem option;
    public final Object payload;
    public final ActionSheet host;
    public final ActionSheet.ItemAdapter callback;
    public final androidx.leanback.widget.Presenter.ViewHolder adapterHolder;

    public ItemClickListener(ActionSheet actionSheet, ActionSheet.ActionItem actionItem, Object obj, ActionSheet.ItemAdapter itemAdapter, androidx.leanback.widget.Presenter.ViewHolder viewHolder) {
        this.host = actionSheet;
        this.option = actionItem;
        this.payload = obj;
        this.callback = itemAdapter;
        this.adapterHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ActionSheet.ItemAdapter sheetCallback = this.callback;
        androidx.leanback.widget.Presenter.ViewHolder callbackHolder = this.adapterHolder;
        ActionSheet sheet = this.host;
        Activity activity = this.host.activity;
        if (activity == null) {
            activity = null;
        }
        ActionSheet.dispatchItem(sheet, activity, this.option);
        // The payload must be an ActionSheet.ActionItem. Any other type fails the cast, which is
        // outside the try block.
        Object payload = this.payload;
        Function1 callback = ((ActionSheet.ActionItem) payload).onSelected;
        if (callback != null) {
            // The callback and the rebind share one try block. If the callback throws, the rebind
            // is skipped and the error is logged.
            try {
                callback.invoke(payload);
                sheetCallback.bindItem(callbackHolder, payload);
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        }
    }
}
