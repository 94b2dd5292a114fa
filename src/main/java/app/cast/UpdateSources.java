package app.cast;

import app.epg.model.GroupFactory;
import app.tasks.ConfigFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds one value per update channel: stable, beta, nightly and dev.
 */
public final class UpdateSources {
    public static final Lazy stableSource = LazyKt.lazy(new ConfigFactory(8));
    public static final Lazy betaSource = LazyKt.lazy(new GroupFactory(5));
    public static final Lazy nightlySource = LazyKt.lazy(new ConfigFactory(9));
    public static final Lazy devSource = LazyKt.lazy(new GroupFactory(6));
}
