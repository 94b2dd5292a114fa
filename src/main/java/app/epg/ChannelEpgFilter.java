/*
 * Sorts each playlist item passed to invoke into one of two title-keyed maps supplied by the
 * caller. Favourites are skipped, and so are adult items unless allowAdult is set; after that the
 * filter function must accept the item. Accepted live items and episodes go into resolved, with
 * episodes gathered under one GROUP item per title. Standalone VOD titles go into merged.
 */
package app.epg;

import java.util.HashMap;

import app.cast.PlaylistStore;
import app.epg.model.ItemKind;
import app.playlist2.XtreamVodProvider;
import app.playlist3.VodItem;
import app.tasks.ActionTask;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import epg2.EpgRecord;

public final class ChannelEpgFilter implements Function1 {
    public final boolean allowAdult;
    public final Function1 filter;
    public final HashMap<String, VodItem> merged;
    public final HashMap<String, VodItem> resolved;
    public final Function1 action;

    /**
     * The third argument becomes resolved and the fourth becomes merged, which is the reverse of
     * the field order.
     */
    public ChannelEpgFilter(boolean allowAdult, Function1 consumer, HashMap hashMap, HashMap otherMap, Function1 action) {
        this.allowAdult = allowAdult;
        this.filter = consumer;
        this.resolved = hashMap;
        this.merged = otherMap;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        VodItem vodItem = (VodItem) obj;
        boolean favorite = vodItem.isFavorite;
        Unit unit = Unit.INSTANCE;
        if (!favorite && (this.allowAdult || !Intrinsics.areEqual(vodItem.isAdult, Boolean.TRUE))) {
            // The action check is wrapped in a Kotlin lazy value, so it runs at most once per item
            // and only when a branch reaches it. Items the filter rejects, and kinds other than
            // LIVE and VOD, never run it.
            Lazy lazy = LazyKt.lazy(new ActionTask(this.action, 10, vodItem));
            Function1 consumer = this.filter;
            if (!((Boolean) consumer.invoke(vodItem)).booleanValue()) {
                return unit;
            }
            ItemKind itemKind = vodItem.type;
            HashMap<String, VodItem> hashMap = this.resolved;
            if (itemKind == ItemKind.LIVE) {
                // A live item is kept only when the action check passes and its playlist entry is
                // an XtreamVodProvider. It is stored with no parent, and a later live item with
                // the same title replaces it.
                if (((Boolean) lazy.getValue()).booleanValue() && (PlaylistStore.findEntryForChannel(vodItem) instanceof XtreamVodProvider)) {
                    hashMap.put(vodItem.info.title, vodItem.withParent(null));
                }
            } else if (itemKind == ItemKind.VOD) {
                EpgRecord epgRecord = vodItem.info;
                // A VOD record with episode number 0, part number 0 and no episode title counts as
                // a standalone title; anything else is treated as an episode.
                if (epgRecord.episodeNumber == 0 && epgRecord.partNumber == 0 && epgRecord.episodeTitle == null) {
                    if (((Boolean) lazy.getValue()).booleanValue()) {
                        this.merged.put(vodItem.info.title, vodItem.withParent(null));
                    }
                } else if (((Boolean) lazy.getValue()).booleanValue()) {
                    // Episodes are grouped by title. The first episode titled "X" creates a GROUP
                    // item carrying that title and its category, and each later "X" episode
                    // becomes another child, so two episodes give one group with two children.
                    VodItem group = hashMap.get(vodItem.info.title);
                    if (group == null) {
                        group = new VodItem(null, ItemKind.GROUP);
                        EpgRecord groupInfo = group.info;
                        String str = epgRecord.title;
                        groupInfo.title = str;
                        groupInfo.syncAliases();
                        groupInfo.category = epgRecord.category;
                        hashMap.put(str, group);
                    }
                    group.children.add(vodItem.withParent(group));
                }
            }
            return unit;
        }
        return unit;
    }
}
