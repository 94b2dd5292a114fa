/*
 * Defines the home layout settings page as a SettingsItem whose children come from createChildren,
 * plus two layout items held in static fields. Static fields are set in textual order, so
 * primaryLayout and secondaryLayout exist before primaryItem and secondaryItem copy them, and
 * before any constructor calls createChildren. Those two items are single shared instances: every
 * page built puts the same two objects first in its list. Every other child, including the nine
 * module entries, is created anew for each page.
 */
package app.menu;

import kotlin.collections.ArraysKt;
import app.storage.Flag;

import java.util.List;

public final class DefaultHomeLayout extends SettingsItem {
    /**
     * Created once when the class loads; the same object is reused by every page and by
     * primaryItem, so any state it holds is shared among them.
     */
    public static final SettingsItem primaryLayout = new SettingsItem(false, new ActionRunner(26), null, null, new ActivityActionHandler(9), null, null, null, null, null, null, null, new ActionRunner(27), null, null, new ActivityActionHandler(10), false, null, false, false, false, 4157421);
    public static final SettingsItem secondaryLayout = new SettingsItem(false, new ActionRunner(28), null, null, new ActivityActionHandler(11), null, null, null, null, null, null, null, new ActionRunner(29), null, null, new ActivityActionHandler(12), false, null, false, false, false, 4157421);
    /** primaryLayout and secondaryLayout under the names the home long-click sheet lists them by. */
    public static final SettingsItem primaryItem = primaryLayout;
    /** The companion the home actions reach the shared items through. */
    public static final LayoutHelper helper = new LayoutHelper();
    /**
     * Set after secondaryLayout in textual order, so it never holds null.
     */
    public static final SettingsItem secondaryItem = secondaryLayout;

    /** show under the name the home screen's action uses: opens this page over the activity. */
    public final void apply(android.app.Activity activity, ActionSheet parent) {
        show(activity, parent);
    }

    public DefaultHomeLayout() {
        // Each construction calls createChildren again, which gives the page its own fresh child
        // list.
        super(false, new ActionRunner(14), null, null, new ActionRunner(15), null, null, null, null, null, null, null, null, createChildren(), null, null, false, null, false, false, false, 4186093);
    }

    // Builds the child entries of the home layout page, in display order.
    private static List createChildren() {
        // Each module entry below pairs a title function with a Settings2 key passed in the eighth
        // argument slot, the slot that ModuleEntry's parameter list names setting.
        MenuItemProvider liveProvider = new MenuItemProvider(4);
        Settings2 liveKey = Settings2.ModuleLive;
        SettingsItem liveItem = new SettingsItem(false, liveProvider, null, null, null, null, null, liveKey, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
        MenuLabelFactory tvGuideProvider = new MenuLabelFactory(28);
        Settings2 tvGuideKey = Settings2.TvGuide;
        SettingsItem tvGuideItem = new SettingsItem(false, tvGuideProvider, null, null, null, null, null, tvGuideKey, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
        MenuItemProvider archiveProvider = new MenuItemProvider(11);
        Settings2 archiveKey = Settings2.ModuleArchive;
        SettingsItem archiveItem = new SettingsItem(false, archiveProvider, null, null, null, null, null, archiveKey, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
        MenuLabelFactory vodProvider = new MenuLabelFactory(29);
        Settings2 vodKey = Settings2.ModuleVOD;
        SettingsItem vodItem = new SettingsItem(false, vodProvider, null, null, null, null, null, vodKey, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
        MenuLabelFactory moviesSeriesProvider = new MenuLabelFactory(22);
        Settings2 moviesSeriesKey = Settings2.ModuleMoviesSeries;
        SettingsItem moviesSeriesItem = new SettingsItem(false, moviesSeriesProvider, null, null, null, null, null, moviesSeriesKey, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
        MenuItemProvider studioProvider = new MenuItemProvider(5);
        Settings2 studioKey = Settings2.ModuleStudio;
        // Studio also passes MenuLabelFactory(23) in the thirteenth slot, named isVisible in
        // ModuleEntry's parameter list; the plain modules leave that slot null.
        SettingsItem studioItem = new SettingsItem(false, studioProvider, null, null, null, null, null, studioKey, null, null, null, null, new MenuLabelFactory(23), null, null, null, false, null, false, false, false, 4190077);
        MenuItemProvider pipProvider = new MenuItemProvider(6);
        Settings2 pipKey = Settings2.ModulePiP;
        SettingsItem pipItem = new SettingsItem(false, pipProvider, null, null, null, null, null, pipKey, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
        MenuLabelFactory chromecastProvider = new MenuLabelFactory(24);
        Settings2 chromecastKey = Settings2.ModuleChromecast;
        MenuItemProvider chromecastHint = new MenuItemProvider(7);
        MenuLabelFactory chromecastAction = new MenuLabelFactory(25);
        // Chromecast fills two more slots than the plain modules: the thirteenth with
        // chromecastHint, and the fifteenth, named onClick in ModuleEntry, with chromecastAction.
        SettingsItem chromecastItem = new SettingsItem(false, chromecastProvider, null, null, null, null, null, chromecastKey, null, null, null, null, chromecastHint, null, chromecastAction, null, false, null, false, false, false, 4173693);
        Flag streamJsFlag = PrefKeys.homeStreamJs;
        // The only module bound to a Flag (PrefKeys.homeStreamJs, in the ninth slot) rather than a
        // Settings2 key; it also fills the icon slot and the thirteenth slot.
        SettingsItem streamJsItem = new SettingsItem(false, new MenuItemProvider(8), null, new MenuLabelFactory(26), null, null, null, null, streamJsFlag, null, null, null, new MenuItemProvider(9), null, null, null, false, null, false, false, false, 4189941);
        MenuLabelFactory modulesProvider = new MenuLabelFactory(27);
        MenuItemProvider modulesSummary = new MenuItemProvider(10);
        // The nine module items become the children of one nested page rather than direct children
        // of this page.
        SettingsItem[] modules = {liveItem, tvGuideItem, archiveItem, vodItem, moviesSeriesItem, studioItem, pipItem, chromecastItem, streamJsItem};
        // The list is a fixed-size view over the array, so adding or removing children later
        // throws. Its thirteen entries start with the two shared layout items and then the modules
        // page; later entries are bound to homeColumns, Launcher, HomeBarLft, HomeBarBtm,
        // HomeStatusIP and PhoneVert.
        return ArraysKt.asList(new SettingsItem[]{primaryLayout, secondaryLayout, new VodSettingsPageC(false, modulesProvider, null, null, modulesSummary, null, null, null, null, null, null, null, null, ArraysKt.asList(modules), null, null, false, null, false, true, false, 3661805), new CheckableItem(new ActionRunner(21), new ActionRunner(22)), new SettingsItem(false, new ActivityActionHandler(5), null, null, new ActionRunner(23), null, null, null, null, null, null, null, new ActivityActionHandler(6), null, null, new ActionRunner(24), true, null, false, true, false, 3567597), new SettingsItem(false, null, null, null, new ActivityActionHandler(7), null, null, null, PrefKeys.homeColumns, null, null, null, null, null, new ActivityActionHandler(8), null, false, null, false, true, false, 3653359), new SettingsItem(false, new ActivityActionHandler(2), null, null, new ActionRunner(25), null, null, null, null, null, null, null, new ActivityActionHandler(13), null, null, new ActivityActionHandler(14), true, null, false, true, false, 3567597), new SettingsItem(false, new SettingsEntryHandler(1), null, null, new ActivityActionHandler(15), null, null, null, null, null, null, null, null, null, null, new SettingsEntryHandler(2), true, null, false, false, true, 3047405), new SettingsItem(false, new ActivityActionHandler(16), null, null, null, null, null, Settings2.Launcher, null, null, null, null, new SettingsEntryHandler(3), null, null, null, false, null, false, false, true, 3141501), new SettingsItem(false, new MenuItemResolver(27), null, null, null, null, null, Settings2.HomeBarLft, null, null, null, null, new MenuItemResolver(28), null, new ActionRunner(16), null, false, null, false, true, false, 3649405), new SettingsItem(false, new MenuItemResolver(29), null, null, null, null, null, Settings2.HomeBarBtm, null, null, null, null, new ActionRunner(17), null, new ActivityActionHandler(0), null, false, null, false, true, false, 3649405), new SettingsItem(false, new ActionRunner(18), null, null, null, null, null, Settings2.HomeStatusIP, null, null, null, null, null, null, new ActivityActionHandler(1), null, false, new ActionRunner(19), false, true, false, 3522429), new SettingsItem(false, new ActionRunner(20), null, null, null, null, null, Settings2.PhoneVert, null, null, null, null, new ActivityActionHandler(3), null, new ActivityActionHandler(4), null, false, null, false, false, false, 4173693)});
    }
}
