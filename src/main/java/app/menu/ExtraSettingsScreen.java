package app.menu;

/**
 * The EPG settings page under the name the settings sheets build it by (nothing else builds
 * EpgSettingsScreen, and the sheets have no other EPG page): the same title, summary, icon and
 * entries as EpgSettingsScreen.
 */
public final class ExtraSettingsScreen extends ActionSheet {
    public ExtraSettingsScreen() {
        super(false, new OptionProvider(7), null, null, new OptionsProvider(27), null, null, null, null, null, null, null,
                new OptionProvider(8), new EpgSettingsScreen().subItems, null, null, false, null, false, true, false, 3657709);
    }
}
