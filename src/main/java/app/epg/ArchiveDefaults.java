/*
 * Holds two lazily built values the archive index reads: the highest year it buckets and the label
 * of that year's bucket.
 */
package app.epg;

import app.epg.model.GroupFactory;
import app.tasks.ConfigFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ArchiveDefaults {
    public static final Lazy currentYear;
    public static final Lazy currentYearLabel;
    static {
        currentYear = LazyKt.lazy(new GroupFactory(23));
        currentYearLabel = LazyKt.lazy(new ConfigFactory(20));
    }
}
