package app.epg.model;

import app.core.Unit;
import app.functions.Callback;
import app.functions.Consumer;

/**
 * Cases 0 to 2 hand the group itself to the consumer. Any other index hands over only its name, so
 * the consumer must accept whichever type its index delivers.
 */
public final class CallbackAction implements Callback {
    public final Consumer gateways;
    public final ChannelGroup severity;
    public final int caseIndex;

    public CallbackAction(Consumer gateways, ChannelGroup severity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.gateways = gateways;
        this.severity = severity;
    }

    @Override
    public final Object run() {
        switch (this.caseIndex) {
            case 0: {
                this.gateways.accept(this.severity);
                return Unit.instance;
            }
            case 1: {
                Consumer event = this.gateways;
                ChannelGroup group = this.severity;
                event.accept(group);
                return Unit.instance;
            }
            case 2: {
                Consumer event = this.gateways;
                ChannelGroup group = this.severity;
                event.accept(group);
                return Unit.instance;
            }
            default:
                this.gateways.accept(this.severity.name);
                return Unit.instance;
        }
    }
}
