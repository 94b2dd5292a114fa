/*
 * Builds one of three settings menus for the activity and shows it, with the kind fixed at
 * construction. Kind 0 shows MainPreferenceScreen directly. Kind 1 assembles the full tree:
 * optional leading items from MenuBuilder, the fixed screens and sheets, a VOD group, and a nested
 * page whose children merge six built-in sheets with items from MenuHooks. It then runs the top
 * list through MenuBuilder.itemsMapper and wraps it in a root ActionSheet. Any other kind shows a
 * shorter root holding a fixed subset of screens, with no hooks or mapper.
 */
package app.actions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.menu.ActionSheet;
import app.menu.AppFlags;
import app.menu.CheckableItem;
import app.menu.DefaultPreferences;
import app.menu.DeviceOptionProvider;
import app.menu.ExtendedMenuItem;
import app.menu.ExtraSettingsScreen;
import app.menu.MainMenu;
import app.menu.MainPreferenceScreen;
import app.menu.MainPrefs;
import app.menu.MenuBuilder;
import app.menu.MenuHooks;
import app.menu.MenuItemProvider;
import app.menu.MenuLabelFactory;
import app.menu.MenuLabelResolver;
import app.menu.MenuValueProvider;
import app.menu.OptionProvider;
import app.menu.OptionsMenu;
import app.menu.OptionsProvider;
import app.menu.PlayerPreferenceScreen;
import app.menu.SettingLabelFunction;
import app.menu.Settings2;
import app.menu.SettingsActions;
import app.menu.VideoSettingsScreen;
import app.menu.VodSettingsPageB;
import app.ui.actions.MenuActions;
import studio.daldefen.ottnavigator.AppState;

public final class SettingsMenuTask implements Function0 {

    public final int kind;
    public final Activity activity;

    public SettingsMenuTask(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Shared fallback whenever a provider is missing or returns null, and also the empty tail
        // appended to the nested page's children.
        EmptyList empty = EmptyList.INSTANCE;
        Activity subscribers = activity;

        switch (kind) {
            case 0:
                // show takes null as its second argument here, unlike the root sheets below, which
                // pass themselves.
                new MainPreferenceScreen(0).show(subscribers, null);
                return Unit.INSTANCE;

            case 1: {
                SettingsActions settingsActions = new SettingsActions(7);
                Function1 itemsFilter = MenuBuilder.itemsMapper;
                // Both static hooks are read on every invocation, so a change made between
                // openings takes effect the next time this menu is built.
                Function0 headItemsProvider = MenuBuilder.pendingItemsSource;
                List headItems;
                // The assignment inside the condition runs only when the provider is non-null, so
                // a missing provider and a null result both fall back to the empty list.
                if (headItemsProvider == null || (headItems = (List) headItemsProvider.invoke()) == null) {
                    headItems = empty;
                }
                // Read once; in limited mode both audioTab and mainMenu stay null and are dropped
                // by filterNotNull below, so the top list loses two entries.
                boolean limitedMode = AppState.limitedMode;

                // Left out in limited mode.
                ActionSheet audioTab;
                if (limitedMode) {
                    audioTab = null;
                } else {
                    audioTab = new ActionSheet(false, new OptionProvider(17), null, null, new SettingsActions(8), null,
                            null, null, null, null, null, null, new OptionProvider(18), null, null,
                            new SettingsActions(9), false, null, false, false, false, 4157421);
                }
                DefaultPreferences defaultPreferences = new DefaultPreferences();
                VideoSettingsScreen videoSettings = new VideoSettingsScreen();
                OptionsMenu optionsMenu = new OptionsMenu();
                PlayerPreferenceScreen playerPreferences = new PlayerPreferenceScreen();

                // vodPlayerSheet, loadRateSheet, dlnaSheet and bufferSizeSheet each bind a
                // Settings2 entry in the eighth argument; the other VOD children leave it null.
                ActionSheet vodPlayerSheet = new ActionSheet(false, new MenuLabelFactory(10), null, null,
                        new SettingLabelFunction(2), null, null, Settings2.VodPlayer, null, new MenuLabelFactory(13),
                        null, null, null, null, null, null, false, null, false, true, false, 3669357);
                ActionSheet loadRateSheet = new ActionSheet(false, new MenuLabelResolver(25), null, null,
                        new MenuLabelFactory(14), null, null, Settings2.VodLoadRate, null, new MenuLabelResolver(26),
                        null, null, new MenuLabelFactory(15), null, null, null, false, null, false, false, true,
                        3140973);
                ActionSheet dlnaSheet = new ActionSheet(false, new MenuLabelFactory(16), null, null, null, null, null,
                        Settings2.MediaDLNA, null, null, null, null, new MenuLabelResolver(28), null, null, null, false,
                        null, false, false, true, 3141501);
                ActionSheet vodOptionSheet = new ActionSheet(false, new MenuLabelFactory(17), null,
                        new MenuLabelResolver(27), new OptionProvider(5), null, null, null, null, null, null, null,
                        new MenuItemProvider(0), null, null, new MenuLabelFactory(18), false, null, false, true, false,
                        3633125);
                // CheckableItem sits in an ActionSheet[] array, so it must be an ActionSheet
                // subtype; it is the fifth of vodGroup's seven children.
                CheckableItem checkableItem = new CheckableItem(new MenuItemProvider(1), new MenuLabelFactory(19));
                ActionSheet bufferSizeSheet = new ActionSheet(false, new MenuItemProvider(2), null, null,
                        new OptionsProvider(25), null, null, Settings2.BufferSizeVod, null, new MenuLabelFactory(20),
                        null, null, null, null, null, null, false, null, false, true, false, 3669357);
                // listOf keeps array order, so this order is the order of vodGroup's child list.
                List sheetList = CollectionsKt.listOf(new ActionSheet[]{vodPlayerSheet, loadRateSheet, dlnaSheet,
                        vodOptionSheet, checkableItem, bufferSizeSheet,
                        new ActionSheet(false, new MenuItemProvider(3), null, null, new MenuLabelFactory(21), null,
                                null, null, null, null, null, null, new MenuLabelResolver(22), null, null,
                                new MenuLabelFactory(11), false, null, false, true, false, 3633133)});
                // Child lists always go in the fourteenth argument, as with the nested
                // VodSettingsPageB and both root sheets; ordinary sheets leave that slot null.
                ExtendedMenuItem vodGroup = new ExtendedMenuItem(false, new MenuLabelResolver(23), null, null,
                        new MenuLabelFactory(12), null, null, null, null, null, null, null, new MenuLabelResolver(24),
                        sheetList, null, null, false, null, false, true, false, 3657709);
                ExtraSettingsScreen extraSettings = new ExtraSettingsScreen();
                boolean flag = AppFlags.enabled;
                MainMenu mainMenu = limitedMode ? null : new MainMenu();
                MainPrefs mainPrefs = new MainPrefs();

                ActionSheet firstSheet = new ActionSheet(false, new MenuActions(19), null, null, new MenuActions(20),
                        new MenuActions(24), null, null, null, null, null, null, new MenuActions(25), null, null,
                        new DeviceOptionProvider(15), false, null, false, false, false, 4157389);
                ActionSheet secondSheet = new ActionSheet(false, new MenuActions(26), null, null,
                        new DeviceOptionProvider(16), null, null, null, null, null, null, null, null, null, null,
                        new MenuActions(27), false, null, false, false, false, 4161517);
                ActionSheet thirdSheet = new ActionSheet(false, new DeviceOptionProvider(17), null, null,
                        new MenuActions(28), null, null, null, null, null, null, null, new DeviceOptionProvider(14),
                        null, null, new DeviceOptionProvider(18), false, null, false, false, false, 4157421);
                ActionSheet fourthSheet = new ActionSheet(false, new MenuActions(29), null, null,
                        new DeviceOptionProvider(19), null, null, null, null, null, null, null,
                        new MenuValueProvider(0), null, null, new DeviceOptionProvider(20), false, null, false, false,
                        false, 4157421);
                ActionSheet fifthSheet = new ActionSheet(false, new MenuValueProvider(1), null, null,
                        new DeviceOptionProvider(21), null, null, null, null, null, null, null,
                        new MenuValueProvider(2), null, null, new DeviceOptionProvider(9), false, null, false, false,
                        false, 4157421);
                // Six built-in sheets for the nested page; the sixth binds
                // Settings2.AllowStatistics in the eighth argument.
                List effectSheets = CollectionsKt.listOf(new ActionSheet[]{firstSheet, secondSheet, thirdSheet,
                        fourthSheet, fifthSheet,
                        new ActionSheet(false, new DeviceOptionProvider(10), null, null, null, null, null,
                                Settings2.AllowStatistics, null, null, null, null, new MenuActions(21), null,
                                new DeviceOptionProvider(11), null, false, null, false, true, false, 3649405)});
                Function0 extraItemsProvider = MenuHooks.extraItemsProvider;
                List extraItems;
                // Same null fallback as for the head items, read at invocation time like the
                // MenuBuilder hooks.
                if (extraItemsProvider == null || (extraItems = (List) extraItemsProvider.invoke()) == null) {
                    extraItems = empty;
                }
                // Hook items are appended after the six built-in sheets: with two hook items the
                // nested page gets eight children, with the hook items last.
                ArrayList mergedSheets = (ArrayList) CollectionsKt.plus(CollectionsKt.plus(effectSheets, extraItems), empty);

                // headItems come first, then the non-null entries in array order; of the ten array
                // entries, eight remain in limited mode. itemsMapper receives the whole combined
                // list, head items included, and its result becomes the root's children.
                List resolvedSheets = (List) itemsFilter.invoke(CollectionsKt.plus(headItems,
                        ArraysKt.filterNotNull(new ActionSheet[]{audioTab, defaultPreferences, videoSettings,
                                optionsMenu, playerPreferences, vodGroup, extraSettings, mainMenu, mainPrefs,
                                new VodSettingsPageB(false, new MenuActions(22), null, new DeviceOptionProvider(12),
                                        new MenuActions(23), null, null, null, null, null, null, null,
                                        new DeviceOptionProvider(13), mergedSheets, null, null, false, null, false,
                                        false, false, 4181989)})));

                // The root gets settingsActions in the second argument and resolvedSheets as its
                // children.
                ActionSheet settingsSheet = new ActionSheet(false, settingsActions, null, null, null, null, null, null,
                        null, null, null, null, null, resolvedSheets, null, null, false, null, false, false, false,
                        4186109);
                // show receives the activity and the root sheet itself as its second argument.
                settingsSheet.show(subscribers, settingsSheet);
                return Unit.INSTANCE;
            }

            default: {
                // This shorter root builds its list from scratch: it has no head items, hooks,
                // itemsMapper, audio tab or VOD group.
                OptionProvider externalSettings = new OptionProvider(19);
                DefaultPreferences menuPrefs = new DefaultPreferences();
                OptionsMenu autoPlay = new OptionsMenu();
                PlayerPreferenceScreen abxSettings = new PlayerPreferenceScreen();
                ExtraSettingsScreen legacySettings = new ExtraSettingsScreen();
                VideoSettingsScreen aitSettings = new VideoSettingsScreen();
                boolean flag = AppFlags.enabled;

                // Seven entries, or six in limited mode when MainMenu is left out. The screen
                // order differs from kind 1, with DefaultPreferences first and VideoSettingsScreen
                // fifth.
                ArrayList items = (ArrayList) ArraysKt.filterNotNull(new ActionSheet[]{
                        menuPrefs,
                        autoPlay,
                        abxSettings,
                        legacySettings,
                        aitSettings,
                        AppState.limitedMode ? null : new MainMenu(),
                        new MainPrefs()
                });

                ActionSheet providerSettings = new ActionSheet(false, externalSettings, null, null, null, null, null,
                        null, null, null, null, null, null, items, null, null, false, null, false, false, false,
                        4186109);
                providerSettings.show(subscribers, providerSettings);
                return Unit.INSTANCE;
            }
        }
    }
}
