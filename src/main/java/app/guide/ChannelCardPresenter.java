/*
 * Binds guide cards from the custom_channel_card layout for channel groups and channels. A group
 * shows an image loaded from its displayTitle, or else its type's icons, and a channel is bound
 * through the icon view. Both get a title and a hidden badge. Every card sends click and long
 * click, with its item, to the browse screen given at construction.
 */
package app.guide;

import app.dialog.ActionHandler;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.grid.AbstractPresenter;
import app.icons.IconRes;
import com.facebook.imagepipeline.request.ImageRequest;

import androidx.leanback.widget.Presenter;

import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;

import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

public final class ChannelCardPresenter extends AbstractPresenter<Presenter.ViewHolder, Object> {
    public final BrowseRowsPresenter presenter;

    public ChannelCardPresenter(LayoutInflater layoutInflater, BrowseRowsPresenter browseRowsPresenter, ActionHandler actionHandler) {
        super(layoutInflater, R.layout.custom_channel_card, actionHandler);
        this.presenter = browseRowsPresenter;
    }

    @Override
    public final void bindItem(Presenter.ViewHolder viewHolder, Object obj) {
        // Assumes the holder was built as a ChannelViewHolder; any other holder type fails the
        // cast.
        BrowseRowsPresenter.ChannelViewHolder channelViewHolder = (BrowseRowsPresenter.ChannelViewHolder) viewHolder;
        if (obj instanceof ChannelGroup) {
            ChannelGroup channelGroup = (ChannelGroup) obj;
            String str = channelGroup.displayTitle;
            // A non-null displayTitle is taken as an image URI, and the icon view's other layers
            // are hidden first.
            if (str != null) {
                ChannelIconView channelIconView = channelViewHolder.icon;
                channelIconView.lastKeyHash = 0;
                channelIconView.hideAll();
                SimpleDraweeView imageView = channelIconView.imageView;
                // 0 is View.VISIBLE.
                imageView.setVisibility(0);
                imageView.setImageRequest(ImageRequest.fromUri(str));
            } else {
                IconRes iconRes = channelGroup.type.iconRes;
                if (iconRes != null) {
                    channelViewHolder.icon.showIconId(iconRes.resId);
                }
                // showIcon runs even after showIconId, so both apply when the type has an icon
                // resource.
                channelViewHolder.icon.showIcon(channelGroup.type.iconId);
            }
            channelViewHolder.title.setText(channelGroup.name);
            // 8 is View.GONE.
            channelViewHolder.badge.setVisibility(8);
        } else if (obj instanceof Channel) {
            ChannelIconView channelIconView3 = channelViewHolder.icon;
            Channel channel = (Channel) obj;
            channelIconView3.bindChannel(channel);
            String name = channel.getDisplayName();
            channelViewHolder.title.setText(name);
            channelViewHolder.badge.setVisibility(8);
        }
        // Set on every bind, so a recycled view never keeps its previous item's listeners; an item
        // of neither type still gets them.
        channelViewHolder.view.setOnClickListener(new ClickListener(this.presenter, obj, 1));
        channelViewHolder.view.setOnLongClickListener(new LongClickListener(this.presenter, obj, 1));
    }
}
