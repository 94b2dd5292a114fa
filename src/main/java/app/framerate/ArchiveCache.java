package app.framerate;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * The archive programmes watched lately, each with the position reached; PlaybackGate offers the
 * newest one of a channel (at most 6 days old) before live playback starts.
 */
public final class ArchiveCache {
    public static final ArrayList<ArchiveEntry> entries = new ArrayList<>();

    private ArchiveCache() {
    }

    /** One watched archive programme (the resume choice BackgroundTask kind 4 plays). */
    public static final class ArchiveEntry extends FrameRateMenu.Choice {
    }

    /** The offer was declined: the entry is not offered again and the normal start runs. */
    public static void openEntry(ArchiveEntry entry, Function0 start) {
        entries.remove(entry);
        start.invoke();
    }
}
