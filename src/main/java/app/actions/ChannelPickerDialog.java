/*
 * Shows a modal list of channels and channel groups to pick from, built on BaseDialog with the
 * activity_choose_channel layout. runWithRestrictionCheck, also reached as confirmAndShow, first
 * checks the edit-restriction setting and the parental lock, then runs a MenuActionHandler with
 * code 9. showPicker builds a fresh dialog from a header and an item list, shows it through the
 * base show, wires its ListView to an ItemAdapter and to click and key handlers, and fills it.
 * itemLabel supplies the text that both the adapter and LabelComparator use for each entry.
 */
package app.actions;

import app.cast.PlaylistStore;
import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.dialog.BaseDialog;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.menu.Settings2;
import app.tasks.CallbackRunnable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

public final class ChannelPickerDialog extends BaseDialog {
    /**
     * Run by onMoveUp; when it is null, moving up does nothing.
     */
    public final Function0<Unit> onDismiss;
    public final String title;
    /**
     * The entries to list; the unchecked cast lets the adapter take ChannelGroup and Channel
     * objects alike. A null list leaves the list view empty in showPicker.
     */
    public final List<Object> items;

    public ListView lv;
    /** lv under the name the key and click handlers use; set with it. */
    public ListView listView;

    @SuppressWarnings("unchecked")
    public ChannelPickerDialog(Function0<Unit> onDismiss, String title, List<?> items) {
        super(11);
        this.onDismiss = onDismiss;
        this.title = title;
        this.items = (List<Object>) items;
    }

    /**
     * A group gets its playlist title and name joined by " / ", or the bare name when the playlist
     * title is null. A channel gets its name, or, when PlaylistStore.isNumbered() is true, its
     * title followed by the matching PlaylistStore entry's name in parentheses. Anything else gets
     * an empty string. The dialog argument is not read. Example: a group named News in a playlist
     * titled Home gives "Home / News".
     */
    public static final String itemLabel(ChannelPickerDialog dialog, Object item) {
        String label;
        if (item instanceof ChannelGroup) {
            ChannelGroup group = (ChannelGroup) item;
            String parentTitle = group.getPlaylist().title;
            label = parentTitle == null ? group.name : parentTitle + " / " + group.name;
        } else if (item instanceof Channel) {
            if (PlaylistStore.isNumbered()) {
                Channel channel = (Channel) item;
                String channelTitle = channel.getTitle();
                PlaylistStore.Entry entry = PlaylistStore.find(channel.id, true);
                label = channelTitle + " (" + (entry != null ? entry.name : null) + ")";
            } else {
                label = ((Channel) item).name;
            }
        } else {
            label = "";
        }
        return label;
    }

    @Override
    public final int layoutId() {
        return R.layout.activity_choose_channel;
    }

    @Override
    public final void onMoveUp() {
        Function0<Unit> callback = this.onDismiss;
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Fills a new dialog instead of this one: its onDismiss is a MenuActionHandler with code 8
     * bound to this dialog and the activity, and header_text and items become its title and
     * entries. Order matters: the base show runs first, views are then looked up on create.dialog,
     * the adapter is attached before items are added, and dialog.show() comes last.
     */
    public final void showPicker(Activity activity, String header_text, List<?> items) {
        ChannelPickerDialog create = new ChannelPickerDialog(
                new MenuActionHandler(this, activity, 8),
                header_text,
                items);
        create.baseShow(activity);
        create.lv = create.dialog.findViewById(R.id.list);
        // Both fields point at the same ListView, so the key and click handlers see the one the
        // adapter was set on.
        create.listView = create.lv;
        // ItemAdapter is an inner class, so it is tied to create, and its labels come through
        // create's itemLabel.
        final ItemAdapter adapter = create.new ItemAdapter(activity);
        create.lv.setAdapter(adapter);

        // Clicks go to a ListItemClickHandler that holds the adapter and the activity, with code
        // 0.
        create.lv.setOnItemClickListener(new ListItemClickHandler(adapter, 0, activity));

        // Keys go to a KeyEventHandler with code 0 that holds the new dialog.
        create.lv.setOnKeyListener(new KeyEventHandler(0, create));
        ((TextView) create.dialog.findViewById(R.id.dialog_header_title)).setText(create.title);

        final List<?> _items = create.items;
        if (_items != null) {
            adapter.addAll(_items);
            // Focus is requested only when there is something to select. With an empty list, no
            // focus request is made.
            if (!_items.isEmpty()) {
                create.lv.requestFocus();
            }
        }

        final View iv_exit = create.dialog.findViewById(R.id.dialog_exit);
        UiUtils.applyButtonAnimator(iv_exit);
        // The exit button's click goes through a DialogActionClickListener with code 0 on the new
        // dialog.
        iv_exit.setOnClickListener(new DialogActionClickListener(0, create));

        create.dialog.show();
    }

    /** The exit button's click: closes the dialog. */
    public final void handleClick() {
        dismissDialog();
    }

    /** The picker's show under the name its callers use: runWithRestrictionCheck. */
    public final void confirmAndShow(Activity activity) {
        runWithRestrictionCheck(activity);
    }

    /** The layout of BaseDialog's contract: layoutId(). */
    @Override
    public final int getLayoutId() {
        return layoutId();
    }

    /**
     * Runs a MenuActionHandler with code 9 on this dialog right away. The exception is when the
     * ChannelRestrictEdit setting (default true) is on, the application reports it is locked, and
     * ParentalRestriction requires level 2. In that case a message is shown, an unlock request is
     * made with a CallbackRunnable wrapping the same action, and this call returns.
     */
    public final void runWithRestrictionCheck(Activity activity) {
        MenuActionHandler action = new MenuActionHandler(this, activity, 9);
        if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
            if (BaseApplication.instance.isLocked() && ParentalRestriction.isRequired(2)) {
                // The message text is a string resource fetched by its numeric id.
                UiUtils.showMessage(activity, BaseApplication.instance.getString(2131951977), null);
                // the action runs only once the restriction is lifted
                ParentalRestriction.requestUnlock(activity, 2, true, new CallbackRunnable(action, 6));
                return;
            }
        }
        action.invoke();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void show(Activity activity) {
        throw null;
    }

    /**
     * Adapter over the picker's entries, constructed with row layout id 0 because getView inflates
     * view_channel itself.
     */
    public final class ItemAdapter extends ArrayAdapter<Object> {
        public ItemAdapter(Activity activity) {
            super(activity, 0);
        }

        @Override
        public final View getView(final int i, View v, final ViewGroup p) {
            final ItemViewHolder holder;
            // New rows are inflated, animated and tagged with a holder. Recycled rows reuse the
            // holder stored under item_holder, so findViewById runs once per row view.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.view_channel, p, false);
                holder = new ItemViewHolder(v);
                UiUtils.applyButtonAnimator(v);
                v.setTag(R.id.item_holder, holder);
            } else {
                holder = (ItemViewHolder) v.getTag(R.id.item_holder);
            }

            final Object item = getItem(i);
            // Stores the entry on the row under R.id.item, so the entry can be read back from the
            // row view.
            v.setTag(R.id.item, item);

            // Channels show their bound icon and groups hide it. Entries of other types leave the
            // icon's visibility as the recycled row had it.
            if (item instanceof Channel) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.bindChannel((Channel) item);
            } else if (item instanceof ChannelGroup) {
                holder.icon.setVisibility(View.GONE);
            }

            holder.label.setText(itemLabel(ChannelPickerDialog.this, item));
            return v;
        }

        public final class ItemViewHolder {
            public final ChannelIconView icon;
            public final TextView label;

            public ItemViewHolder(View v) {
                this.icon = v.findViewById(R.id.image);
                this.label = v.findViewById(R.id.label);
            }
        }
    }

    // show(Activity) is overridden above, so the base implementation is reached through here
    private void baseShow(Activity activity) {
        super.show(activity);
    }
}
