package app.supplier;

import kotlin.jvm.functions.Function0;

/** Each instance returns one value chosen by kind; kind 1 gives the owner's provider. */
public final class PremiumSyncTask implements Function0 {
    public final Premium owner;
    public final int kind;

    public PremiumSyncTask(Premium owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 1: {
                // Entitlements come from the stored expiry prefs; the handshake with the app's
                // server runs on each resume.
                PremiumProvider provider = new PremiumProvider();
                provider.manager = this.owner;
                return provider;
            }
            default:
                throw new IllegalArgumentException("PremiumSyncTask kind " + this.kind);
        }
    }
}
