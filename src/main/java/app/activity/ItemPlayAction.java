/*
 * Runs the second action of a stored shortcut as a Function2 that takes the Activity and
 * MainFragment and returns Unit. Group and channel shortcuts run it on long click to show a menu
 * for the stored group or channel, while the VOD shortcut runs it on click to open the item's
 * browse screen. kind picks the branch, with any value above 1 treated as VOD, and a lookup that
 * finds nothing leaves the screen unchanged.
 */
package app.activity;

import app.actions.GroupMenu;
import app.actions.ItemMenu;
import app.actions.BrowseScreen2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.ItemKind;
import app.playlist3.VodItem;
import app.storage.Flag;

import android.app.Activity;

import studio.daldefen.ottnavigator.MainFragment;

public final class ItemPlayAction implements Function2 {
    public final int kind;
    public final Flag item;

    public ItemPlayAction(Flag flag, int i10) {
        this.kind = i10;
        this.item = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VodItem vodItem = null;
        Flag item = this.item;
        int kind = this.kind;
        Activity activity = (Activity) obj;
        MainFragment mainFragment = (MainFragment) obj2;
        switch (kind) {
            case 0:
                {
                    ChannelGroup channelGroupResolveItem = ChannelMenuView.ItemRepository.resolveItem(item.get());
                    if (channelGroupResolveItem != null) {
                        // Shows the group menu only when the key resolves, including "f:" folder
                        // keys.
                        GroupMenu.showMenuDefault(channelGroupResolveItem, activity, null, 12);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, item.get());
                    if (channel != null) {
                        ItemMenu.buildMenuWithDefaults(channel, activity, null, null, null, 28);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    VodItem found = Dispatcher.historyTask.findItem(item.get());
                    if (found != null) {
                        // Placeholder entries are skipped, so only a real item opens the screen.
                        if (found.type != ItemKind.PLACEHOLDER) {
                            vodItem = found;
                        }
                        if (vodItem != null) {
                            BrowseScreen2 vodFragment = new BrowseScreen2();
                            // The item is handed to the new BrowseScreen2 before it opens under
                            // the name "vod".
                            vodFragment.pendingItem = vodItem;
                            mainFragment.openScreen("vod", vodFragment, false, new StringSupplier(5));
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
