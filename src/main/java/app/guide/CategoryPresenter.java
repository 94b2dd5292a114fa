/*
 * Binds VirtualChannelGroup rows to category cards for BrowseRowsPresenter. It resolves an icon
 * and shows the group name, a member-count badge and an optional subtitle, and it routes click and
 * long-click back to the presenter's openItem and showContextMenu.
 */
package app.guide;

import app.channel.actions.UiUtils;
import app.dialog.ActionHandler;
import app.epg.model.VirtualChannelGroup;
import app.grid.AbstractPresenter;
import app.icons.IconRes;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;

import studio.daldefen.ottnavigator.R;

/**
 * Expects BrowseRowsPresenter.ChannelViewHolder holders and VirtualChannelGroup items; anything
 * else fails the casts.
 */
public final class CategoryPresenter extends AbstractPresenter<Presenter.ViewHolder, Object> {
    public final BrowseRowsPresenter presenter;

    public CategoryPresenter(LayoutInflater layoutInflater, BrowseRowsPresenter browseRowsPresenter, ActionHandler actionHandler) {
        super(layoutInflater, R.layout.custom_category_card, actionHandler);
        this.presenter = browseRowsPresenter;
    }

    @Override
    public final void bindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        BrowseRowsPresenter.ChannelViewHolder channelViewHolder = (BrowseRowsPresenter.ChannelViewHolder) viewHolder;
        VirtualChannelGroup virtualChannelGroup = (VirtualChannelGroup) obj;
        // The icon is chosen in this order: the group's own supplier, then the row type's iconRes,
        // then its iconId. An IconRes value is shown by resource id and an Integer by showIcon;
        // any other value leaves the icon as it was bound before.
        Object value = virtualChannelGroup.iconSupplier.getValue();
        if (value == null) {
            Object obj2 = virtualChannelGroup.type.iconRes;
            if (obj2 == null) {
                obj2 = virtualChannelGroup.type.iconId;
            }
            value = obj2;
        }
        if (value instanceof IconRes) {
            channelViewHolder.icon.showIconId(((IconRes) value).resId);
        } else if (value instanceof Integer) {
            channelViewHolder.icon.showIcon(((Number) value).intValue());
        }
        channelViewHolder.title.setText(virtualChannelGroup.name);
        HashSet hashSet = virtualChannelGroup.members;
        // The badge is VISIBLE (0) only when there is at least one member and GONE (8) otherwise;
        // a null member set counts as zero.
        channelViewHolder.badge.setVisibility((hashSet != null ? hashSet.size() : 0) > 0 ? 0 : 8);
        TextView textView2 = channelViewHolder.badge;
        HashSet hashSet2 = virtualChannelGroup.members;
        textView2.setText(UiUtils.formatBadgeCount(Integer.valueOf(hashSet2 != null ? hashSet2.size() : 0)));
        // findViewById gives null when the card layout has no subtitle view, so the subtitle is
        // written only when one was found.
        if (channelViewHolder.subtitle != null) {
            channelViewHolder.subtitle.setText((CharSequence) virtualChannelGroup.titleSupplier.getValue());
        }
        View rootView = channelViewHolder.view;
        rootView.setOnClickListener(new ClickListener(this.presenter, obj, 0));
        View rootView2 = channelViewHolder.view;
        rootView2.setOnLongClickListener(new LongClickListener(this.presenter, obj, 0));
    }
}
