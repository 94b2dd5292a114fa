/*
 * Handles clicks on EntryDialog buttons. Kind 0 closes the dialog and plays the entry through
 * MediaTree, except for an audio entry with children, which is left alone. Any other kind opens a
 * ChannelGroupsDialog for the entry on the same activity.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import kotlin.Lazy;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final EntryDialog owner;
    public final Activity activity;
    public DialogClickListener(EntryDialog entryDialog, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.owner = entryDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EntryDialog vodInfoDialog = this.owner;
                if (vodInfoDialog.isAudio && !vodInfoDialog.entry.children.isEmpty()) {
                    // Audio entries with children are not played from here.
                    Lazy mainHandler = AppGlobals.mainHandler;
                } else {
                    // Dismissing first means the entry dialog is already gone whatever playNode
                    // does next.
                    vodInfoDialog.dismissDialog();
                    MediaTree.playNode(Dispatcher.historyTask, activity, vodInfoDialog.entry, false, false, 28);
                }
                return;
            default:
                EntryDialog vodInfoDialog2 = this.owner;
                new ChannelGroupsDialog(vodInfoDialog2.entry).show2(activity);
                return;
        }
    }
}
