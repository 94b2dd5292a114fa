/*
 * Supplies setting defaults and option tables through one Kotlin Function0, where the integer type
 * fixed at construction picks a branch in invoke. Branches return fixed strings, strings derived
 * from feature or child-mode flags, maps from stored keys to labels or style resources, the
 * default preferences object, or a preferences editor; any unlisted type gets an empty
 * SparseArray. Some branches read localized text from BaseApplication.instance. The child-mode
 * branches fill ChildModeGuard's shared cache the first time they run.
 */
package app.menu;

import android.util.SparseArray;

import app.epg.ChildModeGuard;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import preference.PreferenceProvider;
import app.storage.Flag;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.channel.actions.FeatureFlags;
import kotlin.Lazy;
import kotlin.collections.MapsKt;

// Default values and option maps for settings; the type picks which one.
public final class SettingsOptions implements Function0 {
    /**
     * Chooses the branch taken by invoke; it is fixed at construction.
     */
    public final int type;

    public SettingsOptions(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseApplication baseApplication2;
        switch (this.type) {
            case 0:
                Flag flag = PrefKeys.deviceVersion;
                return "6";
            case 1:
                BaseApplication baseApplication3 = BaseApplication.instance;
                if (baseApplication3 == null) {
                    baseApplication3 = null;
                }
                return baseApplication3.getString(R.string.pref_value_automatic);
            case 2:
                BaseApplication baseApplication4 = BaseApplication.instance;
                if (baseApplication4 == null) {
                    baseApplication4 = null;
                }
                String string = baseApplication4.getString(R.string.pref_value_epg_refresh_mode_off);
                Pair pair2 = new Pair("-1", string);
                BaseApplication baseApplication5 = BaseApplication.instance;
                if (baseApplication5 == null) {
                    baseApplication5 = null;
                }
                String string2 = baseApplication5.getString(R.string.pref_value_epg_refresh_mode_manual);
                Pair pair22 = new Pair("0", string2);
                BaseApplication baseApplication6 = BaseApplication.instance;
                if (baseApplication6 == null) {
                    baseApplication6 = null;
                }
                // EPG refresh modes keyed by their stored string: "-1" for off, "0" for manual and
                // "1" for startup.
                return MapsKt.mapOf(pair2, pair22, new Pair("1", baseApplication6.getString(R.string.pref_value_epg_refresh_mode_startup)));
            case 3:
                BaseApplication baseApplication7 = BaseApplication.instance;
                if (baseApplication7 == null) {
                    baseApplication7 = null;
                }
                baseApplication7.getClass();
                return "-1";
            case 4:
                Flag flag2 = PrefKeys.deviceVersion;
                return "-1";
            case 5:
                Flag flag3 = PrefKeys.deviceVersion;
                return "abc";
            case 6:
                // Mirrors AppState.enabled as the string "true" or "false".
                return (!AppState.enabled) ? "false" : "true";
            case 7:
                Boolean bool = ChildModeGuard.childModeCache;
                boolean booleanValue;
                // Uses the cached child-mode flag when present. On a miss, it loads the ChildMode
                // setting, stores it in ChildModeGuard.childModeCache and shares it, so later
                // calls from either branch reuse the cached value.
                if (bool != null) {
                    booleanValue = bool.booleanValue();
                } else {
                    booleanValue = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = booleanValue;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                // Outside child mode and with a non-negative Difficulty, flag four picks "edgeb3"
                // and otherwise "grid"; child mode or a negative Difficulty gives "edgeb". The int
                // cast truncates, so a Difficulty of -0.5 becomes 0 and counts as non-negative.
                if (!booleanValue && ((int) Settings2.Difficulty.getNumber(true)) >= 0) {
                    Lazy lazy = FeatureFlags.lazy;
                    return FeatureFlags.isFlagFour() ? "edgeb3" : "grid";
                }
                return "edgeb";
            case 8:
                // Player choices map each stored key to a pair of an internal number and a label
                // resource. The numbers do not follow key order; for example, "exo1" carries 6 and
                // "system" carries 5.
                return MapsKt.mapOf(new Pair("auto", new Pair(0, Integer.valueOf(R.string.pref_value_player_device_auto))), new Pair("hard", new Pair(1, Integer.valueOf(R.string.pref_value_player_device_hard))), new Pair("exo1", new Pair(6, Integer.valueOf(R.string.pref_value_player_device_exoplayer1))), new Pair("system", new Pair(5, Integer.valueOf(R.string.pref_value_player_device_system))), new Pair("soft_vlc", new Pair(3, Integer.valueOf(R.string.pref_value_player_device_softvlc))), new Pair("external", new Pair(4, Integer.valueOf(R.string.pref_value_player_device_external))));
            case 9:
                // Maps button size names to player button style resources.
                return MapsKt.mapOf(new Pair("Small", Integer.valueOf(R.style.PlayerButton_Small)), new Pair("Large", Integer.valueOf(R.style.PlayerButton_Large)), new Pair("Huge", Integer.valueOf(R.style.PlayerButton_Huge)), new Pair("Giant", Integer.valueOf(R.style.PlayerButton_Giant)), new Pair("Normal", Integer.valueOf(R.style.PlayerButton_Normal)));
            case 10:
                Boolean bool2 = ChildModeGuard.childModeCache;
                boolean booleanValue2;
                if (bool2 != null) {
                    booleanValue2 = bool2.booleanValue();
                } else {
                    booleanValue2 = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = booleanValue2;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                // Child mode or a negative Difficulty gives "4"; otherwise flag four picks "4" and
                // its absence picks "2".
                if (booleanValue2 || ((int) Settings2.Difficulty.getNumber(true)) < 0) {
                    return "4";
                }
                Lazy lazy2 = FeatureFlags.lazy;
                return FeatureFlags.isFlagFour() ? "4" : "2";
            case 11:
                Lazy lazy3 = FeatureFlags.lazy;
                return FeatureFlags.isFlagFour() ? "false" : "true";
            case 12:
                Lazy lazy4 = FeatureFlags.lazy;
                return FeatureFlags.isFlagFour() ? "false" : "true";
            case 13:
                Lazy lazy5 = FeatureFlags.lazy;
                // Unlike the neighbouring branches, this one yields "true" when flag four is set.
                return (!FeatureFlags.isFlagFour()) ? "false" : "true";
            case 14:
                Lazy lazy6 = FeatureFlags.lazy;
                // Flag four selects "110"; otherwise the value is "100".
                return FeatureFlags.isFlagFour() ? "110" : "100";
            case 15:
                BaseApplication baseApplication8 = BaseApplication.instance;
                if (baseApplication8 == null) {
                    baseApplication8 = null;
                }
                return baseApplication8.getString(R.string.pref_value_recents_view_light);
            case 16:
                Settings2.PrefsWriter prefsWriter = Settings2.prefsWriter;
                return "Snow";
            case 17:
                Lazy lazy7 = FeatureFlags.lazy;
                return FeatureFlags.isFlagFour() ? "false" : "true";
            case 18:
                Lazy lazy8 = FeatureFlags.lazy;
                return FeatureFlags.isFlagFour() ? "false" : "true";
            case 19:
                BaseApplication baseApplication9 = BaseApplication.instance;
                if (baseApplication9 == null) {
                    baseApplication2 = null;
                } else {
                    baseApplication2 = baseApplication9;
                }
                // Returns the PreferenceProvider default obtained with the application instance.
                return PreferenceProvider.getDefault(baseApplication2);
            case 20:
                // Maps eight grid label positions, whose keys pair t, c or b with l, c or r; there
                // is no "cc" key.
                return MapsKt.mapOf(new Pair("tl", Integer.valueOf(R.string.pref_grid_lbl_pos_top_left)), new Pair("tc", Integer.valueOf(R.string.pref_grid_lbl_pos_top_center)), new Pair("tr", Integer.valueOf(R.string.pref_grid_lbl_pos_top_right)), new Pair("cl", Integer.valueOf(R.string.pref_grid_lbl_pos_center_left)), new Pair("cr", Integer.valueOf(R.string.pref_grid_lbl_pos_center_right)), new Pair("bl", Integer.valueOf(R.string.pref_grid_lbl_pos_bottom_left)), new Pair("bc", Integer.valueOf(R.string.pref_grid_lbl_pos_bottom_center)), new Pair("br", Integer.valueOf(R.string.pref_grid_lbl_pos_bottom_right)));
            case 21:
                Settings2.prefsWriter.getClass();
                // Returns a new editor on the shared preferences; changes persist only once the
                // caller applies or commits them.
                return Settings2.PrefsWriter.getPreferences().edit();
            default:
                // Any type not listed above yields a new, empty SparseArray.
                return new SparseArray();
        }
    }
}
