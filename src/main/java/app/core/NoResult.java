package app.core;

import kotlin.Unit;

/** kotlin.Unit under the name the Xtream JSON readers return: NoResult.INSTANCE is Unit.INSTANCE. */
public final class NoResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private NoResult() {
    }
}
