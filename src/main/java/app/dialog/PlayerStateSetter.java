package app.dialog;

import app.util.Consumer;
import app.util.Unit;

public final class PlayerStateSetter implements Consumer {
    public final int kind;
    public final ScreenModel owner;

    public PlayerStateSetter(ScreenModel screenModel, int i) {
        this.kind = i;
        this.owner = screenModel;
    }

    @Override // app.util.Consumer
    public final Object accept(Object obj) {
        this.owner.playerContext.host.player.setActive(true);
        return Unit.INSTANCE;
    }
}
