package app.menu;

import java.util.LinkedHashMap;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;

/** Labels and option maps shared by the settings screens' numbered lambdas. */
public final class MenuOptions {
    private MenuOptions() {
    }

    public static String text(int resId) {
        return BaseApplication.instance.getString(resId);
    }

    /** Stored values and their labels, in the order given. */
    public static Map<String, String> options(String... valuesAndLabels) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < valuesAndLabels.length; i += 2) {
            map.put(valuesAndLabels[i], valuesAndLabels[i + 1]);
        }
        return map;
    }

    /** Numeric values, each labelled with itself and the unit. */
    public static Map<String, String> counts(String unit, String... values) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String value : values) {
            map.put(value, value + unit);
        }
        return map;
    }

    /** Build switches of the menus, read under these names (see AppFlags). */
    public static final class Flags {
        public static final boolean advancedMode = AppFlags.advancedMode;
        public static final boolean extendedMenu = AppFlags.showExtraActions;
        public static final boolean initialized = true;
    }
}
