package app.util;

import java.util.List;

import app.channel.actions.FeatureFlags;
import kotlin.Lazy;

/**
 * The system screens the home row can pin ("System intents"): FeatureFlags.mediaEntries. The
 * home-apps preference keeps the ids (titles) of the pinned ones.
 */
public final class SystemApps {
    public static final Lazy<List<FeatureFlags.MediaEntry>> apps = FeatureFlags.mediaEntries;

    private SystemApps() {
    }

    /** One system screen; id is the title the preference stores. */
    public static class SystemApp {
        public final String id;

        public SystemApp(String id) {
            this.id = id;
        }
    }
}
