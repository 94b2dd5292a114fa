package app.cast;

import java.util.Collections;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Ids that ProviderFunction kind 7 turns away. This build names none, so every non-empty id
 * passes.
 */
public final class ProviderBlocklist {
    public static final Lazy<Set<String>> blocked = LazyKt.lazy(Collections::<String>emptySet);

    private ProviderBlocklist() {
    }
}
