package app.tasks;

import app.epg.AppStartup;

import kotlin.jvm.functions.Function0;

/**
 * The no-argument supplier picked by kind that most callers name ConfigFactory. Its cases are
 * written in app.epg.AppStartup (kind 0 to 28); this class runs the same case, so both names give
 * the same value.
 */
public final class ConfigFactory implements Function0 {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new AppStartup(this.kind).invoke();
    }

    /** invoke() under the name UpdateChecker calls. */
    public final Object c() {
        return invoke();
    }
}
