package app.framerate;

import epg2.EpgRecord;

/**
 * The resume choice offered before playback: a watched record, the position to resume at and
 * when it was watched. BackgroundTask kind 4 plays it; PlaybackGate hands in the latest archive
 * entry (ArchiveCache.ArchiveEntry is this choice).
 */
public final class FrameRateMenu {
    private FrameRateMenu() {
    }

    public static class Choice {
        public EpgRecord record;
        /** The position to resume at, in milliseconds. */
        public long offset;
        public long timestamp;
    }
}
