package app.menu;

import android.app.Activity;

/**
 * The dealer menu opened once the service code typed in matches the stored DealerCode (a guess from
 * the caller: with no DealerCode set, the same caller opens SettingsMenu, the DealerMode/DealerCode
 * menu, directly). It hands on to SettingsMenu.
 */
public final class ChoiceHandler {

    public final void show(Activity activity, ActionSheet menuItem) {
        new SettingsMenu().show(activity, menuItem);
    }
}
