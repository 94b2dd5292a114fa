/*
 * Opens a per-entry action sheet when a row of the host's playlist list is tapped. The tapped
 * row's entry decides which items the sheet gets: editable entries get two extra items, enabled
 * entries get one more, and every entry gets a toggle item and a closing item. Each item carries
 * its own task or action built from the activity, the entry and the host.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.cast.PlaylistStore;
import app.dialog.ActionSheet;
import app.icons.IconRes;
import app.lang.NoWhenBranchException;
import app.tasks.DeferredTask;
import app.tasks.EntryTask;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final SourceDialog host;
    public final Activity activity;

    public ItemClickHandler(SourceDialog sourceDialog, Activity activity) {
        this.host = sourceDialog;
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        SourceDialog host = this.host;
        ArrayAdapter arrayAdapter = host.adapter;
        // The position indexes the host's own adapter, so the adapter must still hold the list the
        // user tapped; if getItem yields null, no sheet is shown at all.
        PlaylistStore.Entry playlistEntry = (PlaylistStore.Entry) arrayAdapter.getItem(position);
        if (playlistEntry != null) {
            ActionSheet actionSheet = new ActionSheet(6, null, playlistEntry.name, false);
            boolean editable = playlistEntry.isEditable();
            Activity activity = this.activity;
            // Only editable entries get these first two items, so a read-only entry's sheet starts
            // with the enabled-dependent items.
            if (editable) {
                ActionSheet.addItem$default(actionSheet, BaseApplication.instance.getString(2131951704), null, null, false, false, null, 2302, null, null, null, false, null, null, null, false, new Action(activity, playlistEntry, host, 0), 65470);
                ActionSheet.addItem$default(actionSheet, BaseApplication.instance.getString(2131951701), null, null, false, false, null, 859, null, null, null, false, null, null, null, false, new EntryTask(activity, playlistEntry, 23), 65470);
            }
            // This iconed item appears only while the entry is enabled; a disabled entry's sheet
            // skips it.
            if (playlistEntry.enabled) {
                ActionSheet.addItem$default(actionSheet, BaseApplication.instance.getString(2131952470), null, null, false, false, new IconRes(61), null, null, null, null, false, null, null, null, false, new Action(playlistEntry, activity, host), 65502);
            }
            boolean enabled = playlistEntry.enabled;
            String string;
            // The toggle label is chosen from the enabled flag: an enabled entry gets the first
            // string and a disabled one the second.
            if (enabled) {
                string = BaseApplication.instance.getString(2131951702);
            } else if (!enabled) {
                string = BaseApplication.instance.getString(2131951699);
            } else {
                throw new NoWhenBranchException();
            }
            // The current enabled flag is also handed to the item itself, next to the label chosen
            // above.
            ActionSheet.addItem$default(actionSheet, string, null, null, false, false, null, null, null, null, playlistEntry.enabled, false, null, null, null, false, new DeferredTask(playlistEntry, activity, host, 11), 64510);
            // Added for every entry whatever its flags, so the sheet always has at least two
            // items: the toggle and this one.
            ActionSheet.addItem$default(actionSheet, BaseApplication.instance.getString(2131951703), null, null, false, false, null, 447, null, null, null, false, null, null, null, false, new Action(activity, playlistEntry, host, 2), 65470);
            actionSheet.show(activity);
        }
    }
}
