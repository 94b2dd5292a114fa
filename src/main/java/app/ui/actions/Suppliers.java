/*
 * Holds a static flag and lazyValue. The ConfigProvider(15) behind lazyValue runs on first access,
 * not when the class loads.
 */
package app.ui.actions;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.channel.actions.ConfigProvider;
import app.channel.actions.ConstantProvider;

public final class Suppliers {
    public static boolean enabled;
    public static final Lazy lazyValue;

    static {
        LazyKt.lazy(new ConstantProvider(25));
        LazyKt.lazy(new ConfigProvider(14));
        LazyKt.lazy(new ConstantProvider(26));
        lazyValue = LazyKt.lazy(new ConfigProvider(15));
        LazyKt.lazy(new ConstantProvider(27));
    }
}
