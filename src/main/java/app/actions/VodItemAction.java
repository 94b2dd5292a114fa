package app.actions;

import app.epg.Dispatcher;
import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 0 shows a hidden VOD item again or hides a shown one (the media tree's hidden paths). */
public final class VodItemAction implements Function0 {
    public final VodItem item;
    public final int kind;

    public VodItemAction(VodItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Dispatcher.historyTask.setPinned(this.item, !Dispatcher.historyTask.isPinned(this.item));
        return Unit.INSTANCE;
    }
}
