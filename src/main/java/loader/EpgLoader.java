package loader;

import java.util.List;

import app.epg.model.Channel;
import epg2.EpgRecord;

/** The guide loader's callback types under the names the provider EPG fetches use. */
public final class EpgLoader {
    private EpgLoader() {
    }

    /** Receives the parsed programmes of one channel; app.epg2.EpgLoader.BatchListener is one. */
    public interface Callback {
        void onBatchLoaded(Channel channel, List<? extends EpgRecord> list);
    }
}
