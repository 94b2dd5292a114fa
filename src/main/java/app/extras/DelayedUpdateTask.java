/*
 * When invoked, checks whether enough time has passed since the time stored under key "1" in the
 * TimedBits cache record, and if so posts the action to the main thread. The action receives a
 * TaskRunner that, when called, writes the current time back under the same key, so the next check
 * measures from then.
 */
package app.extras;

import android.os.Handler;

import app.guide.ActionHandler;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

import app.core.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;



import java.util.Map;

public final class DelayedUpdateTask implements Function0 {
    public final long baseTime;
    public final Function1 callback;
    public final int delaySeconds;

    public DelayedUpdateTask(long timeReference, ActionHandler action) {
        this.delaySeconds = 1;
        this.baseTime = timeReference;
        this.callback = action;
    }

    @Override
    public final Object invoke() {
        String key = String.valueOf(delaySeconds);
        CacheRecord cached = DbCache.loadRecord(CacheRequest.TimedBits, null);
        Map<String, String> bitsMap;
        String stored;
        Integer parsed;
        // Stays 0 when the record, its extras, the key or a valid base-10 number is missing, which
        // puts the last time at the fixed epoch second itself and so lets a positive interval
        // pass.
        int storedSeconds = 0;
        if (cached != null) {
            bitsMap = cached.extras;
            if (bitsMap != null) {
                stored = bitsMap.get(key);
                if (stored != null) {
                    parsed = StringsKt.toIntOrNull(stored, 10);
                    if (parsed != null) {
                        storedSeconds = parsed;
                    }
                }
            }
        }
        // Stored values are seconds counted from this fixed epoch second.
        int remainingSeconds = storedSeconds + 1625769738;
        // A non-positive interval never triggers the action.
        if (baseTime <= 0 && remainingSeconds > 0) {
            return Unit.INSTANCE;
        }
        // Multiplying in double avoids int overflow, since epoch seconds times 1000 exceed the int
        // range.
        double millis = ((double) remainingSeconds) * 1000;
        // baseTime acts as an interval in milliseconds: with an hour, 3600000, the action runs
        // only once the adjusted clock is past the stored second times 1000 plus an hour.
        long endTime = (long) millis + baseTime;
        long nowPlusBuffer = (long) AppGlobals.timeOffset + (long) System.currentTimeMillis();
        if (endTime >= nowPlusBuffer) {
            return Unit.INSTANCE;
        }
        SafeCallbackRunnable runnable = new SafeCallbackRunnable((ActionHandler) callback, key);
        long delay = -1;
        if (delay <= 0) {
            AppGlobals.mainHandler.getValue().post(runnable);
            return Unit.INSTANCE;
        }
        AppGlobals.mainHandler.getValue().postDelayed(runnable, delay);
        return Unit.INSTANCE;
    }
}
