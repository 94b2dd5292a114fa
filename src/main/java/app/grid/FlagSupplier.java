/*
 * Supplies a boolean that is true only when enabled is set and the ListLeftRightAsPg setting, read
 * with getBoolean(true), is also true. The setting is not read at all when enabled is false.
 */
package app.grid;

import app.menu.Settings2;

import kotlin.jvm.functions.Function0;

public final class FlagSupplier implements Function0 {

    public final boolean enabled;

    public FlagSupplier(boolean aBoolean) {
        this.enabled = aBoolean;
    }

    @Override
    public final Object invoke() {
        boolean result = enabled;
        if (result) {
            Settings2 settings = Settings2.ListLeftRightAsPg;
            result = settings.getBoolean(true);
        }
        return result;
    }
}
