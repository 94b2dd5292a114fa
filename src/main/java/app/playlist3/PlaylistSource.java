package app.playlist3;

import app.epg.MediaTree;

import java.util.ArrayList;

public abstract class PlaylistSource implements ChannelSource {

    /**
     * Sources with no ordering of their own report 0; a subclass overrides this to rank itself.
     */
    public abstract String getTitle();

    public abstract int getType();

    public int getSortOrder() {
        return 0;
    }

    public abstract ArrayList<VodItem> loadItems(MediaTree.LoadProgress progress);

    /** getType under the name the item check uses: loaded items carry it in VodItem.providerId. */
    public final int getProviderId() {
        return getType();
    }

    /** getSortOrder under the name the item check uses: loaded items carry it in VodItem.accountId. */
    public final int getAccountId() {
        return getSortOrder();
    }
}
