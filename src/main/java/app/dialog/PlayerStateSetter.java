/*
 * A one-argument callback that ignores its argument, sets the player of the model's player context
 * active and returns Unit.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayerStateSetter implements Function1 {
    public final int kind;
    public final ScreenModel owner;

    public PlayerStateSetter(ScreenModel screenModel, int i) {
        this.kind = i;
        this.owner = screenModel;
    }

    @Override // app.util.Consumer
    public final Object invoke(Object obj) {
        this.owner.playerContext.host.player.setActive(true);
        return Unit.INSTANCE;
    }
}
