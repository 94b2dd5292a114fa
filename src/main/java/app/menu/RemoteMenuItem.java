package app.menu;

import java.util.List;

import app.ui.actions.MenuActions;
import app.storage.Flag;
import app.util.Consumer;

public final class RemoteMenuItem extends ActionSheet {

    /**
     * Same forwarding as TvMenuItem. The parameter order must match ActionSheet's constructor
     * exactly, because nothing is remapped. A signature change there must be repeated here.
     */
    public RemoteMenuItem(boolean isHidden, Consumer nameProvider, Consumer aliasProvider, Consumer summaryProvider, Consumer valueProvider, MenuActions descriptionProvider,
                         SettingsTextProvider iconProvider, Settings2 previewValueProvider, Flag colorProvider, Consumer displayValueProvider,
                         OptionValueProvider visibilityProvider, Consumer valueExistsProvider, Consumer cachedValueProvider, List availableFeatures,
                         Consumer featureAvailabilityProvider, Consumer payload, boolean cacheable, Consumer cacheKeyProvider, boolean highlight,
                         boolean compact, boolean showArrow, int fallbackValue) {
        super(isHidden, nameProvider, aliasProvider, summaryProvider, valueProvider, descriptionProvider, iconProvider, previewValueProvider, colorProvider,
            displayValueProvider, visibilityProvider, valueExistsProvider, cachedValueProvider, availableFeatures,
            featureAvailabilityProvider, payload, cacheable, cacheKeyProvider, highlight, compact,
            showArrow, fallbackValue);
    }
}
