/*
 * Dialog that lays out a VodItem's children as stacked horizontal rows of cards. Loose items are
 * gathered into one row under a fixed title, and each folder child then gets its own row of its
 * direct children, in child order. Each row gets its own grid view, presenter and bridge. Focusing
 * a card writes its row title into the dialog's name view, and the description view is handed to
 * the row's action dispatcher. The dialog is shown only after all rows are attached.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.channel.actions.UiUtils;
import app.epg.model.ItemKind;
import app.grid.AbstractPresenter;
import app.grid.GridBridge;
import app.playlist3.VodItem;
import app.tasks.ActionDispatcher;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ChannelGroupsDialog extends BaseDialog {
    /**
     * Parent whose children supply every row; only ITEM and FOLDER children are used, and children
     * of other kinds are ignored.
     */
    public final VodItem groups;

    public ChannelGroupsDialog(VodItem vodItem) {
        super(22);
        this.groups = vodItem;
    }

    @Override  // BaseDialog
    public final int getLayoutId() {
        return 2131624318;
    }

    @Override  // BaseDialog
    @SuppressLint("SetTextI18n")
    public final void show2(Activity activity) {
        super.show2(activity);
        TextView channelNameView = (TextView) dialog.findViewById(2131429883);
        TextView channelDescriptionView = (TextView) dialog.findViewById(2131429887);
        LinearLayout sectionRowsHost = (LinearLayout) dialog.findViewById(2131430086);

        // Each entry is a Pair of row title and list of VodItems. Example: children [item A,
        // folder F holding x and y, item B] give rows (title, [A, B]) and then (F's title, [x,
        // y]).
        ArrayList sections = new ArrayList();
        Context context = BaseApplication.instance;
        String title = (context == null ? null : context).getString(2131951776);
        CopyOnWriteArrayList<VodItem> groupChildren = groups.children;

        ArrayList plainItems = new ArrayList();
        for (Object element : groupChildren) {
            VodItem item = (VodItem) element;
            if (item.type == ItemKind.ITEM) {
                plainItems.add(element);
            }
        }
        Pair groupEntry = new Pair<>(title, plainItems);
        // No loose items means no row for them, rather than an empty row.
        if (plainItems.isEmpty()) {
            groupEntry = null;
        }
        if (groupEntry != null) {
            sections.add(groupEntry);
        }
        ArrayList folders = new ArrayList();
        for (Object element : groupChildren) {
            VodItem item = (VodItem) element;
            if (item.type == ItemKind.FOLDER) {
                folders.add(element);
            }
        }
        // collectionSizeOrDefault gives the list's size here; 10 is only the fallback for
        // iterables that are not collections.
        ArrayList folderSections = new ArrayList(CollectionsKt.collectionSizeOrDefault(folders, 10));
        for (VodItem vodItem : (ArrayList<VodItem>) folders) {
            folderSections.add(new Pair(vodItem.info.title, vodItem.children));
        }
        sections.addAll(folderSections);

        for (Pair sectionEntry : (ArrayList<Pair>) sections) {
            String sectionTitle = (String) sectionEntry.getFirst();
            List sectionItems = (List) sectionEntry.getSecond();

            HorizontalGridView recyclerView = new HorizontalGridView((Context) activity, null);
            recyclerView.setClipChildren(false);
            recyclerView.setClipToPadding(false);
            UiUtils uiUtils = UiUtils.INSTANCE;
            int itemHeight = UiUtils.dpToPx(170);
            // Width -1 is MATCH_PARENT. Each row is 170 dp tall, with 8 dp above and below.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, itemHeight);
            int verticalMargin = UiUtils.dpToPx(8);
            layoutParams.setMargins(0, verticalMargin, 0, verticalMargin);
            Unit unit = Unit.INSTANCE;

            sectionRowsHost.addView(recyclerView, (ViewGroup.LayoutParams) layoutParams);
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            ItemFactory2 itemFactory = new ItemFactory2(5);
            // The presenter gets the shared name view and this row's title, so focusing a card can
            // update the header.
            GroupCardPresenter gridPresenter = new GroupCardPresenter(
                    (androidx.fragment.app.FragmentActivity) activity,
                    channelNameView,
                    sectionTitle,
                    layoutInflater,
                    itemFactory
            );
            ActionDispatcher itemActions = new ActionDispatcher(8, channelDescriptionView);
            GridBridge gridBridge = new GridBridge<>(
                    (HorizontalGridView) recyclerView,
                    (AbstractPresenter) gridPresenter,
                    null, null, null,
                    (ActionDispatcher) itemActions,
                    false, null, 1, 0, 2780
            );
            // A row whose list is empty, such as a folder without children, is still attached
            // because the view was added above; it just has no cards.
            gridBridge.setItemsImmediately((List) sectionItems);
        }
        // Shown last, so every row exists before the dialog appears.
        Dialog dialog = this.dialog;
        ((AppDialog) dialog).show();
    }
}
