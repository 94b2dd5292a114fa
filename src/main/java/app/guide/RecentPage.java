package app.guide;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.RowType;
import app.epg.WatchHistoryUtils;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.storage.WatchedPayload;
import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.core.AppGlobals;

/**
 * The recently watched page of the main menu (DeferredAction kind 1): the browse screen opened on
 * the History section, whose rows are the watched programmes still in their channel's archive, as
 * the browse screen lists them when its History row is opened.
 */
public final class RecentPage extends SectionPage {
    public RecentPage(Activity activity, Function0<Unit> callback) {
        super(activity, callback, RowType.History);
    }

    @Override
    public void addSectionRows(ArrayList<Object> arrayList) {
        // Adult-locked channels are shown only when the settings store is on and child mode off.
        boolean allowAdult = false;
        if (Settings2.SettingStore.getBoolean(true)) {
            Boolean cached = ChildModeGuard.childModeCache;
            boolean childMode;
            if (cached != null) {
                childMode = cached;
            } else {
                childMode = Settings2.ChildMode.getBoolean(true);
                ChildModeGuard.childModeCache = childMode;
                ChildModeGuard.share(ChildModeGuard.childModeCache);
            }
            allowAdult = !childMode;
        }
        List watchedItems = WatchHistoryUtils.getWatchedItems(CollectionsKt.listOf(new Byte[]{(byte) 1, (byte) 2}));
        Iterator it = watchedItems.iterator();
        while (it.hasNext()) {
            WatchedPayload.WatchedItem item = (WatchedPayload.WatchedItem) it.next();
            Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, item.program.separator);
            if (channel == null || (!allowAdult && channel.isAdultLocked())) {
                continue;
            }
            EpgRecord record = item.program;
            if (record.startTime > channel.getExpiryTime()
                    && record.stopTime < System.currentTimeMillis() + AppGlobals.timeOffset) {
                arrayList.add(new TvProgram(record));
            }
        }
    }
}
