/*
 * Builds the app's fixed preferences menu as one tree of ActionSheet nodes, entirely inside a
 * single superclass constructor call. The root gets thirteen child entries, and two of those carry
 * their own child lists, of five and seven entries. Each node is configured only by argument
 * position in a twenty-two-argument constructor whose slot order is spelled out by
 * ExtendedPreferenceItem's parameter names, and most slots are left null or false. Fourteen nodes
 * bind to a Settings2 value in the slot named setting, and two carry a MenuFlags value in the slot
 * named flag.
 */
package app.menu;
import kotlin.collections.CollectionsKt;

/**
 * Subclass whose only content is its constructor; an instance is itself the root ActionSheet, so
 * it can be passed wherever an ActionSheet is accepted.
 */
public final class DefaultPreferences extends ActionSheet {
    /**
     * Takes no arguments; each call allocates a fresh tree with new provider and item objects, so
     * two instances share only the Settings2 and MenuFlags constants they reference.
     */
    public DefaultPreferences() {
        // Slot guide, by ExtendedPreferenceItem's names: 2nd titleFn, 5th valueFn, 8th setting,
        // 9th flag, 10th onClickFn, 13th visibleFn, 14th children, 15th enabledFn, 16th
        // onSelectFn, 17th closeOnSelect, 20th persistent, 21st highlighted, 22nd defaultsMask.
        // For example, the TransparentWindows entry is the only one with the 21st slot true. The
        // 17th slot is true only for the fourth child of the first nested list and for the
        // PaletteText and PaletteHighlight children. Provider integers and each final mask are
        // passed through as written, and listOf keeps entries in the order given.
        super(false, new OptionValueProvider(3), null, null, new OptionValueProvider(4), null, null, null, null, null, null, null, null, CollectionsKt.listOf(new ActionSheet[]{
                new ActionSheet(false, new OptionValueProvider(10), null, new OptionValueProvider(16), new OptionValueProvider(22), null, null, Settings2.Language, null, new OptionValueProvider(28), null, null, new MenuLabelFunction(13), null, new PlayerMenuFunction(2), null, false, null, false, true, false, 3648869),
                new ActionSheet(false, new MenuLabelFunction(14), null, new PlayerMenuFunction(3), null, null, new SettingsTextProvider(20), Settings2.TimeAmPm, null, null, null, null, new OptionValueProvider(14), null, new MenuLabelFunction(1), null, false, null, false, true, false, 3649333),
                new ExtendedPreferenceItem(false, new MenuLabelFunction(17), null, new MenuLabelFunction(18), new PlayerMenuFunction(7), null, null, null, null, null, null, null, new MenuLabelFunction(19), CollectionsKt.listOf(new ActionSheet[]{
                        new ActionSheet(false, new PlayerMenuFunction(8), null, null, new MenuLabelFunction(20), null, null, null, null, null, null, null, null, null, null, new PlayerMenuFunction(9), false, null, false, false, false, 4161517),
                        new ActionSheet(false, new MenuLabelFunction(21), null, null, new PlayerMenuFunction(10), null, null, null, null, null, null, null, null, null, null, new MenuLabelFunction(22), false, null, false, false, false, 4161517),
                        new ActionSheet(false, new PlayerMenuFunction(11), null, null, new PlayerMenuFunction(12), null, null, null, MenuFlags.NESTED_ITEM, new MenuLabelFunction(23), null, null, new PlayerMenuFunction(13), null, null, null, false, null, false, false, false, 4189421),
                        new ActionSheet(false, new MenuLabelFunction(24), null, null, new PlayerMenuFunction(14), null, null, null, null, null, null, null, null, null, null, new MenuLabelFunction(25), true, null, false, false, false, 4095981),
                        new ActionSheet(false, new PlayerMenuFunction(15), null, null, new MenuLabelFunction(26), null, null, null, null, null, null, null, null, null, null, new PlayerMenuFunction(6), false, null, false, false, false, 4161517),
                }), null, null, false, null, false, false, false, 4181989),
                new ActionSheet(false, new OptionValueProvider(25), null, null, new MenuLabelFunction(12), null, null, Settings2.PaletteStyle, null, new MenuLabelFunction(15), null, null, null, null, null, new PlayerMenuFunction(4), false, null, false, true, false, 3636589),
                new CheckableItem(new MenuLabelFunction(16)),
                new ActionSheet(false, new PlayerMenuFunction(5), null, null, new SettingsTextProvider(15), null, null, Settings2.FontStyle, null, new SettingsTextProvider(16), new OptionValueProvider(5), null, null, null, new SettingsTextProvider(17), null, false, null, false, false, false, 4176237),
                new ActionSheet(false, new OptionValueProvider(6), null, null, new SettingsTextProvider(18), null, null, Settings2.TextShadow, null, new OptionValueProvider(7), null, null, new SettingsTextProvider(19), null, new OptionValueProvider(8), null, false, null, false, true, false, 3648877),
                new ActionSheet(false, new OptionValueProvider(9), null, null, new SettingsTextProvider(21), null, null, Settings2.TextWeight, null, new SettingsTextProvider(22), null, null, new OptionValueProvider(11), null, new SettingsTextProvider(23), null, false, null, false, true, false, 3648877),
                new ActionSheet(false, new MenuLabelFunction(5), null, null, new OptionValueProvider(24), null, null, null, null, null, null, null, null, CollectionsKt.listOf(new ActionSheet[]{
                        new ActionSheet(false, new OptionValueProvider(12), null, null, new SettingsTextProvider(24), null, null, Settings2.PaletteText, null, null, null, null, null, null, null, new OptionValueProvider(13), true, null, false, false, false, 4095853),
                        new ActionSheet(false, new SettingsTextProvider(25), null, null, new SettingsTextProvider(26), null, null, Settings2.PaletteHighlight, null, null, null, null, null, null, null, new OptionValueProvider(15), true, null, false, false, false, 4095853),
                        new CheckableItem(new SettingsTextProvider(27)),
                        new ActionSheet(false, new SettingsTextProvider(28), null, null, new OptionValueProvider(17), null, null, Settings2.ColorT1, null, null, null, null, null, null, null, new SettingsTextProvider(29), false, null, false, false, false, 4161389),
                        new ActionSheet(false, new OptionValueProvider(18), null, null, new MenuLabelFunction(0), null, null, Settings2.ColorT2, null, null, null, null, null, null, null, new OptionValueProvider(19), false, null, false, false, false, 4161389),
                        new ActionSheet(false, new OptionValueProvider(20), null, null, new MenuLabelFunction(2), null, null, Settings2.ColorOfChan, null, new OptionValueProvider(21), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                        new ActionSheet(false, new MenuLabelFunction(3), null, null, new MenuLabelFunction(4), null, null, Settings2.ColorOfShow, null, new OptionValueProvider(23), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                }), null, null, false, null, false, true, false, 3661805),
                new CheckableItem(new MenuLabelFunction(6), new MenuLabelFunction(7)),
                new ActionSheet(false, null, null, null, new OptionValueProvider(26), null, null, null, MenuFlags.TOP_ITEM, null, null, null, null, null, null, null, false, null, false, true, false, 3669743),
                new ActionSheet(false, new MenuLabelFunction(8), null, null, new OptionValueProvider(27), null, null, Settings2.Margins, null, new MenuLabelFunction(9), null, null, new MenuLabelFunction(10), null, new OptionValueProvider(29), null, false, null, false, true, false, 3648877),
                new ActionSheet(false, new MenuLabelFunction(11), null, null, new PlayerMenuFunction(0), null, null, Settings2.TransparentWindows, null, null, null, null, null, null, new PlayerMenuFunction(1), null, false, null, false, false, true, 3129197),
        }), null, null, false, null, false, false, false, 4186093);
    }
}
