/*
 * Builds a fixed settings sheet, labelled by SettingLabelFunction(16), with two child entries
 * bound to the DealerMode and DealerCode settings. Each child pairs its setting with an
 * OptionsProvider id, and the trailing int differs between the parent and the children.
 */
package app.menu;

import kotlin.collections.ArraysKt;

public final class SettingsMenu extends ActionSheet {

    public SettingsMenu() {
        // Each child's setting sits in the eighth constructor slot with its OptionsProvider in the
        // fifteenth. The list keeps DealerMode before DealerCode.
        super(false, new SettingLabelFunction(16),
            null, null, new OptionsProvider(6),
            null, null, null,
            null, null, null,
            null, null,
            ArraysKt.asList(new ActionSheet[]{new ActionSheet(false, new SettingLabelFunction(17),
                null, null, null,
                null, null, Settings2.DealerMode,
                null, null, null,
                null, null, null,
                new OptionsProvider(7), null,
                false, null, false, false,
                false, 4177789), new ActionSheet(false, new SettingLabelFunction(18),
                null, null, null,
                null, null, Settings2.DealerCode,
                null, null, null,
                null, null, null,
                new OptionsProvider(8), null,
                false, null, false, false,
                false, 4177789)}), null, null,
            false, null, false, false,
            false, 4186093);
    }
}
