/*
 * Runs one of four list jobs when invoked, chosen by the mode. Modes 0 and 1 save the list under
 * two different data keys through DataFileStore.saveData, and both cast it to ArrayList. Mode 2
 * tags each channel with an "ie" attribute looked up in a lazily built map. The default mode
 * returns the ids of active entries from non-experimental providers that no EpgSource in the list
 * claims.
 */
package app.tasks;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.epg.model.Channel;
import app.epg.model.GroupFactory;
import app.epg2.EpgSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

final public class BatchJob implements Function0 {

    public BatchJob(int mode, List list) {
        this.mode = mode;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                List list = items;
                DataFileStore.saveData("vdfd", new ResultCallback(1, (ArrayList) list));
                return Unit.INSTANCE;
            }
            case 1: {
                List list = items;
                DataFileStore.saveData("vsgst", new ResultCallback(2, (ArrayList) list));
                return Unit.INSTANCE;
            }
            case 2: {
                List list = items;
                // The map is built on the first getValue and then shared by every channel in this
                // call. A new invoke builds it again.
                final Lazy lazy = LazyKt.lazy(new GroupFactory(25));
                for (Channel c : (List<Channel>) list) {
                    // The lookup uses the display name lowercased in the default locale. If that
                    // misses, it falls back to the logo URL lowercased the same way. When logoUrl
                    // is null, the fallback looks up a null key.
                    String str = (String) ((Map) (lazy.getValue())).get(c.displayName.length() == 0 ? c.displayName : c.displayName.toLowerCase(Locale.getDefault()));
                    if (str == null) {
                        String str3 = null;
                        if (c.logoUrl != null) {
                            str3 = c.logoUrl.length() == 0 ? c.logoUrl : c.logoUrl.toLowerCase(Locale.getDefault());

                        }
                        str = (String) ((Map) (lazy.getValue())).get(str3);
                    }
                    // The attribute is set on every channel, to null when both lookups miss.
                    c.putAttribute("ie", str);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Iterable list2 = items;
                Iterable iterable = PlaylistStore.activeEntries;
                ArrayList arrayList = new ArrayList<Object>();
                for (Object t : iterable) {
                    Provider f = ((PlaylistStore.Entry) t).providerConfig;
                    if (!f.isExperimental()) {
                        arrayList.add(t);
                    }
                }
                // The id list is presized to the number of kept entries.
                ArrayList<Integer> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (PlaylistStore.Entry entry : (ArrayList<PlaylistStore.Entry>) arrayList) {
                    arrayList2.add(Integer.valueOf(entry.id));
                }
                ArrayList remaining = new ArrayList<>(arrayList2);
                for (EpgSource source : (Iterable<EpgSource>) list2) {
                    List<Integer> channelIds = source.channelIds;
                    if (channelIds != null) {
                        // removeAll drops every occurrence of each id in the source's list, and
                        // sources with null ids are skipped. Entry ids [1,2,3] with sources [2]
                        // and [3,4] leave [1].
                        remaining.removeAll(channelIds);
                    }
                }
                // Unlike the other modes, this one returns the remaining ids rather than Unit.
                return remaining;
            }
        }
    }

    public final int mode;
    public final List items;
}
