/*
 * Long-click handler that opens ChannelMenu for the item together with the fragment's currentItem,
 * and returns true so the long click is consumed. The kinds differ only in the object passed as
 * the fifth argument: a ReloadTask for kind 0, a BrowseLoader for any other kind.
 */
package app.actions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.playlist3.VodItem;

public final class ItemLongClickListener2 implements View.OnLongClickListener {

    public final int kind;
    public final BrowseScreen2 fragment;
    public final VodItem item;

    public ItemLongClickListener2(BrowseScreen2 fragment, VodItem item, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                BrowseScreen2 timestamp = fragment;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so the menu cannot open from a detached fragment.
                FragmentActivity transport = timestamp.requireActivity();
                VodItem currentItem = timestamp.currentItem;
                if (currentItem == null) {
                    currentItem = null;
                }
                ChannelMenu.show(transport, item, currentItem, false, new ReloadTask(timestamp, 2), 8);
                return true;

            default:
                BrowseScreen2 duration = fragment;
                FragmentActivity fragmentManager = duration.requireActivity();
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
