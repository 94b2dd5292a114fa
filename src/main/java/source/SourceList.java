package source;

import app.cast.PlaylistStore;

/** The playlist store under the name the entry readers use; SourceList.Entry is PlaylistStore.Entry. */
public abstract class SourceList extends PlaylistStore {
    private SourceList() {
    }
}
