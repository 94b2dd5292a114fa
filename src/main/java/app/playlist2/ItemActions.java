package app.playlist2;

import android.util.JsonReader;

import java.io.IOException;
import java.util.List;

import app.epg.model.Channel;
import app.util.JsonHelper;
import epg2.EpgCache;
import epg2.EpgRecord;

/**
 * Reads a channel's "epg_listings" reply (CategoryLoadTask kind 3) and keeps the programmes in
 * the guide cache under the channel's key.
 */
public final class ItemActions {
    public final Store store;

    public ItemActions(EpgCache cache) {
        this.store = new Store(cache);
    }

    /** One listing object as a record of the channel; the fields are JsonCollector's. */
    public static EpgRecord readListing(Channel channel, JsonReader reader) throws IOException {
        EpgRecord record = new EpgRecord();
        record.separator = channel.searchKey;
        record.syncAliases();
        JsonHelper.readObject(reader, new JsonCollector(record, reader, null));
        return record;
    }

    /** The guide cache a reply is saved to, replacing what it held for those days. */
    public static final class Store {
        public final EpgCache cache;

        public Store(EpgCache cache) {
            this.cache = cache;
        }

        public void save(Channel channel, List<EpgRecord> records) {
            EpgCache.storeEpgRecords(cache, channel.searchKey, records, true, true, 16);
        }
    }
}
