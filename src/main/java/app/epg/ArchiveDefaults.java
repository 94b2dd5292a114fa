package app.epg;

import app.epg.model.GroupFactory;
import app.tasks.ConfigFactory;
import core.LazyValue;

/**
 * Lazily computed current year and its label for year buckets.
 */
public final class ArchiveDefaults {
    public static final LazyValue currentYear;
    public static final LazyValue currentYearLabel;
    static {
        currentYear = new LazyValue<>(new GroupFactory(23));
        currentYearLabel = new LazyValue<>(new ConfigFactory(20));
    }
}
