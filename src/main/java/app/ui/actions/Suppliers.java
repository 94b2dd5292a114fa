package app.ui.actions;

import app.base.Lazy;
import app.channel.actions.ConfigProvider;
import app.channel.actions.ConstantProvider;

public final class Suppliers {
    public static boolean enabled;
    public static final Lazy lazyValue;

    static {
        new Lazy(new ConstantProvider(25));
        new Lazy(new ConfigProvider(14));
        new Lazy(new ConstantProvider(26));
        lazyValue = new Lazy(new ConfigProvider(15));
        new Lazy(new ConstantProvider(27));
    }
}
