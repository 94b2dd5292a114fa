package app.activity;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.storage.Flag;

import kotlin.jvm.functions.Function1;

/**
 * Whether a home shortcut card is shown: only while the key its flag holds still names something.
 * Kind 0 reads the key as a group key (ChannelMenuView.ItemRepository.resolveItem), kind 1 as a
 * channel key, the same way ItemClickAction opens them. A shown card reads the target's name (and a channel's logo).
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
        // A shown card reads the group's name, or the channel's name and logo.
        ChannelMenuView.ChannelCardView view = card instanceof ChannelMenuView.ChannelCardView ? (ChannelMenuView.ChannelCardView) card : null;
        switch (kind) {
            case 0: {
                ChannelGroup group = ChannelMenuView.ItemRepository.resolveItem(key);
                if (group != null && view != null) view.getTitle().setText(group.name);
                return group != null;
            }
            default: {
                Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, key);
                if (channel != null && view != null) {
                    view.getTitle().setText(channel.getDisplayName());
                    view.getIcon().bindChannel(channel);
                }
                return channel != null;
            }
        }
    }
}
