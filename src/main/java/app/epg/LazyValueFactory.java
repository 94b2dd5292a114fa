package app.epg;

import app.menu.Settings2;
import kotlin.jvm.functions.Function0;

/** Values built on first use; kind 2, the only one, is the restriction code's default value. */
public final class LazyValueFactory implements Function0 {
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Settings2.ChannelRestrictCode.getDefault();
    }
}
