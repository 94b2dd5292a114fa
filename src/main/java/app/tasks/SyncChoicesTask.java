/*
 * Builds and shows a sheet of five sync choices, each labelled from app string resources and bound
 * to one of the Function0 sync actions (full, files, cache, quick, dry run). All five actions
 * share this task's controller, title and message. When invoked, each one calls
 * SyncDialogs.launchSync with its own SyncOptions.
 */
package app.tasks;

import app.dialog.ActionSheet;
import app.icons.IconRes;
import app.core.AppGlobals;

import studio.daldefen.ottnavigator.BaseApplication;

public final class SyncChoicesTask implements Runnable {
    public final SyncDialogs controller;
    public final String title;
    public final String message;

    public SyncChoicesTask(SyncDialogs controller, String title, String message) {
        this.controller = controller;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // Any exception while reading strings or building or showing the sheet is logged through
        // AppGlobals.logException and swallowed, so run() never propagates an Exception. A failure
        // before show() means no sheet appears.
        try {
            ActionSheet sheet = new ActionSheet(
                6, null, 
                BaseApplication.instance.getString(2131952478), false);
            
            String fullRefreshLabel = BaseApplication.instance
                    .getString(2131951776);
            ActionSheet.addItem(
                sheet, fullRefreshLabel, null, null, false, false, new IconRes(53), 
                null, null, null, null, false, null, null, null, false, 
                new FullSyncAction(controller, title, message), 65502);
            
            String filesLabel = BaseApplication.instance
                    .getString(2131952193);
            ActionSheet.addItem(
                sheet, filesLabel, null, null, false, false, new IconRes(25), 
                null, null, null, null, false, null, null, null, false, 
                new FilesSyncAction(controller, title, message), 65502);
            
            // Reuses the previous item's label resource and appends a second resource in
            // parentheses: labels A and B give "A (B)", which tells this cache item apart from the
            // one above.
            String localFilesLabel = BaseApplication.instance
                    .getString(2131952193) + " (" +
                    BaseApplication.instance.getString(2131952242) + ")";
            ActionSheet.addItem(sheet, localFilesLabel, null, null, false, false, new IconRes(83), 
                    null, null, null, null, false, null, null, null, false, 
                    new CacheSyncAction(controller, title, message), 65502);
            
            String quickRefreshLabel = BaseApplication.instance
                    .getString(2131952237);
            ActionSheet.addItem(sheet, quickRefreshLabel, null, null, false, false, new IconRes(72), 
                    null, null, null, null, false, null, null, null, false, 
                    new QuickSyncAction(controller, title, message), 65502);
            
            String dryRunLabel = BaseApplication.instance
                    .getString(2131952363);
            ActionSheet.addItem(sheet, dryRunLabel, null, null, false, false, new IconRes(73), 
                    null, null, null, null, false, null, null, null, false, 
                    new DryRunSyncAction(controller, title, message), 65502);
            
            // Shown on the controller's activity, which must therefore be usable here; the sync
            // actions read the same field later.
            sheet.show(controller.activity);
        } catch (Exception e) {
            AppGlobals.logException(e, null);
        }
    }
}
