package app.ui;

import app.ui.actions.DefaultValueProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * DefaultValueProvider under the name the remote-key preset menu uses: kind 10 applies the "STB 1"
 * layout (the ten short and long press bindings of OK and the arrows). Hands on to
 * DefaultValueProvider.
 */
public final class DeviceActions implements Function0<Unit> {
    public final DefaultValueProvider action;

    public DeviceActions(int kind) {
        this.action = new DefaultValueProvider(kind);
    }

    @Override
    public final Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
