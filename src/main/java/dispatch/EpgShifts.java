package dispatch;

import java.util.List;

import app.epg.EpgLoader;
import app.epg.model.Channel;

/** Per-channel guide time shifts under the name the time-shift menu sets them by. */
public final class EpgShifts {
    private EpgShifts() {
    }

    /** EpgLoader.setMarkers: sets the channels' time zone offset in seconds; null clears it. */
    public static void setOffset(Integer offset, List<Channel> channels) {
        EpgLoader.setMarkers(offset, channels);
    }
}
