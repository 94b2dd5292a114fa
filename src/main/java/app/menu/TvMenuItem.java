/*
 * Declares a final MenuItem subclass whose constructor forwards its twenty-two arguments unchanged
 * and in order to MenuItem. It adds no state or overrides, so all behavior is MenuItem's and the
 * distinct type is its only contribution.
 */
package app.menu;

import java.util.List;

import app.ui.actions.MenuActions;
import app.storage.Flag;
import kotlin.jvm.functions.Function1;

public final class TvMenuItem extends MenuItem {

    public TvMenuItem(boolean isHidden, Function1 nameProvider, Function1 aliasProvider, Function1 summaryProvider, Function1 valueProvider, MenuActions descriptionProvider,
                      SettingsTextProvider iconProvider, Settings2 previewValueProvider, Flag colorProvider, Function1 displayValueProvider,
                      OptionValueProvider visibilityProvider, Function1 valueExistsProvider, Function1 cachedValueProvider, List availableFeatures,
                      Function1 featureAvailabilityProvider, Function1 payload, boolean cacheable, Function1 cacheKeyProvider, boolean highlight,
                      boolean compact, boolean showArrow, int fallbackValue) {
        // The parameter list matches RemoteMenuItem's, but the target here is MenuItem rather than
        // ActionSheet, so the two are not interchangeable wherever one of those types is expected.
        super(isHidden, nameProvider, aliasProvider, summaryProvider, valueProvider, descriptionProvider, iconProvider, previewValueProvider, colorProvider,
            displayValueProvider, visibilityProvider, valueExistsProvider, cachedValueProvider, availableFeatures,
            featureAvailabilityProvider, payload, cacheable, cacheKeyProvider, highlight, compact,
            showArrow, fallbackValue);
    }
}
