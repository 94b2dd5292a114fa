/*
 * Builds one of three settings groups from a single int selector. Each MenuItem constructor
 * argument is filled through a static helper, and all the helpers switch on that same value. Every
 * helper returns fresh provider instances, so two groups built with the same selector share no
 * provider objects. items(i) supplies the child ActionSheet list, each child bound to a Settings2
 * entry, a PrefKey, or neither.
 */
package app.menu;

import app.prefs.PrefKey;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class SettingsGroups extends MenuItem {

    // 1: search settings, 2: TV guide settings, any other value: channel restriction settings
    public SettingsGroups(int i) {
        // Example: i = 2 gives label OptionLabelProvider(26), no summary, details
        // SettingsTextProvider(13), mask 4186093, six children, and false for both
        // selector-dependent booleans. i = 7 falls to the default group, with eight children and
        // true for both booleans.
        super(false, label(i), summary(i), null, details(i), null, null, null, null, null, null, null, null, items(i),
                null, null, false, null, i != 1 && i != 2, i != 1 && i != 2, false, defaultsMask(i));
    }

    /**
     * Any value other than 1 or 2, including 0 and negatives, falls to PlayerMenuLabels(5).
     */
    private static Function1 label(int i) {
        switch (i) {
            case 1:
                return new LabelProvider(22);
            case 2:
                return new OptionLabelProvider(26);
            default:
                return new PlayerMenuLabels(5);
        }
    }

    /**
     * Only the default group has a summary; selectors 1 and 2 pass null.
     */
    private static Function1 summary(int i) {
        switch (i) {
            case 1:
            case 2:
                return null;
            default:
                return new LabelProvider(21);
        }
    }

    /**
     * Search has no details function; the TV guide and default groups each get their own.
     */
    private static Function1 details(int i) {
        switch (i) {
            case 1:
                return null;
            case 2:
                return new SettingsTextProvider(13);
            default:
                return new LabelProvider(12);
        }
    }

    /**
     * Final int handed to MenuItem; each selector has its own fixed value, passed unchanged.
     */
    private static int defaultsMask(int i) {
        switch (i) {
            case 1:
                return 4186109;
            case 2:
                return 4186093;
            default:
                return 3399657;
        }
    }

    /**
     * Returns the children in array order, building new sheets and a new list on each call.
     */
    private static List items(int i) {
        switch (i) {
            case 1:
                {
                    // Each sheet names its setting in the eighth argument; a sheet backed by a
                    // PrefKey leaves that null and uses the ninth instead, as the last search
                    // entry does.
                    ActionSheet sortByName = new ActionSheet(false, new PlayerMenuLabels(6), null, null, null, null, null, Settings2.SearchSortName, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
                    Settings2 maxResults = Settings2.SearchMaxRec;
                    // The max-results entry adds a fifth-argument function and PlayerMenuLabels(7)
                    // as the tenth; the log entry adds PlayerMenuLabels(8) as the fifteenth.
                    return CollectionsKt.listOf(new ActionSheet[]{sortByName,
                            new ActionSheet(false, new LabelProvider(23), null, null, new MenuItemFunction(28), null, null, maxResults, null, new PlayerMenuLabels(7), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                            new ActionSheet(false, new LabelProvider(24), null, null, null, null, null, Settings2.SearchLog, null, null, null, null, null, null, new PlayerMenuLabels(8), null, false, null, false, false, false, 4177789),
                            new ActionSheet(false, new LabelProvider(25), null, null, null, null, null, null, PrefKeys.searchFuture, null, null, null, null, null, null, null, false, null, false, false, false, 4194045)});
                }
            case 2:
                {
                    // All six TV guide children bind a Settings2 entry, and the TvGuide switch
                    // carries SettingsTextProvider(14) as its fifteenth argument.
                    ActionSheet tvGuide = new ActionSheet(false, new OptionValueProvider(1), null, null, null, null, null, Settings2.TvGuide, null, null, null, null, null, null, new SettingsTextProvider(14), null, false, null, false, false, false, 4177789);
                    ActionSheet tvGuidePrefer = new ActionSheet(false, new OptionValueProvider(2), null, null, null, null, null, Settings2.TvGuidePrefer, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
                    Settings2 backTransparency = Settings2.TvGuideBackTransparency;
                    ActionSheet backTransparencyItem = new ActionSheet(false, new SettingsTextProvider(9), null, null, new OptionsProvider(11), null, null, backTransparency, null, new OptionLabelProvider(27), null, null, null, null, null, null, false, null, false, false, false, 4193645);
                    Settings2 description = Settings2.TvGuideDesc;
                    // TvGuideDesc and TvGuideUnfold also fill the thirteenth argument, with
                    // SettingsTextProvider(11) and OptionValueProvider(0).
                    return CollectionsKt.listOf(new ActionSheet[]{tvGuide, tvGuidePrefer, backTransparencyItem,
                            new ActionSheet(false, new SettingsTextProvider(10), null, null, new OptionsProvider(10), null, null, description, null, new OptionLabelProvider(28), null, null, new SettingsTextProvider(11), null, null, null, false, null, false, false, false, 4189549),
                            new ActionSheet(false, new OptionLabelProvider(29), null, null, null, null, null, Settings2.TvGuideLargePreview, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173),
                            new ActionSheet(false, new SettingsTextProvider(12), null, null, null, null, null, Settings2.TvGuideUnfold, null, null, null, null, new OptionValueProvider(0), null, null, null, false, null, false, false, false, 4190077)});
                }
            default:
                {
                    // This first restriction sheet binds no setting or PrefKey. It supplies only
                    // text functions in arguments two, four and five, plus RemoteKeyLabels(28) as
                    // the sixteenth.
                    ActionSheet introItem = new ActionSheet(false, new RemoteKeyLabels(26), null, new RemoteKeyLabels(27), new LabelProvider(13), null, null, null, null, null, null, null, null, null, null, new RemoteKeyLabels(28), false, null, false, false, false, 4161509);
                    ActionSheet restrictFor = new ActionSheet(false, new LabelProvider(14), null, null, new RemoteKeyLabels(29), null, null, Settings2.ChannelRestrictFor, null, new LabelProvider(15), null, null, null, null, null, null, false, null, false, false, false, 4193645);
                    ActionSheet restrictSettings = new ActionSheet(false, new PlayerMenuLabels(0), null, null, null, null, null, Settings2.RestrictSettings, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
                    ActionSheet restrictEdit = new ActionSheet(false, new LabelProvider(16), null, null, null, null, null, Settings2.ChannelRestrictEdit, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
                    ActionSheet restrictOnStart = new ActionSheet(false, new PlayerMenuLabels(1), null, null, null, null, null, Settings2.RestrictOnStart, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
                    // Built through the one-argument constructor, so it gets CheckableItem's
                    // default checked function.
                    CheckableItem checkItem = new CheckableItem(new LabelProvider(17));
                    // Binds no setting either, and carries functions in arguments five, thirteen
                    // and sixteen.
                    ActionSheet actionItem = new ActionSheet(false, new PlayerMenuLabels(2), null, null, new LabelProvider(18), null, null, null, null, null, null, null, new PlayerMenuLabels(3), null, null, new LabelProvider(19), false, null, false, false, false, 2060269);
                    PrefKey pwdKey = PrefKeys.restrictPwdNo;
                    // The eighth child is the only one in this group tied to a PrefKey,
                    // restrictPwdNo, with LabelProvider(20) as its thirteenth argument.
                    List list = CollectionsKt.listOf(new ActionSheet[]{introItem, restrictFor, restrictSettings, restrictEdit, restrictOnStart, checkItem, actionItem,
                            new ActionSheet(false, new PlayerMenuLabels(4), null, null, null, null, null, null, pwdKey, null, null, null, new LabelProvider(20), null, null, null, false, null, false, false, false, 4189949)});
                    return list;
                }
        }
    }
}
