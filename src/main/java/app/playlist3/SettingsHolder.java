package app.playlist3;

import app.epg.ConstantProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Names of the query parameters carried over from a playlist URL. */
public final class SettingsHolder {
    public static final Lazy settings = LazyKt.lazy(new ConstantProvider(19));
}
