/*
 * One task type doing two unrelated jobs, chosen by stateIndex, which each constructor fixes. Mode
 * 0 walks a MediaTree's group list (VOD groups when filterFlag is set, live ones otherwise) and
 * returns all their non-favourite children in one list. It returns an empty list instead once a
 * shared counter stops matching the expected value. Mode 1 works out a live or archive stream URL
 * for a channel, records the start in Analytics and posts an ExternalLinkOpener to the main
 * handler.
 */
package app.epg;

import android.app.Activity;
import android.os.Handler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.cast.Analytics;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.framerate.ExternalLinkOpener;
import app.playlist3.VodItem;
import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class ChannelSearchTask implements Function0 {
    /**
     * 0 comes from the group-flattening constructor and 1 from the link-opening one; invoke treats
     * any value other than 0 as the second job.
     */
    public final int stateIndex;
    /**
     * source, counter and limit hold different types per mode: MediaTree, AtomicInteger and
     * Integer for mode 0, and TvProgram, Channel and Activity for mode 1.
     */
    public final Object source;
    public final Serializable counter;
    public final boolean filterFlag;
    public final Object limit;

    public ChannelSearchTask(boolean filterFlag, MediaTree mediaTree, AtomicInteger atomicInteger, Integer num) {
        this.stateIndex = 0;
        this.filterFlag = filterFlag;
        this.source = mediaTree;
        this.counter = atomicInteger;
        this.limit = num;
    }

    public ChannelSearchTask(TvProgram tvProgram, Channel channel, boolean filterFlag, Activity activity) {
        this.stateIndex = 1;
        this.source = tvProgram;
        this.counter = channel;
        this.filterFlag = filterFlag;
        this.limit = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.stateIndex) {
            case 0:
                Object expected = this.limit;
                MediaTree mediaTree = (MediaTree) this.source;
                AtomicInteger atomicInteger = (AtomicInteger) this.counter;
                // The capacity is only a starting size; the list grows past 1000 as needed.
                ArrayList arrayList = new ArrayList(1000);
                for (Object group : this.filterFlag ? mediaTree.buildVodGroups(true) : mediaTree.buildLiveGroups(true)) {
                    VodItem vodItem = (VodItem) group;
                    // the result is dropped once the counter no longer matches the expected value
                    if (atomicInteger != null && expected != null && ((Integer) expected).intValue() != atomicInteger.get()) {
                        // The check runs once per group, before that group's children are read, so
                        // a counter change stops the walk at the next group. With expected 3 and
                        // the counter moved to 4, the caller gets an empty list, never a partial
                        // one. If the counter or the expected value is null, the walk always runs
                        // to the end.
                        return EmptyList.INSTANCE;
                    }
                    ArrayList visible = new ArrayList();
                    for (Object child : MediaTree.resolveChildren$default(mediaTree, vodItem, this.filterFlag, null, null, 12)) {
                        if (!((VodItem) child).isFavorite) {
                            visible.add(child);
                        }
                    }
                    arrayList.addAll(visible);
                }
                return arrayList;
            default:
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                Channel channel = (Channel) this.counter;
                // The entry is looked up on both paths but used only for archive playback.
                PlaylistStore.Entry findEntryById = PlaylistStore.findEntryById(channel.programIndex, false);
                TvProgram tvProgram = (TvProgram) this.source;
                Activity activity = (Activity) this.limit;
                boolean live = this.filterFlag;
                String streamUrl = null;
                if (live) {
                    // When no program was given, the live path loads one from the guide for this
                    // channel.
                    if (tvProgram == null) {
                        tvProgram = ChannelRepository.loadProgram$default(Db.guide, channel, false, 0L, 4);
                    }
                    StreamSource entrySource = PlaylistStore.findEntryForItem(channel);
                    if (entrySource != null) {
                        streamUrl = entrySource.getStreamUrl(channel);
                    }
                    Analytics.trackLiveStart();
                } else {
                    // On the archive path the URL comes from the entry provider's getCacheKey for
                    // this channel and program. With no entry or no provider the URL stays null,
                    // and the opener still runs.
                    if (findEntryById != null) {
                        StreamSource provider = findEntryById.provider;
                        if (provider == null) {
                            provider = null;
                        }
                        if (provider != null) {
                            streamUrl = provider.getCacheKey(channel, tvProgram, 0);
                        }
                    }
                    Analytics.trackArchiveStart();
                }
                // Falls back to the channel's display name when there is no program or its title
                // is null.
                String displayTitle = tvProgram != null ? tvProgram.getDisplayTitle() : null;
                if (displayTitle == null) {
                    displayTitle = channel.displayName;
                }
                ExternalLinkOpener externalLinkOpener = new ExternalLinkOpener(channel, streamUrl, activity, displayTitle, live);
                // The delay is fixed at -1, so the opener is posted at once; the postDelayed
                // branch runs only for a positive delay.
                long longValue = Integer.valueOf(-1).longValue();
                if (longValue <= 0) {
                    AppGlobals.mainHandler.getValue().post(externalLinkOpener);
                } else {
                    AppGlobals.mainHandler.getValue().postDelayed(externalLinkOpener, longValue);
                }
                return Unit.INSTANCE;
        }
    }
}
