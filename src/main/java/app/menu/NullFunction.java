/*
 * Item callback that casts its input to ChannelMenuView.Item and returns null; INSTANCE is the
 * shared instance.
 */
package app.menu;

import app.activity.ChannelMenuView;
import kotlin.jvm.functions.Function1;

public final class NullFunction implements Function1 {
    @Override
    public final Object invoke(Object input) {
        ChannelMenuView.Item item = (ChannelMenuView.Item) input;
        return null;
    }

    public static final NullFunction INSTANCE = new NullFunction();
}
