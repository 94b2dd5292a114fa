/*
 * A final ActionSheet subclass that adds no behavior; its constructor forwards all twenty-two
 * arguments unchanged to ActionSheet.
 */
package app.menu;

import kotlin.jvm.functions.Function1;
import app.storage.Flag;
import app.menu.OptionValueProvider;

import java.util.List;

public final class MenuEntry extends ActionSheet {
    /**
     * Arguments are passed by position, and many neighbouring parameters share the Function1 type,
     * so swapping two of them still compiles.
     */
    public MenuEntry(boolean saveEntry, Function1 title, Function1 subtitle, Function1 summary, Function1 iconRes, OptionValueProvider optionValueProvider, OptionsSource optionsProvider, Settings2 settings2, Flag flag, Function1 subItems, OptionFunction optionFunction, Function1 na, Function1 speed, List settings, Function1 video, Function1 audio, boolean bCam, Function1 cc, boolean epg, boolean m34u, boolean content, int compositeMask) {
        super(saveEntry, title, subtitle, summary, iconRes, optionValueProvider, optionsProvider, settings2, flag, subItems, optionFunction, na, speed, settings, video, audio, bCam, cc, epg, m34u, content, compositeMask);
    }
}
