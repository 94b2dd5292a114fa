/*
 * Shows a sheet of the given folders, where picking one saves that folder's path as the icon
 * folder through ClearIconsAction; if the list is empty, it shows a message instead. The optional
 * weak activity reference only decides whether anything is shown. The sheet and the message go to
 * the MenuContext's activity, and OptionalCallbackAction hands that context's callback to the
 * sheet.
 */
package app.menu;

import android.app.Activity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.ActionSheet;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class FileListDialogTask implements Runnable {
    public final WeakReference activityRef;
    public final List files;
    public final MenuContext item;

    /** The same, for a folder list handed in as any List. */
    public FileListDialogTask(WeakReference weakReference, List list, MenuContext menuContext) {
        // An ArrayList is kept as the same object, not copied, so changes the caller makes later
        // show up when run executes; any other list is copied.
        this(weakReference, list instanceof ArrayList ? (ArrayList) list : new ArrayList(list), menuContext);
    }

    public FileListDialogTask(WeakReference weakReference, ArrayList list, MenuContext menuContext) {
        this.activityRef = weakReference;
        this.files = list;
        this.item = menuContext;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            WeakReference weakReference = this.activityRef;
            // A null reference skips this check; a cleared or finishing activity ends the run with
            // nothing shown.
            if (weakReference != null) {
                Activity activity = (Activity) weakReference.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            }
            List list = this.files;
            MenuContext menuContext = this.item;
            if (list.isEmpty()) {
                UiUtils.showMessageSafely(menuContext.activity, BaseApplication.instance.getString(R.string.SelectOption_Icons_None), null);
                return;
            }
            ActionSheet actionSheet = new ActionSheet(4, new OptionalCallbackAction(menuContext), BaseApplication.instance.getString(R.string.SelectOption_Icons_Clean), false);
            for (File file : (List<File>) list) {
                ActionSheet.addItem(actionSheet, file.getName(), file.getPath(), null, false, false, null, null, null, null, null, false, null, null, null, false, new ClearIconsAction(file), 65532);
            }
            actionSheet.show(menuContext.activity);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
