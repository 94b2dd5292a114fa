/*
 * In mode 0, records the adjusted current time for a key in the TimedBits cache record, keeping
 * all other keys; any other mode just returns the key.
 */
package app.extras;

import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;



import java.util.LinkedHashMap;
import java.util.Map;

public final class TimedBitsWriter implements Function0 {
    public final int mode;
    public final String key;

    public TimedBitsWriter(String key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        String key = this.key;
        switch (mode) {
            case 0: {
                CacheRecord cached = DbCache.loadRecord(CacheRequest.TimedBits, null);
                Map current = MapsKt.emptyMap();
                if (cached != null) {
                    if (cached.extras != null) {
                        current = cached.extras;
                    }
                }
                // Copies the stored map so the loaded record's map is not changed and other keys
                // survive the rewrite.
                Map updated = new LinkedHashMap<>(current);

                // Uses the same AppGlobals.timeOffset as the reader, so stored and compared times
                // share one clock; the value kept is in whole seconds.
                long adjustedMillis = AppGlobals.timeOffset + System.currentTimeMillis();
                adjustedMillis /= 1000;
                // Seconds are stored relative to a fixed epoch second.
                updated.put(key, String.valueOf(((int) adjustedMillis - 1625769738)));

                DbCache.storeRecord(CacheRequest.TimedBits,
                        new CacheRecord(null, updated, null, 11), null);
                return Unit.INSTANCE;
            }
            default:
                return key;
        }
    }
}
