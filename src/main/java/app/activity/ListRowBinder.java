package app.activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.storage.Flag;

import kotlin.jvm.functions.Function1;

/**
 * Whether a home shortcut card is shown: only while the key its flag holds still names something.
 * Kind 0 reads the key as a group key (ChannelMenuView.ItemRepository.resolveItem), kind 1 as a
 * channel key, the same way ItemClickAction opens them.
 */
public final class ListRowBinder implements Function1 {
    public final Flag flag;
    public final int kind;

    public ListRowBinder(Flag flag, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object card) {
        String key = flag.get();
        if (key == null) return Boolean.FALSE;
        switch (kind) {
            case 0:
                return ChannelMenuView.ItemRepository.resolveItem(key) != null;
            default:
                return ChannelRepository2.findChannel(Dispatcher.fetchTask, key) != null;
        }
    }
}
