package app.epg2;

import android.net.Uri;

import app.actions.BrowseScreen2;
import app.actions.ShowItemTask;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.model.ItemKind;
import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One background run, by kind.
 * Kind 0: the load of one EPG source (its state, label, loader, channel index and source); finish
 * marks the source's run as ended, also when there was nothing to download.
 * Kind 3: a search in a VOD query item: the query is added to the item's address as the "search"
 * parameter, the item's children are loaded from it and the item, now a search result holding the
 * query, opens in the browse screen. This is the same step the screen's history restore takes for
 * a key with a query.
 */
public final class EpgRunContext implements Function0 {
    public final int kind;

    public final EpgLoadState state;
    public final String label;
    public final EpgLoader loader;
    public final EpgLoadState.ChannelIndex index;
    public final EpgSource source;
    public volatile boolean finished;

    public final VodItem item;
    public final String query;
    public final String tag;
    public final BrowseScreen2 fragment;
    public final VodItem focusItem;

    public EpgRunContext(EpgLoadState state, String label, EpgLoader loader, EpgLoadState.ChannelIndex index, EpgSource source, int kind) {
        this.kind = kind;
        this.state = state;
        this.label = label;
        this.loader = loader;
        this.index = index;
        this.source = source;
        this.item = null;
        this.query = null;
        this.tag = null;
        this.fragment = null;
        this.focusItem = null;
    }

    public EpgRunContext(VodItem item, String query, String tag, BrowseScreen2 fragment, VodItem focusItem, int kind) {
        this.kind = kind;
        this.item = item;
        this.query = query;
        this.tag = tag;
        this.fragment = fragment;
        this.focusItem = focusItem;
        this.state = null;
        this.label = null;
        this.loader = null;
        this.index = null;
        this.source = null;
    }

    /** Marks the EPG source's run as ended. */
    public final void finish() {
        this.finished = true;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 3) {
            finish();
            return Unit.INSTANCE;
        }
        VodItem target = this.item;
        target.children.clear();
        target.imageUrl = this.query;
        String address = Uri.parse(this.tag == null ? "" : this.tag).buildUpon().appendQueryParameter("search", this.query).toString();
        Dispatcher.historyTask.getClass();
        MediaTree.loadChildren(target, address);
        target.type = ItemKind.SearchResult;
        target.kind = target.type;
        AppGlobals.mainHandler.getValue().post(new ShowItemTask(this.fragment, target, this.focusItem));
        return Unit.INSTANCE;
    }
}
