/*
 * Serves as both a menu-entry provider and a header row. Built with an int, its invoke returns,
 * per id, labels, an option map, integers, visibility booleans, or actions that open a dialog,
 * show a Toaster or post a task and then return Unit. Built with label functions, it becomes a
 * header ActionSheet whose id is -1, so invoking it reaches the default label. The visibility
 * branches combine flags captured in the MenuContext with settings read live.
 */
package app.menu;

import app.actions.ChannelPickerDialog;
import app.dialog.PaletteDialog;
import app.epg.ActivityTask;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.Lookups;
import app.epg2.Toaster;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;

public final class OptionProvider extends ActionSheet implements Function1 {

    /**
     * -1 marks a header instance; 0 to 28 select branches of invoke.
     */
    public final int any;

    public OptionProvider(int any) {
        this.any = any;
    }

    /** A header row in a settings list: its label, shown while visible says so. */
    public OptionProvider(Function1 label, Function1 visible) {
        // The leading true and the visibility function in the thirteenth slot are what make this a
        // header; the other slots stay null or false.
        super(true, label, null, null, null, null, null, null, null, null, null, null, visible, null, null, null, false, null, false, false, false, 4190204);
        this.any = -1;
    }

    public OptionProvider(Function1 label) {
        // Without an explicit visibility function, SettingsActions(10) decides when the header
        // shows.
        this(label, new SettingsActions(10));
    }

    // Each instance answers for one menu entry, picked by its id.
    @Override
    public final Object invoke(Object obj) {
        // Unlike MenuValueProvider, this casts for every id, so a non-MenuContext argument fails
        // even for pure label branches.
        MenuContext menuContext = (MenuContext) obj;
        switch (any) {
            case 0:
                return BaseApplication.instance.getString(2131952471);
            case 1:
                return BaseApplication.instance.getString(2131951981);
            case 2:
                return 729;
            case 3: {
                String string = BaseApplication.instance.getString(2131952187);
                return string + " (" + BaseApplication.instance.getString(2131952555) + ")";
            }
            case 4:
                // Keys are the stored setting values, and each label names how that value matches:
                // -1 by tvg-name only, 0 by either id or name, 1 by both, 2 by tvg-id only.
                return MapsKt.mapOf(new Pair<>("-1", "tvg-name"), new Pair<>("0", "tvg-id  OR  tvg-name"), new Pair<>("1", "tvg-id  AND  tvg-name"), new Pair<>("2", "tvg-id"));
            case 5:
                return 2302;
            case 6:
                // The action branches, this one and ids 11, 16, 22 and 26, run their effect on
                // every invoke and return Unit rather than a displayable value.
                new Toaster(null).show(true);
                return Unit.INSTANCE;
            case 7:
                return BaseApplication.instance.getString(2131952517);
            case 8:
                // Requires the global config switch, dealer mode off and active playlist entries;
                // the last two come from the context's construction-time snapshot.
                return ActionMenus.Config.enabled && !menuContext.isDealerMode && menuContext.isLocked;
            case 9:
                return BaseApplication.instance.getString(2131952564);
            case 10:
                return 1106;
            case 11:
                Dispatcher.post(new ActivityTask(menuContext.activity, 7));
                return Unit.INSTANCE;
            case 12: {
                String epgs = Settings2.UserEpgs.getString(true);
                // The stored list is separated by semicolons, and each separator becomes a newline
                // for display, so "a;b" shows as two lines. A missing value stays null rather than
                // becoming empty text.
                return epgs != null ? epgs.replace(';', '\n') : null;
            }
            case 13:
                return BaseApplication.instance.getString(2131952568);
            case 14:
                return BaseApplication.instance.getString(2131951831);
            case 15:
                return !menuContext.isEnabled;
            case 16:
                PaletteDialog paletteDialog = new PaletteDialog(true, false, false, null, null, 30);
                paletteDialog.show2(menuContext.activity);
                return Unit.INSTANCE;
            case 17:
                return BaseApplication.instance.getString(2131952555);
            case 18:
                // With no active playlist entries the result is true. With entries it is false in
                // dealer mode when ads apply, and otherwise true unless the difficulty setting was
                // below zero.
                if (menuContext.isLocked) {
                    if (menuContext.isDealerMode && BaseApplication.instance.shouldShowAd()) {
                        return false;
                    }
                    return !menuContext.isLowLevel;
                }
                return true;
            case 19:
                return BaseApplication.instance.getString(2131952237);
            case 20:
                return BaseApplication.instance.getString(2131951706);
            case 21:
                return BaseApplication.instance.getString(2131952518);
            case 22:
                // Hands over the context's callback as it stands, which is null unless an opener
                // assigned one.
                ChannelPickerDialog channelPickerDialog = new ChannelPickerDialog(menuContext.callback, null, null);
                channelPickerDialog.confirmAndShow(menuContext.activity);
                return Unit.INSTANCE;
            case 23:
                return new IconRes(15);
            case 24:
                // True when Lookups.find finds nothing in Dispatcher.tasks for the current
                // screen's key.
                return Lookups.find(Dispatcher.tasks, MenuScreen.current.getKey()) == null;
            case 25:
                return 1677;
            case 26:
                ChildModeGuard.enforceChildMode(menuContext.activity);
                return Unit.INSTANCE;
            case 27:
                return BaseApplication.instance.getString(2131951811);
            case 28: {
                // If child mode is already on, this entry is hidden. Otherwise it shows only when
                // the stored child code differs from its default, compared with
                // Intrinsics.areEqual so that two nulls count as equal.
                if (Settings2.ChildMode.getBoolean(true)) {
                    return false;
                }
                Settings2 childCode = Settings2.ChildCode;
                return !Intrinsics.areEqual(childCode.getString(true), childCode.getDefault());
            }
            default:
                // Header instances (id -1) and any out-of-range id get this label.
                return BaseApplication.instance.getString(2131951803);
        }
    }
}
