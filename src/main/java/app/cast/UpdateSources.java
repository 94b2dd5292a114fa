package app.cast;

import app.epg.model.GroupFactory;
import app.tasks.ConfigFactory;

/**
 * Holds one value per update channel: stable, beta, nightly and dev.
 */
public final class UpdateSources {
    public static final T4.f_2 stableSource = new T4.f_2(new ConfigFactory(8));
    public static final T4.f_2 betaSource = new T4.f_2(new GroupFactory(5));
    public static final T4.f_2 nightlySource = new T4.f_2(new ConfigFactory(9));
    public static final T4.f_2 devSource = new T4.f_2(new GroupFactory(6));
}
