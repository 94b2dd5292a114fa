package app.actions;

import app.epg.Dispatcher;
import app.menu.Settings2;
import app.playlist3.VodItem;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one of several actions chosen by kind. 0 reports whether directories are shown. 1 lists the
 * visible children of the current item. Any other kind re-navigates to the current item.
 */
public final class BrowseLoader implements f5.a_2 {

    public final int kind;
    public final VodFragment host;

    public BrowseLoader(VodFragment vodFragment, int i) {
        this.kind = i;
        this.host = vodFragment;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                // A horizontal fragment never shows directories. Otherwise the VodWithDirs setting
                // decides, and it defaults to true.
                return Boolean.valueOf(this.host.isHorizontal ? false : Settings2.VodWithDirs.getBoolean(true));
            case 1: {
                VodFragment host = this.host;
                VodItem data = host.currentItem;
                // currentItem is read without a check, so this branch expects it to be set.
                CopyOnWriteArrayList<VodItem> children = (data == null ? null : data).children;
                ArrayList<VodItem> visible = new ArrayList<>();
                for (VodItem child : children) {
                    // hidden entries are skipped unless the fragment shows them
                    if (!host.showHidden && Dispatcher.vodFilter.isHidden(child)) {
                        continue;
                    }
                    visible.add(child);
                }
                // Each visible child is appended after the entries U4.j_2.l returns for the same
                // list, titled with its info title.
                ArrayList entries = new ArrayList<>(U4.j_2.l(visible));
                for (VodItem child : visible) {
                    String title = child.info.title;
                    entries.add(new T4.d_2(title, child));
                }
                return entries;
            }
            case 2:
                VodFragment host2 = this.host;
                VodItem i = host2.currentItem;
                VodFragment.navigateTo(host2, (i == null ? null : i), null, 6);
                return T4.j_2.a;
            case 3:
                VodFragment host3 = this.host;
                VodItem i_1 = host3.currentItem;
                VodFragment.navigateTo(host3, (i_1 == null ? null : i_1), null, 6);
                return T4.j_2.a;
            default:
                VodFragment host4 = this.host;
                VodItem i_2 = host4.currentItem;
                VodFragment.navigateTo(host4, (i_2 == null ? null : i_2), null, 6);
                return T4.j_2.a;
        }
    }
}
