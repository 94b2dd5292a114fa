package com.ui2;

/**
 * The app's build flags as the category rows read them. enabled is the demonstration mode
 * (app.ui.actions.Suppliers.enabled, kept in step where that is toggled): group names are then
 * replaced by sample labels.
 */
public final class BuildConfig {
    public static boolean enabled;

    private BuildConfig() {
    }
}
