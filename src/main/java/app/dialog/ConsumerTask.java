package app.dialog;

import app.cast.PlaylistStore;
import app.epg.EpgEvents;

/**
 * Kind 0 appends the given text to the info dialog; any other kind tells the given EPG listener it
 * is ready.
 */
public final class ConsumerTask implements f5.l_2 {
    public final int kind;
    public final InfoDialog owner;

    public ConsumerTask(InfoDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object b(Object value) {
        switch (kind) {
            case 0: {
                String text = (String) value;
                owner.appendText(text);
                return T4.j_2.a;
            }
            default: {
                EpgEvents.EpgListener listener = (EpgEvents.EpgListener) value;
                PlaylistStore.Entry entry = owner.model;
                listener.onReady();
                return T4.j_2.a;
            }
        }
    }
}
