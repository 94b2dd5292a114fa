/*
 * Deferred action that builds a CachedPlaylistSource from a playlist entry and a flag, and has a
 * MediaTree load it while reporting to the given progress listener. Mode 0 and every other mode
 * run the same steps.
 */
package app.epg;

import app.cast.PlaylistStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.playlist3.CachedPlaylistSource;

public final class StreamActionTask implements Function0 {

    public final PlaylistStore.Entry callback;

    public final boolean flag;

    public final MediaTree.LoadProgress listener;

    public final int mode;

    public final MediaTree owner;

    public StreamActionTask(MediaTree mediaTree, PlaylistStore.Entry entry, boolean z, MediaTree.LoadProgress loadProgress, int i) {
        this.mode = i;
        this.owner = mediaTree;
        this.callback = entry;
        this.flag = z;
        this.listener = loadProgress;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            // A new source is built on every invoke, so invoking the task twice starts two loads.
            CachedPlaylistSource playlistSource = new CachedPlaylistSource(this.callback, this.flag);
            this.owner.loadSource(playlistSource, this.listener);
            return Unit.INSTANCE;
        }
        CachedPlaylistSource playlistSource2 = new CachedPlaylistSource(this.callback, this.flag);
        this.owner.loadSource(playlistSource2, this.listener);
        return Unit.INSTANCE;
    }

}
