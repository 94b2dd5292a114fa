/*
 * Adapts an InfoDialog to a Kotlin Function1: kind 0 appends the received string to the dialog's
 * text, and any other kind treats the value as an EpgListener and calls its onReady; both return
 * Unit.
 */
package app.dialog;

import app.cast.PlaylistStore;
import app.epg.EpgEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsumerTask implements Function1 {
    public final int kind;
    public final InfoDialog owner;

    public ConsumerTask(InfoDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String text = (String) value;
                owner.appendText(text);
                return Unit.INSTANCE;
            }
            default: {
                EpgEvents.EpgListener listener = (EpgEvents.EpgListener) value;
                PlaylistStore.Entry entry = owner.model;
                listener.onReady();
                return Unit.INSTANCE;
            }
        }
    }
}
