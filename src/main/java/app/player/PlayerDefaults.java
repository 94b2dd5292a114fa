package app.player;

import app.tasks.ConfigFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Player values built once on first use. RETRY_DELAY holds AppStartup kind 14, the DASH content
 * protection element with the key-id placeholder "!!!"; the name is the one AppStartup reads.
 */
public final class PlayerDefaults {
    public static final Lazy RETRY_DELAY = LazyKt.lazy(new ConfigFactory(14));

    private PlayerDefaults() {
    }
}
