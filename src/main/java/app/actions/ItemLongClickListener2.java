package app.actions;

import android.view.View;

import androidx.fragment.app.l_2;

import app.playlist3.VodItem;

/**
 * Long-press handler for a VOD item. Both kinds open ChannelMenu with the item and the fragment's
 * current item and differ only in the callback they pass. The press is always consumed by
 * returning true.
 */
public final class ItemLongClickListener2 implements View.OnLongClickListener {

    public final int kind;
    public final VodFragment fragment;
    public final VodItem item;

    public ItemLongClickListener2(VodFragment fragment, VodItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                VodFragment timestamp = fragment;
                l_2 transport = timestamp.M();
                VodItem currentItem = timestamp.currentItem;
                if (currentItem == null) {
                    currentItem = null;
                }
                ChannelMenu.show(transport, item, currentItem, false, new ReloadTask(timestamp, 2), 8);
                return true;

            default:
                VodFragment duration = fragment;
                l_2 fragmentManager = duration.M();
                VodItem ratings = duration.currentItem;
                if (ratings == null) {
                    ratings = null;
                }
                BrowseLoader tempPlaylistLoader = new BrowseLoader(duration, 4);
                ChannelMenu.show(fragmentManager, item, ratings, false, tempPlaylistLoader, 8);
                return true;
        }
    }
}
