package app.playlist2;

import android.util.JsonReader;

import java.util.Collections;

import app.epg.model.Channel;
import epg2.EpgRecord;
import kotlin.jvm.functions.Function0;

/**
 * Reads one programme of a channel's EPG array (the JsonHelper.readArray item reader of the
 * per-channel EPG load) and hands it to the loader's listener at once; a programme without a valid
 * time range or title is read and dropped.
 */
public final class EpgReaderAction implements Function0 {
    public final JsonReader reader;
    public final EpgLoader loader;
    public final Channel channel;
    public final int kind;

    public EpgReaderAction(JsonReader reader, EpgLoader loader, Channel channel, int kind) {
        this.reader = reader;
        this.loader = loader;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        EpgRecord record = EpgLoader.readProgramme(channel, reader);
        if (record != null) {
            loader.listener.onLoaded(channel, Collections.singletonList(record));
        }
        return record;
    }
}
