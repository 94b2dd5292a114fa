/*
 * Binds one category entry of the side grid to its icon card. The card gets an icon picked by the
 * item's type rank and the item's display title. It also gets fresh click and long-click listeners
 * that carry the item and the fragment, so the handlers know which entry was chosen.
 * MovieListHolder uses this presenter for sideGrid, and the key listener there drives the keyboard
 * side.
 */
package app.actions;

import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.Presenter;

import app.activity.LongClickAction;
import app.channel.actions.UiUtils;
import app.extras.TemplateValueFunction;
import app.grid.AbstractPresenter;
import app.playlist3.VodItem;

public final class CardPresenter extends AbstractPresenter {

    public final MoviesFragment fragment;

    public CardPresenter(MoviesFragment fragment, LayoutInflater inflater, TemplateValueFunction extraData) {
        super(inflater, 2131624237, extraData);
        this.fragment = fragment;
    }
    @Override
    public final void bindItem(Presenter.ViewHolder holder, Object item_object) {
        MoviesFragment.IconViewHolder icon_holder = (MoviesFragment.IconViewHolder) holder;
        VodItem item = (VodItem) item_object;

        UiUtils.INSTANCE.applyChannelIcon(icon_holder.icon, item.getTypeRank(), null);
        String title = item.info.getDisplayTitle();
        icon_holder.label.setText(title);
        // Each bind puts new listeners on a recycled view, replacing those of the item that used
        // the view before. Without this, a click could act on a stale item.
        View.OnClickListener listener = new ItemClickListener(0, item, this.fragment);
        icon_holder.view.setOnClickListener(listener);

        LongClickAction action = new LongClickAction(item, 1, this.fragment);
        icon_holder.view.setOnLongClickListener(action);

    }
}
