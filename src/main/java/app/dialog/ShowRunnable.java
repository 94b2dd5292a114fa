/*
 * One tick of a timed row's countdown. While the sheet's dialog is showing and the holder still
 * displays this item's text, it either dispatches the item once the timer's duration has passed
 * since the sheet was last bound, or rebinds the row. Rebinding redraws the progress and posts the
 * next tick 50 ms later. Any exception is logged.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppGlobals;
import app.core.DelayedAction;

@SuppressWarnings({"DataFlowIssue", "ResultOfMethodCallIgnored", "IfCanBeSwitch", "RedundantSuppression", "Guava", "OptionalUsedAsFieldOrParameterType"})
public final class ShowRunnable implements Runnable {
    public final Presenter.ViewHolder vh;
    public final Object item;
    public final ActionSheet.ActionItem actionItem;
    public final DelayedAction timer;
    public final ActionSheet sheet;
    public final ActionSheet.ItemAdapter adapter;
    public final ActionSheet.ItemHolder holder;

    public ShowRunnable(ActionSheet paramActionSheet, ActionSheet.ItemHolder paramItemHolder, Object paramObject1, DelayedAction paramDelayedAction, ActionSheet.ActionItem paramActionItem, ActionSheet.ItemAdapter paramItemAdapter, Presenter.ViewHolder paramViewHolder) {
        sheet = paramActionSheet;
        holder = paramItemHolder;
        item = paramObject1;
        timer = paramDelayedAction;
        actionItem = paramActionItem;
        adapter = paramItemAdapter;
        vh = paramViewHolder;
    }

    @Override
    public final void run() {
        try {
            CompactDialog dialog = sheet.dialog;
            if (dialog != null) {
                Dialog d = dialog.dialog;
                // The text comparison stops the loop once the holder shows another row, and a
                // closed dialog also ends it.
                if (d != null && d.isShowing() && Intrinsics.areEqual(holder.subtitle.getText(), ((ActionSheet.ActionItem) item).text)) {
                    // Example: lastShownTime 10000 and durationMs 3000; a tick at 13001
                    // dispatches, while one at 12500 rebinds.
                    if (System.currentTimeMillis() + AppGlobals.timeOffset - sheet.lastShownTime > timer.durationMs) {
                        Activity currentActivity = sheet.activity;
                        ActionSheet.dispatchItem(sheet, currentActivity, actionItem);

                    } else {
                        adapter.onBindViewHolder(vh, item);
                    }
                }
            }

        } catch (Exception e) {
            AppGlobals.logException(e, null);
        }
    }

}
