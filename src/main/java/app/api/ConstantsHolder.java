package app.api;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The app's own server address, as the provider request builds its URL on it: the same base
 * ApiClient reads (system property app.api.base), empty when none is set.
 */
public final class ConstantsHolder {
    public static final Lazy<String> serverUrl = LazyKt.lazy(() -> System.getProperty(ApiClient.BASE_PROPERTY, ""));

    private ConstantsHolder() {
    }
}
