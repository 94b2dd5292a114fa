package app.selectors;

import app.cast.PlaylistStore;
import epg2.EpgRecord;

import kotlin.jvm.functions.Function1;

/**
 * Small functions of the guide loader, chosen by kind. Kind 7 gives a playlist entry's id as text;
 * kind 8 keeps only guide records that end after they start.
 */
public final class Selector implements Function1 {
    public final int kind;

    public Selector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 7:
                return String.valueOf(((PlaylistStore.Entry) item).id);
            case 8: {
                EpgRecord record = (EpgRecord) item;
                return record.stopTime > record.startTime;
            }
            default:
                throw new IllegalStateException("Selector kind " + kind);
        }
    }
}
