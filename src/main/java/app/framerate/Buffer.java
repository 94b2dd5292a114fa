package app.framerate;

import epg2.EpgRecord;

/** The programme record that the session plays, as set with its source; null for none. */
public final class Buffer {
    public final EpgRecord event;

    public Buffer(EpgRecord event) {
        this.event = event;
    }
}
