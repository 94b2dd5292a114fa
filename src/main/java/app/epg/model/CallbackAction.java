/*
 * Holds a channel group and a one-argument consumer, and hands the group over only when invoke
 * runs, so the call can sit behind a menu item. Cases 0 to 2 pass the group itself, and any higher
 * case passes its name. The second constructor wraps a plain callback instead, so that it runs
 * through DeferredCallback.
 */
package app.epg.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    public final Function1 gateways;
    public final ChannelGroup severity;
    public final int caseIndex;

    public CallbackAction(Function1 gateways, ChannelGroup severity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.gateways = gateways;
        this.severity = severity;
    }

    /**
     * The group menus' clearing items: runs DeferredCallback with the same case (through case 0,
     * which hands the consumer a null group that it ignores).
     */
    public CallbackAction(Function0 callback, int caseIndex) {
        // The wrapper ignores its argument and builds a new DeferredCallback on every call, so the
        // wrapped callback's own case decides what happens.
        this(new Function1() {
            @Override
            public Object invoke(Object ignored) {
                return new DeferredCallback(callback, caseIndex).invoke();
            }
        }, null, 0);
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                this.gateways.invoke(this.severity);
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 event = this.gateways;
                ChannelGroup group = this.severity;
                event.invoke(group);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 event = this.gateways;
                ChannelGroup group = this.severity;
                event.invoke(group);
                return Unit.INSTANCE;
            }
            default:
                // This reads the name, so for cases above 2 the group must not be null, unlike
                // case 0, where the null group from the second constructor is fine.
                this.gateways.invoke(this.severity.name);
                return Unit.INSTANCE;
        }
    }
}
