package app.cast;

import java.util.List;

import app.epg.model.Channel;
import sources.StreamParam;

/**
 * A playlist entry's stream source as the settings menus read it (PlaylistStore.Entry.source): it
 * follows whatever source the entry holds (entry.provider) at the time of the call.
 */
public final class PlaylistSource implements StreamParam {
    public final PlaylistStore.Entry entry;

    public PlaylistSource(PlaylistStore.Entry entry) {
        this.entry = entry;
    }

    @Override
    public List<Channel> listItems() {
        return this.entry.provider.listItems();
    }
}
