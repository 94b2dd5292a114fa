/*
 * Marks the programme on air when the load started. For each (key, start, stop, title) it
 * receives, a programme whose span includes state.startTime, with both ends inclusive, sets its
 * entry's title to the start time in brackets plus the title. For example, 10:00 to 11:00 with a
 * load at 10:30 gives "[10:00]  News". Keys without an entry are ignored.
 */
package app.epg2;

import app.channel.actions.DateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;



import java.util.LinkedHashMap;
import java.util.Map;

public final class EpgProgressUpdater implements Function4 {
    public final EpgLoadState $loadState;
    public final Map indexMap;

    public EpgProgressUpdater(EpgLoadState epgLoadState, LinkedHashMap linkedHashMap) {
        this.$loadState = epgLoadState;
        this.indexMap = linkedHashMap;
    }

    @Override
    public final Unit invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        EpgLoadState epgLoadState = this.$loadState;
        Map map = this.indexMap;
        String str = (String) obj;
        long jLongValue = ((Long) obj2).longValue();
        long jLongValue2 = ((Long) obj3).longValue();
        String title = (String) obj4;
        long startTime = epgLoadState.startTime;
        if (jLongValue <= startTime && startTime <= jLongValue2) {
            ChannelEntries.ProgramEntry programEntry = (ChannelEntries.ProgramEntry) map.get(str);
            if (programEntry != null) {
                programEntry.title = "[" + DateUtils.formatHourMinute(jLongValue, DateUtils.use12Hour) + "]  " + title;
            }
        }
        return Unit.INSTANCE;
    }
}
