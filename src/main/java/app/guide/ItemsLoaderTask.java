package app.guide;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.upnp.StringUtils;

/**
 * Hands the loaded rows to the presenter's action along with a title. Errors are reported instead
 * of propagating.
 */
public final class ItemsLoaderTask implements Runnable {
    public final BrowseRowsPresenter presenter;
    public final ArrayList items;
    public final Object key;

    public ItemsLoaderTask(BrowseRowsPresenter presenter, ArrayList arrayList, Object obj) {
        this.presenter = presenter;
        this.items = arrayList;
        this.key = obj;
    }

    @Override
    public final void run() {
        BrowseRowsPresenter browseRowsPresenter = this.presenter;
        try {
            f5.q_2 action3 = browseRowsPresenter.action;
            // The title is the path of opened groups, or the root title at the top level.
            String title = StringUtils.nullIfBlank(U4.n_2.D(browseRowsPresenter.items, "/", null, null, TitleKeyExtractor.INSTANCE, 30));
            if (title == null) {
                title = browseRowsPresenter.getTitle();
            }
            ArrayList arrayList = this.items;
            Object obj = this.key;
            action3.f(title, arrayList, obj == null ? U4.n_2.z(arrayList) : obj);
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
