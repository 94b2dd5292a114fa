/*
 * Applies a per-channel flag change from two channel collections: every channel in the first
 * argument gets the flag set, and every channel in the second gets it cleared. The optional
 * callback runs afterwards. The kind chosen at construction picks the flag: kind 0 hands each
 * channel to ChannelRepository2.setChannel with true or false, kind 1 writes the child field of
 * each channel's entry, and any other kind writes restricted and locked together. The set loop
 * always runs before the clear loop, so a channel present in both collections ends up cleared.
 */
package app.actions;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.core.AppGlobals;

public final class ChannelFlagUpdater implements Function2 {

    /**
     * 0 and 1 select their own branches; every other value, negative ones included, takes the
     * restricted branch.
     */
    public final int kind;
    /**
     * May be null; when present it runs once after both loops, never once per channel.
     */
    public final Function0 callback;

    public ChannelFlagUpdater(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object source, Object result) {
        Function0 callback = this.callback;
        int sourceFlags = kind;
        // Both arguments are cast to Collection before the switch, so anything else fails with
        // ClassCastException before any channel is touched.
        Iterable sources = (Collection) source;
        Iterable destinations = (Collection) result;

        switch (sourceFlags) {
            case 0:
                for (Channel channel : (Iterable<Channel>) sources) {
                    ChannelRepository2.setChannel(Dispatcher.fetchTask, null, channel, true, 1);
                }
                for (Channel channel : (Iterable<Channel>) destinations) {
                    ChannelRepository2.setChannel(Dispatcher.fetchTask, null, channel, false, 1);
                }
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;

            case 1:
                for (Channel channel : (Iterable<Channel>) sources) {
                    ChannelInfo sent = channel.getChannelEntry();
                    // Setting uses TRUE while clearing below uses null rather than FALSE. Every
                    // channel schedules its own refresh, so three channels mean three schedule
                    // calls.
                    sent.child = Boolean.TRUE;
                    Unit var6 = Unit.INSTANCE;
                    ChannelRepository dispatchResult = Dispatcher.updateTask;
                    Lazy handler = AppGlobals.mainHandler;
                    dispatchResult.refreshScheduler.schedule();
                }
                for (Channel channel2 : (Iterable<Channel>) destinations) {
                    ChannelInfo payload = channel2.getChannelEntry();
                    payload.child = null;
                    Unit response = Unit.INSTANCE;
                    ChannelRepository updateTask = Dispatcher.updateTask;
                    Lazy handler = AppGlobals.mainHandler;
                    updateTask.refreshScheduler.schedule();
                }
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;

            default:
                for (Channel invokeResult : (Iterable<Channel>) sources) {
                    ChannelInfo event = invokeResult.getChannelEntry();
                    Boolean restricted = event.restricted;
                    Boolean value = Boolean.TRUE;
                    // Channels already TRUE are skipped without a refresh; for entries [TRUE,
                    // null, FALSE] only the last two change, and two refreshes are scheduled.
                    if (Intrinsics.areEqual(restricted, value)) {
                        continue;
                    }
                    event.restricted = value;
                    // After each write, locked always mirrors restricted.
                    event.locked = event.restricted;
                    Unit updateQuery = Unit.INSTANCE;
                    ChannelRepository markQuery = Dispatcher.updateTask;
                    Lazy handler = AppGlobals.mainHandler;
                    markQuery.refreshScheduler.schedule();
                }
                for (Channel channel2 : (Iterable<Channel>) destinations) {
                    ChannelInfo handleResult = channel2.getChannelEntry();
                    Boolean restricted = handleResult.restricted;
                    Boolean value = Boolean.FALSE;
                    // Only an exact FALSE is skipped; a null entry is not, so a channel with no
                    // p_k attribute and restricted already null is written to null again and still
                    // schedules a refresh.
                    if (Intrinsics.areEqual(restricted, value)) {
                        continue;
                    }
                    // Channels carrying a "p_k" attribute keep an explicit FALSE instead of being reset.
                    if (channel2.getAttribute("p_k") != null) {
                        handleResult.restricted = value;
                        handleResult.locked = handleResult.restricted;
                    } else {
                        handleResult.restricted = null;
                        handleResult.locked = handleResult.restricted;
                    }
                    Unit channelInfo = Unit.INSTANCE;
                    ChannelRepository andUpdateQuery = Dispatcher.updateTask;
                    Lazy handler = AppGlobals.mainHandler;
                    andUpdateQuery.refreshScheduler.schedule();
                }
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
