package app.dialog;

import app.epg.model.Channel;
import app.epg.model.TvProgram;

/**
 * Captures one program and its channel, so a picker row can hand both to onPick2 when it is
 * chosen.
 */
public final class PickCallback implements f5.a_2 {
    public final f5.p_2<TvProgram, Channel, T4.j_2> onPick2;
    public final TvProgram item;
    public final Channel channel;

    @Override
    public final Object c() {
        Channel channel2 = this.channel;
        onPick2.g(this.item, channel2);
        return T4.j_2.a;
    }

    public PickCallback(f5.p_2<? super TvProgram, ? super Channel, T4.j_2> action2, TvProgram item, Channel channel2) {
        // The wildcard type is narrowed with an unchecked cast. Only a TvProgram and a Channel are
        // ever passed to it.
        this.onPick2 = (f5.p_2<TvProgram, Channel, T4.j_2>) action2;
        this.item = item;
        this.channel = channel2;
    }
}
