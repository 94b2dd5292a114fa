/*
 * Counts channels by programIndex in a caller-supplied SparseIntArray, adding one for each call to
 * invoke.
 */
package app.channels.sync;

import android.util.SparseIntArray;

import app.epg.model.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class SparseCounter implements Function1 {
    public final int kind;
    /**
     * Updated in place and shared with the caller; SparseIntArray is not synchronized, so
     * concurrent calls can lose counts.
     */
    public final SparseIntArray counts;

    public SparseCounter(SparseIntArray counts, int kind) {
        this.kind = kind;
        this.counts = counts;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SparseIntArray sparseIntArray = this.counts;
        switch (kind) {
            case 0:
                Channel it = (Channel) obj;
                int index = it.programIndex;
                // A missing key reads as 0, so the first channel with index 7 stores 1 and the
                // next stores 2.
                sparseIntArray.put(index, sparseIntArray.get(index, 0) + 1);
                return Unit.INSTANCE;
            default:
                Channel it2 = (Channel) obj;
                int index2 = it2.programIndex;
                sparseIntArray.put(index2, sparseIntArray.get(index2, 0) + 1);
                return Unit.INSTANCE;
        }
    }
}
