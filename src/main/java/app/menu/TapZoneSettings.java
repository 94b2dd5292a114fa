/*
 * Defines the tap-zone settings menu as a single ActionSheet whose child list buildItems builds.
 * Single-tap zones come first; each is made by StringUtils.createItem from a resource id and a Tap
 * setting. A header then introduces the double-tap zones, and further headers introduce the
 * horizontal and vertical swipe zones. Each of those zones is its own ActionSheet bound to one
 * Settings2 entry. Label text for the root and for each entry comes from provider objects chosen
 * by a small integer kind.
 */
package app.menu;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.upnp.StringUtils;

/**
 * Only fixes the constructor arguments of ActionSheet; apart from the private list builder it adds
 * nothing.
 */
public final class TapZoneSettings extends ActionSheet {

    /**
     * The root passes false first, providers in positions 2, 3, 5 and 13, the child list in
     * position 14, and 4181993 last. Every nested zone sheet passes false first, providers in
     * positions 2, 5 and 10, its Settings2 entry in position 8, and 4193645 last. Positions must
     * stay aligned with the ActionSheet constructor, because a provider or setting shifted by one
     * slot would reach a different parameter.
     */
    public TapZoneSettings() {
        super(false,
                new OptionLabelProvider(17),
                new SettingsTextProvider(0),
                null,
                new SettingsTextProvider(1),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                new OptionLabelProvider(19),
                buildItems(),
                null,
                null,
                false,
                null,
                false,
                false,
                false,
                4181993);
    }
    /**
     * Builds 25 children in a fixed order. First come seven single-tap zones: TL, TC, TR, CC, BL,
     * BC and BR, with no CL or CR entry. Next is one CheckableItem header and nine double-tap
     * zones covering all three rows and columns. Then a header and three horizontal-swipe rows (T,
     * C, B), and finally a header and three vertical-swipe columns (L, C, R). The builder runs on
     * every constructor call, so each TapZoneSettings gets its own list and child objects.
     */
    private static List buildItems() {
        // Single-tap entries go through StringUtils.createItem, while the later zones build
        // ActionSheet directly. The integers given to OptionLabelProvider, SettingsTextProvider,
        // PlayerMenuLabels and LabelProvider are kinds read inside those classes, so adding a zone
        // means picking kinds that exist there. Header entries carry only a label provider and no
        // setting.
        return CollectionsKt.listOf(
                StringUtils.createItem(2131952534, Settings2.TapTL),
                StringUtils.createItem(2131952420, Settings2.TapTC),
                StringUtils.createItem(2131952535, Settings2.TapTR),
                StringUtils.createItem(2131952417, Settings2.TapCC),
                StringUtils.createItem(2131952532, Settings2.TapBL),
                StringUtils.createItem(2131952416, Settings2.TapBC),
                StringUtils.createItem(2131952533, Settings2.TapBR),

                // ── DOUBLE TAP ──────────────────────────────────────────
                // Header label
                new CheckableItem(new LabelProvider(29)),

                new ActionSheet(false,
                        new OptionLabelProvider(0),
                        null, null,
                        new OptionLabelProvider(6),
                        null, null,
                        Settings2.DTapTL,
                        null,
                        new OptionLabelProvider(12),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new OptionLabelProvider(18),
                        null, null,
                        new SettingsTextProvider(2),
                        null, null,
                        Settings2.DTapTC,
                        null,
                        new OptionLabelProvider(20),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new SettingsTextProvider(3),
                        null, null,
                        new SettingsTextProvider(4),
                        null, null,
                        Settings2.DTapTR,
                        null,
                        new OptionLabelProvider(22),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new PlayerMenuLabels(17),
                        null, null,
                        new OptionLabelProvider(10),
                        null, null,
                        Settings2.DTapCL,
                        null,
                        new PlayerMenuLabels(28),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new OptionLabelProvider(21),
                        null, null,
                        new SettingsTextProvider(5),
                        null, null,
                        Settings2.DTapCC,
                        null,
                        new OptionLabelProvider(23),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new SettingsTextProvider(6),
                        null, null,
                        new OptionLabelProvider(24),
                        null, null,
                        Settings2.DTapCR,
                        null,
                        new SettingsTextProvider(7),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new PlayerMenuLabels(12),
                        null, null,
                        new PlayerMenuLabels(13),
                        null, null,
                        Settings2.DTapBL,
                        null,
                        new OptionLabelProvider(1),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new PlayerMenuLabels(14),
                        null, null,
                        new OptionLabelProvider(2),
                        null, null,
                        Settings2.DTapBC,
                        null,
                        new PlayerMenuLabels(15),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new OptionLabelProvider(3),
                        null, null,
                        new PlayerMenuLabels(16),
                        null, null,
                        Settings2.DTapBR,
                        null,
                        new OptionLabelProvider(4),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                // ── SWIPE HORIZONTAL ────────────────────────────────────
                // Header label
                new CheckableItem(new OptionLabelProvider(5)),

                new ActionSheet(false,
                        new PlayerMenuLabels(18),
                        null, null,
                        new PlayerMenuLabels(19),
                        null, null,
                        Settings2.SwipeHorT,
                        null,
                        new OptionLabelProvider(7),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new PlayerMenuLabels(20),
                        null, null,
                        new OptionLabelProvider(8),
                        null, null,
                        Settings2.SwipeHorC,
                        null,
                        new PlayerMenuLabels(21),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new OptionLabelProvider(9),
                        null, null,
                        new PlayerMenuLabels(22),
                        null, null,
                        Settings2.SwipeHorB,
                        null,
                        new PlayerMenuLabels(23),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                // ── SWIPE VERTICAL ──────────────────────────────────────
                // Header label
                new CheckableItem(new OptionLabelProvider(11)),

                new ActionSheet(false,
                        new PlayerMenuLabels(24),
                        null, null,
                        new PlayerMenuLabels(25),
                        null, null,
                        Settings2.SwipeVerL,
                        null,
                        new OptionLabelProvider(13),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new PlayerMenuLabels(26),
                        null, null,
                        new OptionLabelProvider(14),
                        null, null,
                        Settings2.SwipeVerC,
                        null,
                        new PlayerMenuLabels(27),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645),

                new ActionSheet(false,
                        new OptionLabelProvider(15),
                        null, null,
                        new OptionLabelProvider(16),
                        null, null,
                        Settings2.SwipeVerR,
                        null,
                        new PlayerMenuLabels(29),
                        null, null, null, null, null, null, false, null, false, false, false,
                        4193645)
        );
    }
}
