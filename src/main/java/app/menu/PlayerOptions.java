package app.menu;

import app.storage.Flag;

/**
 * The player menu's options under the name the recent-entries sheet clears by: selection is the
 * number of recent entries the player menu shows (PrefKeys.playerMenuRecent, set 1 to 10 by the same
 * sheet's numbered rows; null is the sheet's first row, none).
 */
public final class PlayerOptions {
    public static final Flag selection = PrefKeys.playerMenuRecent;

    private PlayerOptions() {
    }
}
