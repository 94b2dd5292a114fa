/*
 * Keeps a guide record when it starts at or after the expiry cutoff, or stops at or after
 * state.startTime. All other records are dropped.
 */
package app.epg2;

import kotlin.jvm.functions.Function1;

import epg2.EpgRecord;

public final class ExpiredRecordFilter implements Function1 {
    public final long $expiryTime;
    public final EpgLoadState $loadState;

    public ExpiredRecordFilter(long j, EpgLoadState epgLoadState) {
        this.$expiryTime = j;
        this.$loadState = epgLoadState;
    }

    @Override
    public final Object invoke(Object obj) {
        EpgRecord epgRecord = (EpgRecord) obj;
        return Boolean.valueOf(epgRecord.startTime >= this.$expiryTime || epgRecord.stopTime >= this.$loadState.startTime);
    }
}
