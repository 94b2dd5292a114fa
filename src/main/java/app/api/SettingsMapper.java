package app.api;

import kotlin.jvm.functions.Function1;

/**
 * The reply handler of an ApiClient call: hands the reply (ApiClient.Result) on to target. Kind 0
 * is the only kind the callers build.
 */
public final class SettingsMapper implements Function1 {
    public final Function1 target;
    public final int kind;

    public SettingsMapper(Function1 target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object reply) {
        return this.target.invoke(reply);
    }
}
