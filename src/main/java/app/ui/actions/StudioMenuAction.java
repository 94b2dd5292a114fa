/*
 * Function0 for the studio screen's menu commands, chosen by variant. Variant 0 shows the main
 * menu, 1 refreshes the overlay, 2 constructs a search dialog bound to an ActionHandler for the
 * activity, and any other variant shows a settings submenu. The submenu is an ExtendedItem holding
 * two MenuOptions, one bound to the StudioCodec setting and one to StudioMaximizeSize, each with
 * its own label and value providers.
 */
package app.ui.actions;

import app.dialog.SearchDialog;
import app.guide.ActionHandler;

import java.util.List;

import studio.daldefen.ottnavigator.StudioActivity;

import app.menu.ChoiceOptions;
import app.menu.ExtendedItem;
import app.menu.LabelProvider;
import app.menu.MenuItemFunction;
import app.menu.MenuOption;
import app.menu.PlayerMenuLabels;
import app.menu.Settings2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class StudioMenuAction implements Function0 {
    public final int variant;
    public final StudioActivity value;

    public StudioMenuAction(StudioActivity studioActivity, int i) {
        this.variant = i;
        this.value = studioActivity;
    }

    @Override // f5.a_2
    public final Object invoke() {
        StudioActivity studioActivity = this.value;
        int i = StudioActivity.ZERO_INDEX;
        switch (this.variant) {
            case 0:
                studioActivity.showMainMenu();
                break;
            case 1:
                studioActivity.updateOverlay();
                break;
            case 2:
                // The dialog is only constructed here; this code makes no further call on it.
                ActionHandler actionHandler = new ActionHandler(studioActivity, 8, null);
                SearchDialog searchDialog = new SearchDialog(studioActivity, null, false, true, false, null, actionHandler, 54);
                break;
            default:
                LabelProvider labelProvider = new LabelProvider(26);
                Settings2 settings2 = Settings2.StudioCodec;
                LabelProvider labelProvider2 = new LabelProvider(27);
                PlayerMenuLabels playerMenuLabels = new PlayerMenuLabels(9);
                ChoiceOptions choiceOptions = new ChoiceOptions(21);
                // The codec option takes its choices from a ChoiceOptions, while the maximize-size
                // option below uses a MenuItemFunction and gets an extra PlayerMenuLabels
                // argument.
                MenuOption menuOption = new MenuOption(false, playerMenuLabels, null, null, choiceOptions, null, null, settings2, null, labelProvider2, null, null, null, null, null, null, false, null, false, false, false, 4193645);
                LabelProvider labelProvider3 = new LabelProvider(28);
                Settings2 settings22 = Settings2.StudioMaximizeSize;
                PlayerMenuLabels playerMenuLabels2 = new PlayerMenuLabels(10);
                PlayerMenuLabels playerMenuLabels3 = new PlayerMenuLabels(11);
                MenuItemFunction menuItemFunction = new MenuItemFunction(14);
                // The list holds the codec option first, then the maximize-size option.
                List listOf = CollectionsKt.listOf(new MenuOption[]{menuOption, new MenuOption(false, playerMenuLabels2, null, null, menuItemFunction, null, null, settings22, null, labelProvider3, null, null, null, null, playerMenuLabels3, null, false, null, false, false, false, 4177261)});
                // The first LabelProvider goes to the ExtendedItem itself rather than to either
                // option.
                ExtendedItem extendedItem = new ExtendedItem(false, labelProvider, null, null, null, null, null, null, null, null, null, null, null, listOf, null, null, false, null, false, false, false, 4186109);
                extendedItem.show(studioActivity, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
