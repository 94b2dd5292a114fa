/*
 * Acts on one channel by kind: kind 0 clears and kind 1 sets a repository flag through
 * ChannelRepository.setFlag, and any other kind lifts the channel's restriction. In that last
 * case, restricted and locked always end up with the same value and the repository's change
 * notifier fires.
 */
package app.actions;

import app.core.AppGlobals;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final Channel info;

    public ToggleAction(Channel info, int kind) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public final Object invoke() {
        Channel info = this.info;
        switch (kind) {
            case 0:
                ChannelRepository.setFlag(info, false);
                return Unit.INSTANCE;
            case 1:
                ChannelRepository.setFlag(info, true);
                return Unit.INSTANCE;
            default: {
                ChannelInfo entry = info.getChannelEntry();
                // Runs unless restricted is exactly FALSE, so both TRUE and null enter; an entry
                // that is already FALSE is left alone and no notification is sent.
                if (!Intrinsics.areEqual(entry.restricted, false)) {
                    // A channel with a "p_k" attribute gets an explicit FALSE; without that
                    // attribute, the flag is reset to null.
                    if (info.getAttribute("p_k") != null) {
                        entry.restricted = Boolean.FALSE;
                        entry.locked = entry.restricted;
                    } else {
                        entry.restricted = null;
                        entry.locked = entry.restricted;
                    }
                    Unit unit = Unit.INSTANCE;
                    boolean initialized = Dispatcher.initialized;
                    ChannelRepository repository = Dispatcher.updateTask;
                    Lazy mainHandler = AppGlobals.mainHandler;
                    // Dispatcher.updateTask is used directly, so it must already be set when this
                    // branch runs.
                    repository.changeNotifier.notifyChanged();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
