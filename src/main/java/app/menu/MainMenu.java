/*
 * Builds a fixed menu sheet whose root entry and two child sheets are wired from
 * PlayerOptionFunction, MenuValueProvider and HudOptionLabelFactory instances, each chosen by its
 * id. The sheet holds these functions rather than their results, so what they return is produced
 * whenever ActionSheet invokes them.
 */
package app.menu;

import kotlin.collections.ArraysKt;

public final class MainMenu extends ActionSheet {

    public MainMenu() {
        // Arguments are positional in ActionSheet's constructor, and null leaves a slot unset. The
        // list holds the two child sheets in list order, and the trailing int differs between the
        // root (4179941) and the children (4173797).
        super(false, new PlayerOptionFunction(14),
            null, new MenuValueProvider(2), new PlayerOptionFunction(15),
            null, null, null,
            null, null, null,
            new MenuValueProvider(3), new PlayerOptionFunction(16),
            ArraysKt.asList(new ActionSheet[]{new ActionSheet(false, new PlayerOptionFunction(11),
                null, new MenuValueProvider(4), new PlayerOptionFunction(17),
                null, null, null,
                null, null, null,
                null, new MenuValueProvider(5),
                null, new PlayerOptionFunction(18), null,
                false, null, false, false,
                false, 4173797), new ActionSheet(false, new HudOptionLabelFactory(29),
                null, new PlayerOptionFunction(12), new MenuValueProvider(0),
                null, null, null,
                null, null, null,
                null, new PlayerOptionFunction(13),
                null, new MenuValueProvider(1), null,
                false, null, false, false,
                false, 4173797)}), null, null,
            false, null, false, false,
            false, 4179941);
    }
}
