/*
 * Applies a one-argument action to a channel group, with view choosing the action: add an entry
 * for the group to an action sheet, rename the group, or set its guide entry's folder. Renaming
 * rewrites the shared repository index, where groups and channel sets are both filed under a
 * lowercased name key. It also moves every channel of the old key to the target group and new
 * category, then refreshes the guide. The last two actions run onDone when they end, even if
 * nothing changed.
 */
package app.actions;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.icons.IconRes;
import app.tasks.ActionTask;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.upnp.StringUtils;

public class GroupEditor implements Function1 {

    /**
     * 0 takes an ActionSheet, 1 a new name and any other value a folder string, so the argument's
     * type must match or the cast throws.
     */
    public final int view;
    public final ChannelGroup group;
    public final Function0 onDone;

    public GroupEditor(ChannelGroup group, Function0 onDone, int view) {
        this.view = view;
        this.group = group;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object object) {
        Context context = null;
        Function0 onDone = this.onDone;
        ChannelGroup group = this.group;
        switch (this.view) {
            case 0: {
                ActionSheet actionSheet = (ActionSheet) object;
                Context app = BaseApplication.instance;
                String label = (app == null ? null : app).getString(2131952629);
                Context app1 = BaseApplication.instance;
                // The label reads "first (second)" from two resources, the group name is the
                // second argument, and picking the entry runs ActionTask kind 21 for the group.
                ActionSheet.addItem(actionSheet, label + " (" + (app1 != null ? app1 : context).getString(2131951905) + ")", group.name,
                        null, false, false, new IconRes(67), null, null, null, null, false, null, null, null, false,
                        new ActionTask(group, 21, onDone), 65500);
                return Unit.INSTANCE;
            }
            case 1: {
                String input = (String) object;
                JsonEntry epg = group.currentEpg();
                ChannelRepository2 repository = Dispatcher.fetchTask;
                // Trimming drops surrounding whitespace; blank input skips the rename, but onDone
                // still runs.
                String newName = StringsKt.trim(input).toString();
                if (!StringsKt.isBlank(newName)) {
                    String oldName = group.name;
                    // Keys are lowercased with the default locale, and an empty name is used
                    // unchanged, so "News" is looked up as "news". No channel set under the old
                    // key means no rename at all.
                    CopyOnWriteArraySet<Channel> channels = repository.index.channelsByKey.get(oldName.length() == 0 ? oldName
                            : oldName.toLowerCase(Locale.getDefault()));
                    if (channels != null) {
                        // A group returned for the new name becomes the target, merging both
                        // groups; when the call gives null, this group is renamed in place.
                        ChannelGroup target = ChannelRepository2.findOrCreateGroup(repository, null, newName, 1);
                        if (target == null) {
                            target = group;
                        }
                        target.name = newName;
                        target.syncAliases();
                        repository.index.groupsByKey.remove(oldName.length() == 0 ? oldName : oldName.toLowerCase(Locale.getDefault()));
                        // putIfAbsent keeps any group already filed under the new key, so the
                        // target is added only when the key is free.
                        repository.index.groupsByKey.putIfAbsent(newName.length() == 0 ? newName : newName.toLowerCase(Locale.getDefault()), target);
                        // merge the channels into the set stored under the new name
                        ConcurrentHashMap channelsByKey = repository.index.channelsByKey;
                        String newKey;
                        if (newName.length() == 0) {
                            newKey = newName;
                        } else {
                            newKey = newName.toLowerCase(Locale.getDefault());
                        }
                        Object existing = channelsByKey.get(newKey);
                        if (existing == null) {
                            existing = new CopyOnWriteArraySet<>();
                            // If another thread stored a set between get and putIfAbsent, that set
                            // wins and the fresh one is dropped.
                            Object previous = channelsByKey.putIfAbsent(newKey, existing);
                            if (previous != null) {
                                existing = previous;
                            }
                        }
                        CopyOnWriteArraySet merged = (CopyOnWriteArraySet) existing;
                        // Renaming "News" to "news" gives the key "news" on both sides, so merged
                        // is the old set itself and addAll adds nothing.
                        merged.addAll(channels);
                        repository.index.channelsByKey.put(newName.length() == 0 ? newName : newName.toLowerCase(Locale.getDefault()), merged);
                        // The old key is dropped only after its channels are copied into the
                        // merged set.
                        // A rename to the same key keeps the merged set.
                        if (!newKey.equals(oldName.length() != 0 ? oldName.toLowerCase(Locale.getDefault()) : oldName)) {
                            repository.index.channelsByKey.remove(oldName.length() != 0 ? oldName.toLowerCase(Locale.getDefault()) : oldName);
                        }
                        for (Channel channel : channels) {
                            channel.group = target;
                            channel.syncAliases();
                            ChannelInfo info = channel.getChannelEntry();
                            info.category = newName;
                            ChannelRepository updates = Dispatcher.updateTask;
                            // The refresh scheduler is started once for each moved channel.
                            updates.refreshScheduler.start();
                        }
                        ChannelRepository updates = Dispatcher.updateTask;
                        // The cache entry under the old item id is cleared before the guide entry
                        // takes the new name as both item id and id.
                        updates.categoryCache.put(epg.itemId, null);
                        epg.itemId = newName;
                        epg.id = epg.itemId;
                        updates.triggerGuideRefresh();
                    }
                }
                if (onDone != null) {
                    onDone.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                String str_1 = (String) object;
                JsonEntry epg_2 = group.currentEpg();
                // The folder is replaced by the input passed through trimToNull, and the guide
                // refresh runs before onDone.
                epg_2.folder = StringUtils.trimToNull(str_1);
                Dispatcher.updateTask.triggerGuideRefresh();
                if (onDone != null) {
                    onDone.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
