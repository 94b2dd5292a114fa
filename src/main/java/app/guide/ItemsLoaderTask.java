/*
 * Runnable that publishes one loaded level of BrowseRowsPresenter. It sends the title built from
 * the path, the rows and the focus item to uiAction, and passes errors to AppGlobals.reportError.
 */
package app.guide;

import java.util.ArrayList;

import app.core.AppGlobals;
import app.upnp.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public final class ItemsLoaderTask implements Runnable {
    public final BrowseRowsPresenter presenter;
    public final ArrayList items;
    /**
     * Item to focus; null means the first row.
     */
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
            Function3 action3 = browseRowsPresenter.uiAction;
            // The title is the path of opened groups, or the root title at the top level.
            String title = StringUtils.trimToNull(CollectionsKt.joinToString(browseRowsPresenter.items, "/", "", "", -1, "...", TitleKeyExtractor.INSTANCE));
            // Example: a path of group "Sports" then channel "One" gives "Sports/One". When
            // trimToNull returns null, as it can for an empty path, the root title from getTitle
            // is used.
            if (title == null) {
                title = browseRowsPresenter.getTitle();
            }
            ArrayList arrayList = this.items;
            Object obj = this.key;
            // With no key and an empty list, the focus passed is null.
            action3.invoke(title, arrayList, obj == null ? CollectionsKt.firstOrNull(arrayList) : obj);
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
