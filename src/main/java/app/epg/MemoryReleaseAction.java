package app.epg;

import app.nullvalue.Collections2;

import epg2.EpgCache;

/** Each instance runs one action chosen by kind; the application runs kind 3 when memory is low. */
public final class MemoryReleaseAction implements Runnable {
    public final int kind;

    public MemoryReleaseAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // The guide days held in memory; they are read again from their day files.
                EpgCache cache = Collections2.epgCache;
                if (cache != null) {
                    cache.dayCache.evictAll();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("MemoryReleaseAction kind " + this.kind);
        }
    }
}
