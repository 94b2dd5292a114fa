/*
 * Holds four release-channel maps from integer to string, each built by its factory on first
 * access and cached from then on. instance aliases stableSource, so both fields share one computed
 * value.
 */
package app.cast;

import app.epg.model.GroupFactory;
import app.tasks.ConfigFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Map;

public final class UpdateSources {
    public static final Lazy<Map<Integer, String>> stableSource = LazyKt.lazy(new ConfigFactory(8));
    public static final Lazy<Map<Integer, String>> betaSource = LazyKt.lazy(new GroupFactory(5));
    public static final Lazy nightlySource = LazyKt.lazy(new ConfigFactory(9));
    public static final Lazy devSource = LazyKt.lazy(new GroupFactory(6));

    /** The holder itself as Kotlin callers reach it: the stable channel's value. */
    public static final Lazy instance = stableSource;
}
