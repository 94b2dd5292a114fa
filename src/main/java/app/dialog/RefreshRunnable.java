/*
 * Moves focus back to the sheet's grid through its GridBridge when run, logging any exception
 * instead of throwing, including the one raised when gridController is still null.
 */
package app.dialog;

import app.core.AppGlobals;
import app.grid.GridBridge;

@SuppressWarnings({"DataFlowIssue", "ResultOfMethodCallIgnored", "IfCanBeSwitch", "RedundantSuppression", "Guava", "OptionalUsedAsFieldOrParameterType"})
public final class RefreshRunnable implements Runnable {
    public final ActionSheet sheet;

    public RefreshRunnable(ActionSheet paramActionSheet) {
        sheet = paramActionSheet;
    }

    @Override
    public final void run() {
        try {
            GridBridge<ActionSheet.ActionItem> controller = sheet.gridController;
            controller.requestFocus();

        } catch (Exception e) {
            AppGlobals.logException(e, null);
        }
    }

}
