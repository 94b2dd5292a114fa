package app.framerate;

import java.util.List;

import epg2.EpgRecord;
import kotlin.collections.EmptyList;

/**
 * The archive programmes watched last, newest first (at most 10), each with the position it was
 * left at. The list is replaced, never edited, when a programme is added.
 */
public final class RecentPrograms {
    public static List<Entry> recent = EmptyList.INSTANCE;

    private RecentPrograms() {
    }

    public static final class Entry {
        public final EpgRecord program;
        public final long position;

        public Entry(EpgRecord program, long position) {
            this.program = program;
            this.position = position;
        }
    }
}
