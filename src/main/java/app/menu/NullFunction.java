package app.menu;

import app.activity.ChannelMenuView;

public final class NullFunction implements f5.l_2 {
    @Override
    public final Object b(Object input) {
        ChannelMenuView.Item item = (ChannelMenuView.Item) input;
        return null;
    }

    public static final NullFunction INSTANCE = new NullFunction();
}
