package app.epg;

import app.epg.model.Channel;
import epg2.EpgRecord;

/** The EPG runner (Dispatcher.syncTask) under the name the player and session code call. */
public final class SyncTask {

    private SyncTask() {
    }

    /** EpgLoader.findProgramNow. */
    public static EpgRecord findProgramNow(long time, Channel channel) {
        return EpgLoader.findProgramNow(time, channel);
    }

    /** Starts an EPG load unless one is running (EpgLoader.getRefreshState). */
    public static void loadQuickly(boolean eager) {
        EpgLoader.getRefreshState(eager);
    }
}
