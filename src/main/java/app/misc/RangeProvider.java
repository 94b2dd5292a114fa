package app.misc;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/**
 * Hands a range out as the sequence of its values, as Dispatcher.getEpg takes the guide days
 * (kind 2: the day offsets of an Xtream guide load).
 */
public final class RangeProvider implements Function0<Sequence<Integer>> {
    public final int kind;
    public final IntRange range;

    public RangeProvider(int kind, IntRange range) {
        this.kind = kind;
        this.range = range;
    }

    @Override
    public Sequence<Integer> invoke() {
        return CollectionsKt.asSequence(range);
    }
}
