/*
 * Holds one value built lazily by GroupFactory(26) on first access.
 */
package app.epg;

import app.epg.model.GroupFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Sources {
    public static final Lazy lazyDefault = LazyKt.lazy(new GroupFactory(26));
}
