/*
 * Deferred pick action: it binds a program and its channel now and passes both to a two-argument
 * callback when invoked. ProgramMenu's picker sheet attaches one to each result row.
 */
package app.dialog;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickCallback implements Function0 {
    public final Function2<TvProgram, Channel, Unit> onPick2;
    public final TvProgram item;
    public final Channel channel;

    @Override
    public final Object invoke() {
        Channel channel2 = this.channel;
        // Arguments go in program, channel order.
        onPick2.invoke(this.item, channel2);
        return Unit.INSTANCE;
    }

    public PickCallback(Function2<? super TvProgram, ? super Channel, Unit> action2, TvProgram item, Channel channel2) {
        this.onPick2 = (Function2<TvProgram, Channel, Unit>) action2;
        this.item = item;
        this.channel = channel2;
    }
}
