/*
 * Decides whether a channel passes into a list, rejecting it at the first failing test. The tests
 * run in order: adult lock, time shift, the allowed program indices, the hidden flag, child mode,
 * and finally fold membership. The child-mode setting is shared with ChildModeGuard through its
 * static cache. The fold check reads ChannelFolder's current state, so duplicates that are folded
 * together show up once.
 */
package app.epg;

import app.cast.ChannelInfo;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.menu.Settings2;
import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ChannelFilter implements Function1 {
    public final boolean bypassChild;
    public final Lazy catzGroup;
    public final boolean justNow;
    public final boolean playable;
    public final Ref.BooleanRef showLocked;

    public ChannelFilter(boolean playable, boolean justNow, Ref.BooleanRef showLocked, Lazy catzGroup, boolean bypassChild) {
        this.playable = playable;
        this.justNow = justNow;
        this.showLocked = showLocked;
        this.catzGroup = catzGroup;
        this.bypassChild = bypassChild;
    }

    @Override
    public final Object invoke(Object obj) {
        Channel channel = (Channel) obj;
        boolean playable = this.playable;
        boolean z = false;
        // playable lifts the adult-lock test. justNow demands a time-shifted channel. Failing
        // either returns false with no further checks.
        if ((playable || !channel.isAdultLocked()) && (!this.justNow || channel.timeShifted)) {
            if (this.showLocked.element) {
                Lazy lazyValue = this.catzGroup;
                // When showLocked is set, an empty catzGroup array means no restriction. Otherwise
                // the channel's programIndex must be in the array.
                if (((int[]) lazyValue.getValue()).length != 0 && !ArraysKt.contains((int[]) lazyValue.getValue(), channel.programIndex)) {
                    return z;
                }
            }
            // Hidden channels are dropped unless bypassChild is set. A null hidden flag counts as
            // not hidden.
            if (this.bypassChild || !Intrinsics.areEqual(channel.getChannelEntry().hidden, Boolean.TRUE)) {
                // The ChildMode setting is read only while the cache is null. After that the
                // cached value is used, and share copies it to ChildModeGuard's other cache names.
                Boolean cached = ChildModeGuard.childModeCache;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                if (childMode) {
                    ChannelGroup group = channel.group;
                    // In child mode, only channels in a Kids group or with a child flag of TRUE
                    // pass. A channel with no group can pass only through the flag.
                    if ((group != null ? group.type : null) != ChannelInfo.Kids && !Intrinsics.areEqual(channel.getChannelEntry().child, Boolean.TRUE)) {
                        return z;
                    }
                }
                ChannelFolder.FoldState cache = ChannelFolder.cache;
                // Only the channel that stands for its fold group passes. A channel that is not
                // folded resolves to itself and passes.
                if (Intrinsics.areEqual(ChannelFolder.resolveRepresentative(channel), channel)) {
                    z = true;
                }
            }
        }
        return z;
    }
}
