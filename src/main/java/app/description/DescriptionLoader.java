/*
 * Loads what a ShowDescriptionView needs to describe a selected item (a channel, program, channel
 * group or VOD entry) and hands it to the main thread. invoke drops a request when the view's
 * requestCounter has moved past it. It also drops a repeat of the item already shown, unless
 * refresh or forceReload is set. Otherwise it puts the current program, its details, the channel
 * name and, for live channels, the following programs into Ref holders. It then posts a
 * DescriptionLoader2 built from those holders to the main Handler. Along the way it updates the
 * view's lastRequester and shownDetailsRef weak references, so later requests compare against this
 * one.
 */
package app.description;

import android.os.Handler;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.collections.EmptyList;
import app.core.AppGlobals;
import app.data.ChannelStore;
import app.data.ProgramStore;
import app.data.Repositories;
import app.details.ProgramDetails;
import app.checks.Checks;
import app.menu.Settings2;
import app.epg.model.Channel;
import app.model.Program;
import app.epg.model.VirtualChannelGroup;
import app.cast.StreamSource;
import app.cast.PlaylistStore;
import app.time.TimeSpans;
import app.playlist3.VodItem;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class DescriptionLoader implements Function0 {
    /**
     * Compared with view.requestCounter at the start and again just before posting. A result is
     * posted only while the two are still equal.
     */
    public final int requestId;
    public final ShowDescriptionView view;
    public final Object item;
    /**
     * refresh skips the same-item shortcut. It then stops early if the resolved details equal the
     * ones already shown. forceReload only skips the shortcut.
     */
    public final boolean refresh;
    public final boolean forceReload;
    /**
     * Used only for VOD items, where it is handed to the DescriptionTask given to the item's
     * stream source.
     */
    public final Function0 onLoaded;

    public DescriptionLoader(int requestId, Function0 onLoaded, Object item, ShowDescriptionView view, boolean refresh, boolean forceReload) {
        this.requestId = requestId;
        this.view = view;
        this.item = item;
        this.refresh = refresh;
        this.forceReload = forceReload;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Object invoke() {
        ShowDescriptionView view = this.view;
        int current = view.requestCounter.get();
        int requestId = this.requestId;
        Unit result;
        // A newer request has superseded this one
        if (requestId != current) {
            result = Unit.INSTANCE;
        } else {
            Reference reference = view.lastRequester;
            Object shown = reference != null ? reference.get() : null;
            Object item = this.item;
            boolean sameItem = Checks.areEqual(shown, item);
            boolean refresh = this.refresh;
            // Same item as last time with neither flag set means there is nothing to do. A
            // previous item that has been garbage collected reads as null here.
            if (sameItem && !refresh && !forceReload) {
                result = Unit.INSTANCE;
            } else {
                // Recorded before any lookup, so even a request that stops early below counts as
                // the last one made.
                view.lastRequester = new WeakReference<>(item);
                // Each result goes into a Ref.ObjectRef holder. The holders themselves are passed
                // to DescriptionLoader2, which reads them when it runs on the main thread.
                Ref.ObjectRef details = new Ref.ObjectRef();
                details.element = item instanceof ProgramDetails ? (ProgramDetails) item : null;
                Ref.ObjectRef channelName = new Ref.ObjectRef();
                Ref.ObjectRef channel = new Ref.ObjectRef();
                Ref.ObjectRef program = new Ref.ObjectRef();
                Ref.ObjectRef nextPrograms = new Ref.ObjectRef();
                Ref.ObjectRef upcomingPrograms = new Ref.ObjectRef();
                Ref.ObjectRef vodItem = new Ref.ObjectRef();
                // A channel group is described by its first member, and only when that member is a
                // Program. A null or empty members set leaves the program empty.
                if (item instanceof VirtualChannelGroup) {
                    HashSet entries = ((VirtualChannelGroup) item).members;
                    Object first;
                    if (entries != null) {
                        first = CollectionsKt.firstOrNull(entries);
                    } else {
                        first = null;
                    }
                    program.element = first instanceof Program ? (Program) first : null;
                } else if (item instanceof Channel) {
                    channel.element = item;
                    channelName.element = ((Channel) item).getName();
                    long timeShift;
                    if (((Channel) channel.element).isTimeShifted()) {
                        // A time-shifted channel looks up the program that aired TimeWarp hours
                        // earlier. For example, a setting of 2 gives 2 × 3600000 = 7200000 ms.
                        timeShift = (long) ((double) 3600000L * (int) Settings2.TimeWarp.getLong(true));
                    } else {
                        timeShift = 0L;
                    }
                    Program currentProgram = ChannelStore.programAt(Repositories.channels, (Channel) channel.element, false, timeShift, 2);
                    program.element = currentProgram;
                    // Following programs are loaded only for an unshifted channel whose current
                    // program is a real entry, and only for the list views this view actually has.
                    if (timeShift == 0L && !currentProgram.isPlaceholder()) {
                        if (view.nextProgramsView != null) {
                            ProgramStore programs = Repositories.programs;
                            Channel programChannel = (Channel) channel.element;
                            int count = view.nextProgramsCount;
                            // -1 means no explicit count. A time-shifted channel then borrows
                            // upcomingProgramsCount, and any other channel asks for 0 programs.
                            if (count == -1) {
                                if (programChannel.isTimeShifted()) {
                                    count = view.upcomingProgramsCount;
                                } else {
                                    count = 0;
                                }
                            }
                            nextPrograms.element = programs.nextPrograms(programChannel, count, ((Program) program.element).startTime() + 1L);
                        }
                        if (view.upcomingProgramsView != null) {
                            ProgramStore programs = Repositories.programs;
                            Channel programChannel = (Channel) channel.element;
                            int upcomingCount = view.upcomingProgramsCount;
                            // The window starts one millisecond before the current program ends
                            // and spans TimeSpans.toMillis(3) per requested program. With
                            // upcomingCount 4 it covers four such spans past from. A count below 1
                            // gives an empty list without a query.
                            long from = ((Program) program.element).endTime() - 1L;
                            upcomingPrograms.element = programChannel != null && upcomingCount >= 1
                                    ? ProgramStore.programsInRange(programs, programChannel, from, TimeSpans.toMillis(Integer.valueOf(3)) * upcomingCount + from, upcomingCount, false, 16) : EmptyList.INSTANCE;
                        }
                    }
                } else if (item instanceof Program) {
                    program.element = item;
                } else if (item instanceof VodItem) {
                    vodItem.element = item;
                    VodItem vod = (VodItem) item;
                    // A VOD item's own info serves as its details. Its stream source, if one is
                    // found, also gets a DescriptionTask carrying onLoaded and this request id.
                    details.element = vod.info;
                    StreamSource provider = PlaylistStore.findEntryForChannel(vod);
                    if (provider != null) {
                        provider.onItemSelected(vod, new DescriptionTask(this.onLoaded, requestId, view, 0));
                    }
                }
                // Whichever branch ran, a resolved program decides the channel through its
                // channelId. The name picked up from a selected channel is kept only when that
                // lookup gives no channel or no name.
                Object found = program.element;
                if (found != null) {
                    Channel programChannel = ChannelStore.findChannel(Repositories.channels, ((Program) found).channelId);
                    channel.element = programChannel;
                    String name;
                    if (programChannel == null || (name = programChannel.getName()) == null) {
                        name = (String) channelName.element;
                    }
                    channelName.element = name;
                    // Placeholder programs get no details. Otherwise details cached on the program
                    // come first, then a store lookup by start time and channel, whose result is
                    // cached back on the program.
                    if (!((Program) program.element).isPlaceholder()) {
                        ProgramDetails cached = ((Program) program.element).details;
                        if (cached != null) {
                            details.element = cached;
                        }
                        if (details.element == null) {
                            Channel detailsChannel = (Channel) channel.element;
                            long start = ((Program) program.element).startTime();
                            ProgramDetails loaded = ProgramStore.findDetails(start, detailsChannel);
                            details.element = loaded;
                            ((Program) program.element).details = loaded;
                        }
                    }
                }
                // On refresh, an unchanged details object means the view is already current.
                // Nothing is posted and shownDetailsRef is left as it was.
                if (refresh) {
                    Reference shownDetails = view.shownDetailsRef;
                    if (Checks.areEqual(shownDetails != null ? (ProgramDetails) shownDetails.get() : null, details.element)) {
                        return Unit.INSTANCE;
                    }
                }
                // Stored before the second staleness check, so it changes even when the update is
                // then dropped.
                view.shownDetailsRef = new WeakReference<>(details.element);
                // Re-checked after the lookups, so a request superseded in the meantime posts
                // nothing.
                if (requestId != view.requestCounter.get()) {
                    result = Unit.INSTANCE;
                } else {
                    // The delay is fixed at -1, so the update is posted to the main Handler at
                    // once.
                    long longValue = Integer.valueOf(-1).longValue();
                    DescriptionLoader2 update = new DescriptionLoader2(item, requestId, view, vodItem, details, program, channelName, nextPrograms, upcomingPrograms, channel, refresh);
                    if (longValue <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(update);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(update, longValue);
                    }
                    result = Unit.INSTANCE;
                }
            }
        }
        return result;
    }
}
