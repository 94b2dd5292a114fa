/*
 * Answers requests from a browse screen (BrowseScreen2) as a no-argument Kotlin function whose
 * branch is fixed by kind at construction. Kind 0 yields a Boolean from the host's orientation and
 * the VodWithDirs setting. Kind 1 builds the (title, item) pairs for the host's current item.
 * Every other kind sends the host back to that item through navigateTo. All branches read host
 * state when invoke runs.
 */
package app.actions;

import app.epg.Dispatcher;
import app.menu.Settings2;
import app.playlist3.VodItem;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class BrowseLoader implements Function0 {

    /**
     * Branch selector for invoke: 0, 1, or any other value for the navigation branch.
     */
    public final int kind;
    public final BrowseScreen2 host;

    public BrowseLoader(BrowseScreen2 vodFragment, int i) {
        this.kind = i;
        this.host = vodFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A horizontal host always gives false; otherwise the VodWithDirs setting decides,
                // read with true as the argument to getBoolean.
                return Boolean.valueOf(this.host.isHorizontal ? false : Settings2.VodWithDirs.getBoolean(true));
            case 1: {
                BrowseScreen2 host = this.host;
                VodItem data = host.currentItem;
                // The children are a copy-on-write list, so the loop walks a snapshot and is
                // unaffected by changes made while it runs.
                CopyOnWriteArrayList<VodItem> children = (data == null ? null : data).children;
                ArrayList<VodItem> visible = new ArrayList<>();
                for (VodItem child : children) {
                    // hidden entries are skipped unless the fragment shows them
                    if (!host.pendingFlag && Dispatcher.historyTask.isHidden(child)) {
                        continue;
                    }
                    visible.add(child);
                }
                // Each visible child is appended as a pair, to an entries list sized like the visible
                // list, titled with its info title.
                ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visible, 10));
                // Order is kept: children A, B and C, with only B hidden and pendingFlag false,
                // give [(A's title, A), (C's title, C)].
                for (VodItem child : visible) {
                    String title = child.info.title;
                    entries.add(new Pair(title, child));
                }
                return entries;
            }
            case 2:
                BrowseScreen2 host2 = this.host;
                VodItem i = host2.currentItem;
                // Kinds 2, 3 and any other value all make this same navigateTo call for the
                // current item.
                BrowseScreen2.navigateTo(host2, (i == null ? null : i), null, 6);
                return Unit.INSTANCE;
            case 3:
                BrowseScreen2 host3 = this.host;
                VodItem i_1 = host3.currentItem;
                BrowseScreen2.navigateTo(host3, (i_1 == null ? null : i_1), null, 6);
                return Unit.INSTANCE;
            default:
                BrowseScreen2 host4 = this.host;
                VodItem i_2 = host4.currentItem;
                BrowseScreen2.navigateTo(host4, (i_2 == null ? null : i_2), null, 6);
                return Unit.INSTANCE;
        }
    }
}
