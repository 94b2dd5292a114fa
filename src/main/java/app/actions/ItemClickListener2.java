/*
 * Handles a click on a VOD item in BrowseScreen2; which constructor built the listener fixes the
 * behaviour, with (item, fragment) giving kind 0 and (fragment, item) giving kind 1. Kind 1 always
 * navigates to the item, while kind 0 picks between the entry dialog, direct playback and
 * navigation from the item's type.
 */
package app.actions;

import android.view.View;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.dialog.EntryDialog;
import app.menu.Settings2;
import app.epg.model.ItemKind;
import app.playlist3.VodItem;

public final class ItemClickListener2 implements View.OnClickListener {

    public final int kind;
    public final VodItem item;
    public final BrowseScreen2 fragment;

    public ItemClickListener2(VodItem item, BrowseScreen2 fragment) {
        this.kind = 0;
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                VodItem type = item;
                ItemKind f6Type = type.type;
                ItemKind playable = ItemKind.PLAYABLE;
                BrowseScreen2 playableType = fragment;
                // Playable items open the entry dialog when VodWPreview is on and otherwise start
                // playback directly; neither path navigates.
                if (f6Type == playable) {
                    if (Settings2.VodWPreview.getBoolean(true)) {
                        new EntryDialog(type, false).show2(playableType.requireActivity());
                    } else {
                        MediaTree.playNode(Dispatcher.historyTask, playableType.requireActivity(), type, false, false, 28);
                    }
                } else {
                    if (f6Type == ItemKind.FOLDER) {
                        CopyOnWriteArrayList<VodItem> children = type.children;
                        if (!children.isEmpty() && type.info.episodeNumber == 0) {
                            // Open the entry dialog only when every child has its own distinct non-zero id.
                            HashSet existing = new HashSet<>();
                            for (VodItem child : children) {
                                int playableKeys = child.info.episodeNumber;
                                // The loop stops at the first zero or repeated id, leaving the set
                                // smaller than the list: ids [1, 2, 2] give {1, 2}, size 2 against
                                // 3, so the folder is navigated instead.
                                if (playableKeys == 0 || existing.contains(playableKeys)) {
                                    break;
                                }
                                existing.add(child.info.episodeNumber);
                            }
                            if (existing.size() == children.size()) {
                                new EntryDialog(type, true).show2(playableType.requireActivity());
                                return;
                            }
                        }
                    }
                    // Reached by non-playable, non-folder items and by folders that fail the id
                    // check, including a folder whose own episodeNumber is non-zero or that has no
                    // children.
                    BrowseScreen2.navigateTo(playableType, type, null, 6);
                }
                return;
            }

            default: {
                VodItem type = item;
                BrowseScreen2.navigateTo(fragment, type, null, 6);
                return;
            }
        }
    }

    public ItemClickListener2(BrowseScreen2 fragment, VodItem item) {
        this.kind = 1;
        this.fragment = fragment;
        this.item = item;
    }
}
