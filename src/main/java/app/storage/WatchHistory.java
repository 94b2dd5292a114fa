package app.storage;

import java.util.ArrayList;

/**
 * The watch-history payload (WatchedPayload) under the name the archive suggestions read it by;
 * WatchHistory.WatchedItem is WatchedPayload.WatchedItem.
 */
public class WatchHistory extends WatchedPayload {
    public WatchHistory(ArrayList items) {
        super(items);
    }
}
