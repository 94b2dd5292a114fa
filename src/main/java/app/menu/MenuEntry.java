package app.menu;

import app.functions.Consumer;
import app.storage.Flag;
import app.menu.OptionValueProvider;

import java.util.List;

/**
 * Adds no behaviour to ActionSheet. It forwards all 22 arguments unchanged and in the same order,
 * so argument positions match ActionSheet's constructor.
 */
public final class MenuEntry extends ActionSheet {
    public MenuEntry(boolean saveEntry, Consumer title, Consumer subtitle, Consumer summary, Consumer iconRes, OptionValueProvider optionValueProvider, OptionsSource optionsProvider, Settings2 settings2, Flag flag, Consumer subItems, OptionFunction optionFunction, Consumer na, Consumer speed, List settings, Consumer video, Consumer audio, boolean bCam, Consumer cc, boolean epg, boolean m34u, boolean content, int compositeMask) {
        super(saveEntry, title, subtitle, summary, iconRes, optionValueProvider, optionsProvider, settings2, flag, subItems, optionFunction, na, speed, settings, video, audio, bCam, cc, epg, m34u, content, compositeMask);
    }
}
