/*
 * Builds one of three preference screens as an ActionSheet, choosing each constructor argument
 * from the variant number through a chain of conditionals at each argument position. Only variant
 * 2 and the fallback attach a child list, produced by providerItems or categoryItems. Variant 1
 * passes a null list and instead fills the thirteenth and sixteenth slots, which the other
 * variants leave null. Each child is itself a new ActionSheet, and all but one are bound to a
 * Settings2 key; the lists keep their entries in array order.
 */
package app.menu;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class MainPreferenceScreen extends ActionSheet {
    // variant 1 and 2 build the provider screens, any other value builds the categories screen
    public MainPreferenceScreen(int variant) {
        // Java evaluates only the chosen branch of a conditional, so providerItems runs only for
        // variant 2 and categoryItems only for values other than 1 and 2. For example, variant 5
        // passes CategoryLambdas(20) second, null fourth, CodecCategoryLambdas(11) fifth, the
        // category list fourteenth, true as the twentieth argument and 3661805 last. The argument
        // order must match ActionSheet's parameter order, since the fourteenth slot is where the
        // child list goes.
        super(false,
                variant == 1 ? new ProviderLambdas(24) : variant == 2 ? new ProviderLambdas(27) : new CategoryLambdas(20),
                null,
                variant == 1 ? new ProviderChannelLambdas(12) : variant == 2 ? new ProviderChannelLambdas(14) : null,
                variant == 1 ? new ProviderLambdas(25) : variant == 2 ? new ChannelFilterLambdas(0) : new CodecCategoryLambdas(11),
                null, null, null, null, null, null, null,
                variant == 1 ? new ProviderChannelLambdas(13) : null,
                variant == 1 ? null : variant == 2 ? providerItems() : categoryItems(),
                null,
                variant == 1 ? new ProviderLambdas(26) : null,
                variant == 1, null, false, variant != 2, false,
                variant == 1 ? 3567589 : variant == 2 ? 4186085 : 3661805);
    }

    /**
     * Returns eleven entries, built again on each call, so screens built by separate calls hold
     * separate entry objects. All but the last pass a Settings2 key as the eighth argument. The
     * last passes StoredOptions.DEFAULT_OPTION as the ninth argument and no key.
     */
    private static List providerItems() {
        // RemoveSD, RemoveSDifHD, RemoveTZ and RemoveDups are the only provider entries with a
        // lambda in the fourth slot, and removeDups alone among them also fills the thirteenth.
        ActionSheet removeSd = new ActionSheet(false, new ProviderChannelLambdas(17), null, new ChannelFilterLambdas(1), null, null, null, Settings2.RemoveSD, null,
                null, null, null, null, null, null, null, false, null, false, false, false, 4194165);
        ActionSheet removeSdIfHd = new ActionSheet(false, new ProviderChannelLambdas(18), null, new ChannelFilterLambdas(2), null, null, null, Settings2.RemoveSDifHD, null, null, null,
                null, null, null, null, null, false, null, false, true, false, 3669877);
        ActionSheet removeTz = new ActionSheet(false, new ChannelFilterLambdas(3), null, new ProviderChannelLambdas(20), null, null, null, Settings2.RemoveTZ, null,
                null, null, null, null, null, null, null, false, null, false, false, false, 4194165);
        ActionSheet removeDups = new ActionSheet(false, new ChannelFilterLambdas(4), null, new ProviderChannelLambdas(19), null, null, null, Settings2.RemoveDups, null,
                null, null, null, new ProviderChannelLambdas(21), null, null, null, false, null, false, true, false, 3665781);
        ActionSheet quickStartCache = new ActionSheet(false, new ChannelFilterLambdas(5), null, null, null, null, null, Settings2.QuickStartCache, null, null, null, null,
                null, null, null, null, false, null, false, true, false, 3669885);
        ActionSheet deleteChannelsIfHas = new ActionSheet(false, new ProviderChannelLambdas(22), null, null, new ChannelFilterLambdas(6), null, null, Settings2.ProvChDelIfHas, null, null, null,
                null, null, null, null, null, false, null, false, true, false, 3669869);
        ActionSheet renameChannelsIfHas = new ActionSheet(false, new ProviderChannelLambdas(23), null, null, new ChannelRenameLambdas(12), null, null, Settings2.ProvChRnmIfHas, null, null, null,
                null, null, null, null, null, false, null, false, true, false, 3669869);
        ActionSheet listChannelNoCountry = new ActionSheet(false, new ChannelFilterLambdas(7), null, null, null, null, null, Settings2.ListChannelNoCountry, null,
                null, null, null, null, null, null, null, false, null, false, false, false, 4194173);
        // maxPlaylistSize and streamTech are the only provider entries that pass true as the
        // twenty-first argument. Both also put a lambda in the tenth slot and end with 3145069.
        ActionSheet maxPlaylistSize = new ActionSheet(false, new ProviderChannelLambdas(24), null, null, new ChannelFilterLambdas(8), null, null, Settings2.MaxPlaylistSize, null,
                new ProviderLambdas(28), null, null, null, null, null, null, false, null, false, false, true, 3145069);
        ActionSheet streamTech = new ActionSheet(false, new ProviderChannelLambdas(15), null, null, new ProviderLambdas(29), null, null, Settings2.StreamTech, null,
                new ProviderChannelLambdas(16), null, null, null, null, null, null, false, null, false, false, true, 3145069);
        // listOf returns the entries in array order. The final unnamed entry differs from the rest
        // by filling the thirteenth and fifteenth slots instead of carrying a Settings2 key.
        return CollectionsKt.listOf(new ActionSheet[]{removeSd, removeSdIfHd, removeTz, removeDups, quickStartCache, deleteChannelsIfHas,
                renameChannelsIfHas, listChannelNoCountry, maxPlaylistSize, streamTech,
                new ActionSheet(false, new ProviderExtraLambdas(25), null, null, null, null, null, null, StoredOptions.DEFAULT_OPTION, null, null, null,
                new ResizeLambdas(6), null, new ProviderExtraLambdas(26), null, false, null, false, true, false, 3649277)});
    }

    /**
     * Returns eight new entries, each bound to a Settings2 category key. Every one passes true as
     * the twentieth argument, the same value the constructor passes for variants other than 2.
     */
    private static List categoryItems() {
        // noCategories is the only category entry with neither a fifth-slot nor a tenth-slot
        // lambda.
        ActionSheet noCategories = new ActionSheet(false, new CategoryLambdas(17), null, null, null, null, null, Settings2.NoCategories, null, null,
                null, null, null, null, null, null, false, null, false, true, false, 3669885);
        ActionSheet favorite = new ActionSheet(false, new CategoryLambdas(18), null, null, new CategoryLambdas(21), null, null, Settings2.Favorite, null, new CodecCategoryLambdas(12),
                null, null, null, null, null, null, false, null, false, true, false, 3669357);
        ActionSheet recent = new ActionSheet(false, new CategoryLambdas(22), null, null, new CategoryLambdas(23), null, null, Settings2.Recent, null, new CodecCategoryLambdas(14),
                null, null, null, null, null, null, false, null, false, true, false, 3669357);
        ActionSheet suggest = new ActionSheet(false, new CategoryLambdas(24), null, null, new CodecCategoryLambdas(15), null, null, Settings2.Suggest, null, new CategoryLambdas(25),
                null, null, null, null, null, null, false, null, false, true, false, 3669357);
        ActionSheet catNew = new ActionSheet(false, new CodecCategoryLambdas(13), null, null, new CodecCategoryLambdas(16), null, null, Settings2.CatNew, null, new CategoryLambdas(26),
                null, null, null, null, null, null, false, null, false, true, false, 3669357);
        // providerCategories alone fills the thirteenth slot, and it ends with 3665261 where the
        // other keyed entries mostly use 3669357.
        ActionSheet providerCategories = new ActionSheet(false, new CodecCategoryLambdas(17), null, null, new CategoryLambdas(27), null, null, Settings2.ProviderCategories, null, new CodecCategoryLambdas(18),
                null, null, new CategoryLambdas(28), null, null, null, false, null, false, true, false, 3665261);
        ActionSheet catAdult = new ActionSheet(false, new CodecCategoryLambdas(19), null, null, new CategoryLambdas(29), null, null, Settings2.CatAdult, null, new CodecCategoryLambdas(8),
                null, null, null, null, null, null, false, null, false, true, false, 3669357);
        return CollectionsKt.listOf(new ActionSheet[]{noCategories, favorite, recent, suggest, catNew, providerCategories, catAdult,
                new ActionSheet(false, new CodecCategoryLambdas(9), null, null, new CategoryLambdas(19), null, null, Settings2.CatAll, null, new CodecCategoryLambdas(10),
                null, null, null, null, null, null, false, null, false, true, false, 3669357)});
    }
}
