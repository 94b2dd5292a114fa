/*
 * Builds one fixed settings screen as a MenuItem whose child list is a hard-coded tree of entries.
 * The public constructor passes a constant set of arguments to the MenuItem constructor. It takes
 * the screen's children from the static buildItems, which assembles 13 top-level entries. Some of
 * those entries carry their own child lists, nesting entries up to three levels below the screen.
 * Nothing is read at runtime and no mutable state is shared. Each construction therefore yields a
 * structurally identical tree made of newly created objects.
 */
package app.menu;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * A final MenuItem subclass that adds no fields or behaviour of its own. Its whole effect is the
 * fixed argument set its constructor hands to MenuItem, so changing the screen means editing those
 * arguments or the tree built by buildItems.
 */
public final class VideoSettingsScreen extends MenuItem {

    /**
     * Takes no parameters, so every instance is configured identically. The only per-instance
     * difference is that buildItems runs again for each instance, which gives each screen its own
     * list and its own child objects rather than one tree shared between screens.
     */
    public VideoSettingsScreen() {
        // Passes the screen's own handlers in the second and fifth arguments and the child list
        // from buildItems in the fourteenth argument. The remaining slots are null or false except
        // the trailing integer. buildItems must stay static because Java forbids referring to
        // instance members in the arguments of a super call, since the object is not yet
        // initialised at that point. The tree is therefore fully built before the MenuItem
        // constructor runs.
        super(false, new MenuItemFunction(11), null, null, new MenuItemFunction(12), null, null, null, null, null, null, null, null, buildItems(), null, null, false, null, false, false, false, 4186093);
    }

    // Builds the nested menu tree shown on this screen.
    private static List buildItems() {
        // Each entry is created with new, so an integer that appears more than once refers to
        // separate instances. For example, SettingsItemFunction(5) is used by both a group and its
        // first child, and MenuItemFunction(14) is used by two unrelated leaves. Across the shown
        // entries, a Settings2 constant sits in the eighth argument and a PrefKeys constant in the
        // ninth, and no entry sets both. Entries that open a submenu instead leave both null and
        // pass a nested listOf as the fourteenth argument. The array order is the order of the
        // returned list, so moving a line reorders the entries. To add an entry to a group, insert
        // it into that group's inner array, not the outer one.
        return CollectionsKt.listOf(new MenuItem[]{
                new SettingsGroups(2),
                new CheckableItem(new SettingsItemFunction(6), new SettingsItemFunction(12)),
                new TvMenuItem(false, new PlayerOptionFunction(20), null, null, new MenuValueProvider(8), null, null, null, null, null, null, null, null,
                        CollectionsKt.listOf(new MenuItem[]{
                                new MenuItem(false, new MenuValueProvider(6), null, null, null, null, null, Settings2.VideoPreview, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173),
                                new MenuItem(false, new PlayerOptionFunction(21), null, null, null, null, null, Settings2.Desc2Click, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173),
                                new MenuItem(false, new MenuValueProvider(9), null, null, new SettingLabelFunction(1), null, null, Settings2.VideoPreviewCodec, null, new PlayerOptionFunction(22), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                                new MenuItem(false, new MenuValueProvider(10), null, null, null, null, null, Settings2.ShowVideoPreviewWhilePlaying, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173),
                                new MenuItem(false, new PlayerOptionFunction(23), null, null, null, null, null, null, PrefKeys.VIDEO_PREVIEW_EXTRA, null, null, null, null, null, null, null, false, null, false, false, false, 4194045),
                                new MenuItem(false, new MenuValueProvider(11), null, null, null, null, null, Settings2.ShowVideoPreviewSound, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173),
                                new MenuItem(false, new PlayerOptionFunction(19), null, null, new HudOptionLabelFactory(28), null, null, Settings2.VideoPreviewDelay, null, new MenuValueProvider(7), null, null, null, null, null, null, false, null, false, false, false, 4193645)}),
                        null, null, true, null, false, true, false, 3596269),
                new GroupMenuItem(false, new SettingLabelFunction(29), new OptionsProvider(9), null, new OptionsProvider(10), null, null, null, null, null, null, null, null,
                        CollectionsKt.listOf(new MenuItem[]{
                                new MenuItem(false, new SettingLabelFunction(19), null, null, null, null, null, Settings2.ListShowDesc, null, null, null, null, new SettingLabelFunction(20), null, null, null, false, null, false, false, true, 3141501),
                                new MenuItem(false, new SettingLabelFunction(21), null, null, new OptionsProvider(11), null, null, Settings2.DescTrans, null, new SettingLabelFunction(22), null, null, null, null, null, null, false, null, false, false, false, 4193645),
                                new MenuItem(false, new OptionsProvider(12), null, null, new SettingLabelFunction(23), null, null, Settings2.PrevShowsInDesc, null, new OptionsProvider(13), null, null, new SettingLabelFunction(24), null, null, null, false, null, false, false, false, 4189549),
                                new MenuItem(false, new SettingLabelFunction(25), null, null, new OptionsProvider(14), null, null, Settings2.NextShowsInDesc, null, new OptionsProvider(15), null, null, new SettingLabelFunction(26), null, null, null, false, null, false, false, false, 4189549),
                                new MenuItem(false, new OptionsProvider(16), null, null, null, null, null, Settings2.DescNoPoster, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173),
                                new MenuItem(false, new SettingLabelFunction(27), null, null, null, null, null, Settings2.DescFull, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173),
                                new MenuItem(false, new OptionsProvider(17), null, null, new SettingLabelFunction(28), null, null, Settings2.DescScroll, null, new OptionsProvider(18), null, null, null, null, null, null, false, null, false, false, true, 3145069)}),
                        null, null, false, null, false, false, false, 4186089),
                new CheckableItem(new SettingsItemFunction(18), new MenuLabelResolver(5)),
                new MenuItem(false, new MenuLabelResolver(11), null, null, null, null, null, null, PrefKeys.LIST_OPTION, null, null, null, new MenuLabelResolver(17), null, null, null, false, null, false, true, false, 3665661),
                new PlainMenuItem(0),
                new CheckableItem(new MenuLabelResolver(19)),
                new MenuItem(false, new SettingsItemFunction(4), new MenuItemFunction(16), null, new SettingsItemFunction(5), null, null, null, null, null, null, null, null,
                        CollectionsKt.listOf(new MenuItem[]{
                                new MenuItem(false, new MenuLabelResolver(20), null, null, new SettingsItemFunction(5), null, null, null, PrefKeys.GROUP_FIRST, new MenuItemFunction(22), null, null, null, null, new SettingsItemFunction(16), null, false, null, false, false, false, 4177133),
                                new MenuItem(false, new MenuLabelResolver(3), null, null, new SettingsItemFunction(27), null, null, null, PrefKeys.GROUP_SECOND, new MenuLabelResolver(14), null, null, new MenuLabelFactory(8), null, null, null, false, null, false, false, false, 4189421),
                                new MenuItem(false, new MenuLabelFactory(9), null, null, null, null, null, null, PrefKeys.GROUP_THIRD, null, null, null, new MenuLabelResolver(21), null, null, null, false, null, false, false, false, 4189949),
                                new MenuItem(false, new SettingsItemFunction(0), null, null, new SettingsItemFunction(1), null, null, null, PrefKeys.GROUP_FOURTH, new MenuItemFunction(13), null, null, null, null, null, null, false, null, false, false, false, 4193517),
                                new MenuItem(false, new SettingsItemFunction(2), null, null, new MenuItemFunction(14), null, null, null, PrefKeys.GROUP_FIFTH, new SettingsItemFunction(3), null, null, null, null, null, null, false, null, false, false, false, 4193517),
                                new MenuItem(false, new MenuItemFunction(15), null, null, null, null, null, null, PrefKeys.GROUP_SIXTH, null, null, null, null, null, null, null, false, null, false, false, true, 3145469)}),
                        null, null, false, null, false, false, false, 4186089),
                new MenuItem(false, new MenuItemFunction(26), null, null, new SettingsItemFunction(15), null, null, null, null, null, null, null, null,
                        CollectionsKt.listOf(new MenuItem[]{
                                new MenuItem(false, new MenuItemFunction(17), null, null, new MenuItemFunction(18), null, null, Settings2.ChannelSortMode, null, new SettingsItemFunction(7), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                                new MenuItem(false, new MenuItemFunction(19), null, null, new SettingsItemFunction(8), null, null, Settings2.ChannelSortModeFb, null, new MenuItemFunction(20), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                                new MenuItem(false, new SettingsItemFunction(9), null, null, null, null, null, Settings2.ChannelFavTop, null, null, null, null, new MenuItemFunction(21), null, null, null, false, null, false, true, false, 3665789),
                                new CheckableItem(new SettingsItemFunction(10), new SettingsItemFunction(11)),
                                new MenuItem(false, new MenuItemFunction(23), null, null, null, null, null, Settings2.ReorderAllCats, null, null, null, null, null, null, new MenuItemFunction(24), null, false, null, false, true, false, 3653501),
                                new MenuItem(false, new SettingsItemFunction(13), null, null, new MenuItemFunction(25), null, null, null, null, null, null, null, null, null, new SettingsItemFunction(14), null, false, null, false, true, false, 3653613)}),
                        null, null, false, null, false, true, false, 3661805),
                new MenuItem(false, new MenuLabelFactory(4), new MenuLabelResolver(16), null, new MenuLabelFactory(5), null, null, null, null, null, null, null, null,
                        CollectionsKt.listOf(new MenuItem[]{
                                new MenuItem(false, new MenuItemFunction(27), null, null, new MenuItemFunction(28), null, null, Settings2.ShowChannelNumbers, null, new SettingsItemFunction(17), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                                new MenuItem(false, new MenuItemFunction(29), null, null, null, null, null, Settings2.ProviderChannelName, null, null, null, null, new MenuLabelResolver(0), null, null, null, false, null, false, true, false, 3665789),
                                new MenuItem(false, new SettingsItemFunction(19), null, null, new MenuItemFunction(14), null, null, Settings2.CatDisplaySize, null, new MenuLabelResolver(1), null, null, null, null, null, null, false, null, false, true, false, 3669357),
                                new MenuItem(false, new SettingsItemFunction(20), null, null, null, null, null, null, PrefKeys.CATEGORY_OPTION, null, null, null, null, null, null, null, false, null, false, true, false, 3669757),
                                new CheckableItem(new MenuLabelResolver(2), new SettingsItemFunction(21)),
                                new MenuItem(false, new SettingsItemFunction(22), null, null, null, null, null, Settings2.LocalChNum, null, null, null, null, new MenuLabelResolver(4), null, new SettingsItemFunction(23), null, false, null, false, true, false, 3649405),
                                new MenuItem(false, new SettingsItemFunction(24), null, null, null, null, null, Settings2.AutoNumbFav, null, null, null, null, new MenuLabelResolver(6), null, new SettingsItemFunction(25), null, false, null, false, true, false, 3649405),
                                new CheckableItem(new MenuLabelResolver(7), new SettingsItemFunction(26)),
                                new MenuItem(false, new MenuLabelFactory(3), null, null, new MenuLabelResolver(15), null, null, null, null, null, null, null, null,
                                        CollectionsKt.listOf(new MenuItem[]{
                                                new MenuItem(false, new MenuLabelResolver(8), null, null, null, null, null, Settings2.FoldDuplicateCh, null, null, null, null, null, null, new MenuLabelResolver(9), null, false, null, false, false, false, 4177789),
                                                new MenuItem(false, new SettingsItemFunction(28), null, null, new MenuLabelResolver(10), null, null, Settings2.FoldDupPri, null, null, null, null, null, null, new SettingsItemFunction(29), null, false, null, false, false, false, 4177773),
                                                new MenuItem(false, new MenuLabelFactory(0), null, null, new MenuLabelResolver(12), null, null, Settings2.FoldDupBy, null, new MenuLabelFactory(1), null, null, null, null, new MenuLabelResolver(13), null, false, null, false, false, false, 4177261),
                                                new MenuItem(false, new MenuLabelFactory(2), null, null, null, null, null, Settings2.FoldDupManual, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194173)}),
                                        null, null, true, null, false, true, false, 3596269),
                                new ExpandableMenuItem(false, new ActivityActionHandler(19), null, null, new SettingsEntryHandler(9), null, null, null, null, null, null, null, new ActivityActionHandler(20),
                                        CollectionsKt.listOf(new MenuItem[]{
                                                new MenuItem(false, new SettingsEntryHandler(5), null, null, new SettingsEntryHandler(10), null, null, Settings2.IconsPrefer, null, new ActivityActionHandler(21), null, null, null, null, new SettingsEntryHandler(11), null, false, null, false, false, false, 4177261),
                                                new MenuItem(false, new ActivityActionHandler(22), null, null, new SettingsEntryHandler(12), null, null, Settings2.IconsDir, null, null, null, null, new ActivityActionHandler(17), null, null, new SettingsEntryHandler(6), false, null, false, false, false, 4157293),
                                                new MenuItem(false, new ActivityActionHandler(18), null, null, new SettingsEntryHandler(7), null, null, Settings2.IconsIgnWord, null, null, null, null, null, null, new SettingsEntryHandler(8), null, false, null, false, false, false, 4177773)}),
                                        null, null, false, null, false, false, true, 3133421)}),
                        null, null, false, null, false, true, false, 3661801),
                new CheckableItem(new MenuLabelFactory(6), new MenuLabelResolver(18)),
                new MenuItem(false, new MenuLabelFactory(7), null, null, null, null, null, Settings2.ListLeftRightAsPg, null, null, null, null, null, null, null, null, false, null, false, false, true, 3145597)
        });
    }
}
