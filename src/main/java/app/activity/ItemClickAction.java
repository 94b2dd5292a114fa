/*
 * Runs the click action for a stored home-screen shortcut as a Function2 that takes the Activity
 * and MainFragment and returns Unit. The Flag holds the stored key, and kind decides how that key
 * is read: 0 treats it as a group key resolved through ChannelMenuView.ItemRepository.resolveItem,
 * 1 treats it as a channel in the fetched data, and any other kind treats it as an entry in the
 * history data. Each branch does nothing when its lookup returns null.
 */
package app.activity;

import app.actions.ChannelMenu;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.framerate.PlaybackSession;
import app.ui.actions.LiveTvFragment;
import app.playlist3.VodItem;
import app.storage.Flag;
import app.ui.actions.ValueSupplier;

import android.app.Activity;

import studio.daldefen.ottnavigator.MainFragment;

public final class ItemClickAction implements Function2 {
    /**
     * Set by the shortcut class: 0 for groups, 1 for channels, and 2 from the VOD shortcut, which
     * runs this action on long click.
     */
    public final int kind;

    public final Flag item;

    public ItemClickAction(Flag flag, int i10) {
        this.kind = i10;
        this.item = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Flag item = this.item;
        switch (this.kind) {
            case 0:
                {
                    Activity activity = (Activity) obj;
                    MainFragment mainFragment = (MainFragment) obj2;
                    ChannelGroup channelGroupResolveItem = ChannelMenuView.ItemRepository.resolveItem(item.get());
                    // The live screen opens only when openGroup returns false; when it returns
                    // true, it has handled the group itself.
                    if (channelGroupResolveItem != null && !GroupOpener.openGroup(activity, channelGroupResolveItem, false, new MenuActionHandler(mainFragment, 0), null, 20)) {
                        LiveTvFragment liveTvFragment = new LiveTvFragment();
                        // LiveTvFragment receives the group through a factory rather than the
                        // group itself.
                        liveTvFragment.pendingSource = new LazyValueFactory(channelGroupResolveItem, 0);
                        mainFragment.openScreen("live", liveTvFragment, true, new ValueSupplier(11));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Activity activity = (Activity) obj;
                    MainFragment mainFragment = (MainFragment) obj2;
                    Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, item.get());
                    if (channel != null) {
                        Dispatcher.updateTask.getClass();
                        ChannelGroup group;
                        // Flagged channels get the default group for the breadcrumb, and all
                        // others get their own group; if the chosen group is null, the channel's
                        // own group name is tried, and the name can still end up null.
                        if (ChannelRepository.anyFlagged(channel)) {
                            group = (ChannelGroup) GroupOpener.defaultGroup.getValue();
                        } else {
                            group = channel.group;
                        }
                        String str;
                        if (group != null) {
                            str = group.name;
                        } else {
                            ChannelGroup channelGroup = channel.group;
                            str = channelGroup != null ? channelGroup.name : null;
                        }
                        String searchKey = channel.searchKey;
                        PlaybackSession.PlaybackLauncher.launch(activity, 0, channel, null, new BreadCrumb(str, searchKey), 0L, null, false, false, 0, 992);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Activity activity = (Activity) obj;
                    MainFragment mainFragment = (MainFragment) obj2;
                    VodItem vodItem = Dispatcher.historyTask.findItem(item.get());
                    if (vodItem != null) {
                        // History entries show the channel menu here, while ItemPlayAction opens
                        // their browse screen.
                        ChannelMenu.show(activity, vodItem, null, false, null, 28);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
