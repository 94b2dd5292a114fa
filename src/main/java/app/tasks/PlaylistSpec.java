/*
 * Describes a type-5 disk cache file whose records pair a list of strings with a VodItem; its
 * encoder is given this spec instance.
 */
package app.tasks;

import java.util.List;

import app.playlist3.VodItem;
import kotlin.Pair;

public final class PlaylistSpec extends DiskCache.CacheSpec<Pair<? extends List<? extends String>, ? extends VodItem>> {
    public final StringBuilder builder;

    public PlaylistSpec(String key) {
        super(key, (byte) 5);
        this.builder = new StringBuilder();
        this.decoder = new EntryDecoder(1);
        this.encoder = new BoundEncoder(0, this);
    }
}
