package app.dialog;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

/** The HUD menu types (key, (view id, layout), label), PresetTable.presets under the name the menu-type sheet lists. */
public final class MenuOptions {
    public static final List<Triple<String, Pair<Integer, Integer>, Function0<String>>> entries = PresetTable.presets;

    private MenuOptions() {
    }
}
