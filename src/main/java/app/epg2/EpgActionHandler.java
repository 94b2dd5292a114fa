/*
 * Handles one three-argument callback, choosing its work by kind. Kind 0 merges a list of urls
 * into a ProgramEntry kept in a map under its key, creating the entry on first use. Any other kind
 * records analytics events and loads a chosen programme's channel into the activity held as
 * target. target and extra hold different types for each kind, so the constructor's arguments must
 * match the kind used.
 */
package app.epg2;

import app.cast.Analytics;

import app.epg.EpgEvents;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function3;


import app.description.ChannelPreviewView;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;


import epg2.EpgRecord;

import java.util.List;
import java.util.Map;

import studio.daldefen.ottnavigator.StudioActivity;

public final class EpgActionHandler implements Function3 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public EpgActionHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        Object obj5 = this.extra;
        Object obj4 = this.target;
        switch (this.kind) {
            case 0:
                String urlKey = (String) obj;
                List list = (List) obj2;
                String str = (String) obj3;
                Map mutableMap = (Map) obj4;
                // Entries are created with no urls and a null title, so repeated calls for the
                // same key add their urls to one entry.
                Object programEntry = mutableMap.get(urlKey);
                if (programEntry == null) {
                    List emptyList = EmptyList.INSTANCE;
                    ChannelEntries channelEntries = (ChannelEntries) obj5;
                    programEntry = channelEntries.new ProgramEntry(urlKey, emptyList, null);
                    mutableMap.put(urlKey, programEntry);
                }
                ChannelEntries.ProgramEntry programEntry2 = (ChannelEntries.ProgramEntry) programEntry;
                // plus builds a new list, so epgIds must be reassigned to keep it pointing at the
                // same list as urls.
                programEntry2.urls = CollectionsKt.plus(programEntry2.urls, list);
                programEntry2.epgIds = programEntry2.urls;
                break;
            default:
                // Here target must be the StudioActivity and extra the ChannelPreviewView; the
                // programme is converted to an EpgRecord before the channel is loaded with it.
                ChannelGroup group = (ChannelGroup) obj;
                Channel channel = (Channel) obj2;
                TvProgram tvProgram = (TvProgram) obj3;
                int i = StudioActivity.ZERO_INDEX;
                Analytics.trackArchiveStart();
                Analytics.trackAction("replace");
                EpgEvents.selectProgramWithDefault(6, null, channel);
                EpgRecord epgEvent = tvProgram.toEpgEvent();
                StudioActivity.loadChannel$default((StudioActivity) obj4, (ChannelPreviewView) obj5, channel, epgEvent, 8);
                break;
        }
        return unit;
    }
}
