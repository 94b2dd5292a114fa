/*
 * Compares two objects by the key their kind selects: added time for kinds 0 and 5, lower-cased
 * names or titles for 2, 3, 4 and 9, sortKey for 6, and start times for 7 and 10. Each case casts
 * both arguments to its own type, so a comparator must only sort objects of the type its kind
 * expects.
 */
package app.playlist2;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.playlist3.VodItem;
import app.profile.PlaybackEvent;

import epg2.EpgRecord;

import kotlin.Pair;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders by the key that kind picks. Names compare without case in the device locale; a null key
 * sorts first.
 */
public final class KeyComparator implements Comparator<Object> {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Null and empty strings pass through unchanged, so compareValues still sees a null name.
     */
    private static String lower(String s) {
        return (s == null || s.length() == 0) ? s : s.toLowerCase(Locale.getDefault());
    }

    private static int compareValues(Comparable a, Comparable b) {
        // This also covers two null keys, which compare equal.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            // The arguments are swapped here, so a null added value sorts last rather than first.
            case 0:
            case 5:
                // Newest first: items added later come before older ones.
                return compareValues(((VodItem) b).info.added, ((VodItem) a).info.added);
            case 2:
                return compareValues(lower(((PlaybackEvent) a).name), lower(((PlaybackEvent) b).name));
            case 3:
            case 4:
                return compareValues(lower(((VodItem) a).info.title), lower(((VodItem) b).info.title));
            case 6:
                // Channel list order.
                return compareValues(((Channel) a).sortKey, ((Channel) b).sortKey);
            case 7:
                return compareValues(((TvProgram) a).startSec, ((TvProgram) b).startSec);
            case 9:
                // Label and group pairs, by label.
                return compareValues(lower((String) ((Pair) a).getFirst()), lower((String) ((Pair) b).getFirst()));
            case 10:
                return compareValues(((EpgRecord) a).startTime, ((EpgRecord) b).startTime);
            // Kinds 1 and 8, and any other unlisted kind, throw.
            default:
                throw new IllegalStateException("no order for kind " + this.kind);
        }
    }
}
