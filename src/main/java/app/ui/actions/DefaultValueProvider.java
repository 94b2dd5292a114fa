/*
 * Returns a per-kind default value, or runs a small action, from a single no-argument invoke call,
 * with the kind fixed when the object is built. Most kinds return a constant, a localized string
 * read through the application instance, or a lookup table that is built again on every call.
 * Kinds 8, 9 and 10 change shared state and return Unit. When the object is built with a VOD
 * playback controller, every call goes to a PlayerControlAction and the switch is skipped. Each
 * kind returns a different type, so callers must cast according to the kind they built.
 */
package app.ui.actions;

import android.text.format.DateFormat;

import app.api.ApiClient;
import app.channel.actions.FeatureFlags;
import app.channel.actions.SortUtil;
import app.media.MiscUtils;
import app.menu.ButtonAction;
import app.menu.OptionsSupplier;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.menu.SettingsOptions;
import app.menu.ThemeStyle;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import studio.daldefen.ottnavigator.AppConfig;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.LocalDataStore;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

/**
 * Implements the raw Function0 so an instance can sit wherever a lazy value supplier is expected.
 * invoke is the only entry point and reads only kind and controllerValue.
 */
public class DefaultValueProvider implements Function0 {
    /**
     * Chooses the switch branch in invoke. Any value outside 0 to 28, including negatives, reaches
     * the default string branch.
     */
    public final int kind;

    /**
     * Leaves controllerValue null, so an object built this way always goes through the switch in
     * invoke.
     */
    public DefaultValueProvider(int kind) {
        this.kind = kind;
    }

    /** A VOD controller's value: the same as PlayerControlAction of that kind (0: screen width). */
    public Function0 controllerValue;

    /**
     * The same kind is stored here and also passed to PlayerControlAction. Because controllerValue
     * is then non-null, invoke never reaches the switch, and kind only matters to the delegate.
     */
    public DefaultValueProvider(studio.daldefen.ottnavigator.VodPlaybackController controller, int kind) {
        this(kind);
        this.controllerValue = new PlayerControlAction(controller, kind);
    }

    @Override
    public final Object invoke() {
        // Checked first, so a controller-backed instance returns exactly what its delegate
        // returns, null included.
        if (controllerValue != null) {
            return controllerValue.invoke();
        }
        // Each branch either returns a value or performs an action and returns Unit.INSTANCE. No
        // branch falls through into the next.
        switch (kind) {
            case 0:
                // Kind 0 has no default, so callers of this kind must accept null.
                return null;
            case 1:
                // Reads a string resource through the global application instance, which must be
                // set before invoke runs. The same holds for kinds 2, 5, 15 and 17 and for the
                // default branch.
                return (BaseApplication.instance == null ? null : BaseApplication.instance).getString(2131952232);
            case 2:
                return (BaseApplication.instance == null ? null : BaseApplication.instance).getString(2131952375);
            case 3:
                // Kinds 3, 6 and 7 return boxed Integers, not strings as most other kinds do.
                return 840;
            case 4:
                // Returns a Boolean object, not text. Kinds 25 and 27 instead return the strings
                // "true" or "false".
                return Boolean.FALSE;
            case 5:
                return (BaseApplication.instance == null ? null : BaseApplication.instance).getString(2131952399);
            case 6:
                return 1037;
            case 7:
                return 1876;
            case 8:
                // The flag is cleared before the request is sent, so it reads false while the
                // request is outstanding. Kind 9 is the branch here that sets it back to true.
                LocalDataStore.loaded = false;
                // A new ApiClient is created on each call and given a ValueSupplier of kind 24.
                // This method does not wait for the request and returns Unit straight away.
                new ApiClient().sendRealmRequest(new ValueSupplier(24));
                return Unit.INSTANCE;
            case 9:
                LocalDataStore.loaded = true;
                // Kind 9 only sets the flag; unlike kind 8 it sends no request.
                return Unit.INSTANCE;
            case 10:
                // Starts from the stored map, so entries other than the ten play-button keys set
                // below keep their values.
                LinkedHashMap replacementMap = MiscUtils.loadMap();
                // Takes a copy, so the puts below never change the map that loadMap returned.
                Map mutableMap = new LinkedHashMap<>(replacementMap);
                // Ten fixed bindings: the five short presses (OK, left, right, up, down), then the
                // same five as long presses, each paired with a ButtonAction id.
                Pair[] pairs = new Pair[10];

                Settings2 settings2 = Settings2.PlayBtnOk;
                String str = ButtonAction.Another.id;
                pairs[0] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnLeft;
                str = ButtonAction.ShowInfo.id;
                pairs[1] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnRight;
                str = ButtonAction.Last.id;
                pairs[2] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnUp;
                str = ButtonAction.Next.id;
                pairs[3] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnDown;
                str = ButtonAction.Previous.id;
                pairs[4] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnOkLong;
                str = ButtonAction.Menu.id;
                pairs[5] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnLeftLong;
                str = ButtonAction.EpgInfo.id;
                pairs[6] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnRightLong;
                str = ButtonAction.TrackAudio.id;
                pairs[7] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnUpLong;
                str = ButtonAction.Favorite.id;
                pairs[8] = new Pair<>(settings2, str);
                settings2 = Settings2.PlayBtnDownLong;
                str = ButtonAction.Recent.id;
                pairs[9] = new Pair<>(settings2, str);

                // These puts run after the copy, so each of the ten keys replaces any loaded
                // value. A key that already existed keeps its place in the LinkedHashMap order; a
                // new key is appended at the end.
                for (Pair pair : CollectionsKt.listOf(pairs)) {
                    mutableMap.put(pair.getFirst(), pair.getSecond());
                }
                // Writes the merged map back in one call. The second argument is passed as false,
                // and PrefsWriter decides what that means.
                Settings2.PrefsWriter.putAll(mutableMap, false);
                return Unit.INSTANCE;
            case 11:
                // listOf keeps the order written here, and the list is rebuilt on every call. The
                // first argument is different on every entry, while display names repeat, for
                // example three "Teal" entries. The third argument is only ever -1, 0 or 1, and
                // every family from Milk Chocolate onward appears as a -1, 0, 1 triple.
                return CollectionsKt.listOf(new ThemeStyle[]{
                        new ThemeStyle("11", 2132017517, -1, "Blue Gray"),
                        new ThemeStyle("7", 2132017518, 0, "Blue Gray"),
                        new ThemeStyle("bgt", 2132017519, 1, "Blue Gray"),
                        new ThemeStyle("1", 2132017572, -1, "Purple"),
                        new ThemeStyle("2", 2132017536, -1, "Deep Purple"),
                        new ThemeStyle("3", 2132017556, -1, "Light Blue"),
                        new ThemeStyle("4", 2132017532, -1, "Cyan"),
                        new ThemeStyle("5", 2132017584, -1, "Teal"),
                        new ThemeStyle("6", 2132017546, -1, "Green"),
                        new ThemeStyle("dark", 2132017533, -1, "Dark"),
                        new ThemeStyle("9", 2132017524, -1, "Brown"),
                        new ThemeStyle("10", 2132017545, -1, "Gray"),
                        new ThemeStyle("pink", 2132017571, -1, "Pink"),
                        new ThemeStyle("red", 2132017573, -1, "Red"),
                        new ThemeStyle("lime", 2132017557, -1, "Lime"),
                        new ThemeStyle("teal_g", 2132017585, 0, "Teal"),
                        new ThemeStyle("dark_g", 2132017534, 0, "Dark"),
                        new ThemeStyle("soil_c_g", 2132017577, 0, "Soil Carmine"),
                        new ThemeStyle("blue_m_g", 2132017520, 0, "Blue Mint"),
                        new ThemeStyle("contrast", 2132017531, -1, "Contrast"),
                        new ThemeStyle("navy_g", 2132017567, 0, "Navy"),
                        new ThemeStyle("for_g_g", 2132017541, 0, "Forest Green"),
                        new ThemeStyle("teal_gt", 2132017586, 1, "Teal"),
                        new ThemeStyle("dark_gt", 2132017535, 1, "Dark"),
                        new ThemeStyle("mlkchk1", 2132017558, -1, "Milk Chocolate"),
                        new ThemeStyle("mlkchk2", 2132017559, 0, "Milk Chocolate"),
                        new ThemeStyle("mlkchk3", 2132017560, 1, "Milk Chocolate"),
                        new ThemeStyle("solhas1", 2132017578, -1, "Solarin Has"),
                        new ThemeStyle("solhas2", 2132017579, 0, "Solarin Has"),
                        new ThemeStyle("solhas3", 2132017580, 1, "Solarin Has"),
                        new ThemeStyle("chrsin1", 2132017528, -1, "Charcoal Sienna"),
                        new ThemeStyle("chrsin2", 2132017529, 0, "Charcoal Sienna"),
                        new ThemeStyle("chrsin3", 2132017530, 1, "Charcoal Sienna"),
                        new ThemeStyle("myrgrn1", 2132017564, -1, "Myrtle Green"),
                        new ThemeStyle("myrgrn2", 2132017565, 0, "Myrtle Green"),
                        new ThemeStyle("myrgrn3", 2132017566, 1, "Myrtle Green"),
                        new ThemeStyle("vvdbls1", 2132017590, -1, "Vivid Blues"),
                        new ThemeStyle("vvdbls2", 2132017591, 0, "Vivid Blues"),
                        new ThemeStyle("vvdbls3", 2132017592, 1, "Vivid Blues"),
                        new ThemeStyle("mdrctr1", 2132017561, -1, "Modern Contrast"),
                        new ThemeStyle("mdrctr2", 2132017562, 0, "Modern Contrast"),
                        new ThemeStyle("mdrctr3", 2132017563, 1, "Modern Contrast"),
                        new ThemeStyle("palntr1", 2132017568, -1, "Pale Nature"),
                        new ThemeStyle("palntr2", 2132017569, 0, "Pale Nature"),
                        new ThemeStyle("palntr3", 2132017570, 1, "Pale Nature"),
                        new ThemeStyle("eclshd1", 2132017538, -1, "Eclectic Shades"),
                        new ThemeStyle("eclshd2", 2132017539, 0, "Eclectic Shades"),
                        new ThemeStyle("eclshd3", 2132017540, 1, "Eclectic Shades"),
                        new ThemeStyle("brilax1", 2132017521, -1, "Brilax"),
                        new ThemeStyle("brilax2", 2132017522, 0, "Brilax"),
                        new ThemeStyle("brilax3", 2132017523, 1, "Brilax"),
                        new ThemeStyle("redcly1", 2132017574, -1, "Red Clay"),
                        new ThemeStyle("redcly2", 2132017575, 0, "Red Clay"),
                        new ThemeStyle("redcly3", 2132017576, 1, "Red Clay"),
                        new ThemeStyle("iclbty1", 2132017547, -1, "Iceland Beauty"),
                        new ThemeStyle("iclbty2", 2132017548, 0, "Iceland Beauty"),
                        new ThemeStyle("iclbty3", 2132017549, 1, "Iceland Beauty"),
                        new ThemeStyle("wtrgrn1", 2132017593, -1, "Watery Green"),
                        new ThemeStyle("wtrgrn2", 2132017594, 0, "Watery Green"),
                        new ThemeStyle("wtrgrn3", 2132017595, 1, "Watery Green"),
                        new ThemeStyle("vrmatm1", 2132017587, -1, "Vermautumn"),
                        new ThemeStyle("vrmatm2", 2132017588, 0, "Vermautumn"),
                        new ThemeStyle("vrmatm3", 2132017589, 1, "Vermautumn"),
                        new ThemeStyle("latte1", 2132017553, -1, "Latte"),
                        new ThemeStyle("latte2", 2132017554, 0, "Latte"),
                        new ThemeStyle("latte3", 2132017555, 1, "Latte"),
                        new ThemeStyle("brrbls1", 2132017514, -1, "Berry Blues"),
                        new ThemeStyle("brrbls2", 2132017515, 0, "Berry Blues"),
                        new ThemeStyle("brrbls3", 2132017516, 1, "Berry Blues"),
                        new ThemeStyle("spasrn1", 2132017581, -1, "Spa Serene"),
                        new ThemeStyle("spasrn2", 2132017582, 0, "Spa Serene"),
                        new ThemeStyle("spasrn3", 2132017583, 1, "Spa Serene"),
                        new ThemeStyle("browny1", 2132017525, -1, "Browny"),
                        new ThemeStyle("browny2", 2132017526, 0, "Browny"),
                        new ThemeStyle("browny3", 2132017527, 1, "Browny"),
                        new ThemeStyle("frtgrn1", 2132017542, -1, "Fruit Garden"),
                        new ThemeStyle("frtgrn2", 2132017543, 0, "Fruit Garden"),
                        new ThemeStyle("frtgrn3", 2132017544, 1, "Fruit Garden"),
                        new ThemeStyle("jhabby1", 2132017550, -1, "Jhabby"),
                        new ThemeStyle("jhabby2", 2132017551, 0, "Jhabby"),
                        new ThemeStyle("jhabby3", 2132017552, 1, "Jhabby")});
            case 12:
                // There are 94 entries, in families of five shades; brown, gray and grayblue have
                // four and black has two. Each entry takes two resource ids, an int and a name.
                Iterable c = CollectionsKt.listOf(new ThemeStyle.ThemeColors.ColorEntry[]{
                        new ThemeStyle.ThemeColors.ColorEntry(2132018062, 2132017967, 16772078, "red1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018060, 2132017965, 16764370, "red2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018061, 2132017966, 15702682, "red3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018063, 2132017968, 16747136, "red4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018064, 2132017969, 16732754, "red5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018052, 2132017957, 16573676, "pink1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018050, 2132017955, 16301008, "pink2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018051, 2132017956, 16027569, "pink3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018053, 2132017958, 16744619, "pink4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018054, 2132017959, 16728193, "pink5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018057, 2132017962, 15984117, "purple1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018055, 2132017960, 14794471, "purple2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018056, 2132017961, 13538264, "purple3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018058, 2132017963, 15368444, "purple4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018059, 2132017964, 14696699, "purple5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018013, 2132017918, 15591414, "purpledeep1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018011, 2132017916, 13747433, "purpledeep2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018012, 2132017917, 11771355, "purpledeep3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018014, 2132017919, 11766015, "purpledeep4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018015, 2132017920, 8146431, "purpledeep5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018027, 2132017932, 15264502, "indigo1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018025, 2132017930, 12962537, "indigo2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018026, 2132017931, 10463450, "indigo3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018028, 2132017933, 9215743, "indigo4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018029, 2132017934, 5467646, "indigo5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017990, 2132017895, 14938877, "blue1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017988, 2132017893, 12312315, "blue2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017989, 2132017894, 9489145, "blue3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017991, 2132017896, 8565247, "blue4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017992, 2132017897, 4492031, "blue5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018032, 2132017937, 14808574, "bluelight1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018030, 2132017935, 11789820, "bluelight2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018031, 2132017936, 8508666, "bluelight3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018033, 2132017938, 8444159, "bluelight4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018034, 2132017939, 4244735, "bluelight5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018003, 2132017908, 14743546, "cyan1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018001, 2132017906, 11725810, "cyan2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018002, 2132017907, 8445674, "cyan3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018004, 2132017909, 8716287, "cyan4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018005, 2132017910, 1638399, "cyan5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018067, 2132017972, 14742257, "teal1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018065, 2132017970, 11722715, "teal2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018066, 2132017971, 8440772, "teal3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018068, 2132017973, 11010027, "teal4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018069, 2132017974, 6619098, "teal5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018022, 2132017927, 15267305, "green1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018020, 2132017925, 13166281, "green2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018021, 2132017926, 10868391, "green3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018023, 2132017928, 12187338, "green4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018024, 2132017929, 6942894, "green5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018037, 2132017942, 15857897, "greenlight1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018035, 2132017940, 14478792, "greenlight2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018036, 2132017941, 12968357, "greenlight3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018038, 2132017943, 13434768, "greenlight4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018039, 2132017944, 11730777, "greenlight5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018042, 2132017947, 16382951, "lime1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018040, 2132017945, 15791299, "lime2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018041, 2132017946, 15134364, "lime3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018043, 2132017948, 16056193, "lime4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018044, 2132017949, 15662913, "lime5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018072, 2132017977, 16776679, "yellow1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018070, 2132017975, 16775620, "yellow2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018071, 2132017976, 16774557, "yellow3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018073, 2132017978, 16777101, "yellow4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018074, 2132017979, 16776960, "yellow5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017983, 2132017888, 16775393, "amber1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017981, 2132017886, 16772275, "amber2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017982, 2132017887, 16769154, "amber3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017984, 2132017889, 16770431, "amber4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017985, 2132017890, 16766784, "amber5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018047, 2132017952, 16774112, "orange1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018045, 2132017950, 16769202, "orange2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018046, 2132017951, 16764032, "orange3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018048, 2132017953, 16765312, "orange4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018049, 2132017954, 16755520, "orange5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018008, 2132017913, 16509415, "orangedeep1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018006, 2132017911, 16764092, "orangedeep2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018007, 2132017912, 16755601, "orangedeep3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018009, 2132017914, 16752256, "orangedeep4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018010, 2132017915, 16739904, "orangedeep5"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018000, 2132017905, 15723497, "brown1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017997, 2132017902, 14142664, "brown2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017998, 2132017903, 12364452, "brown3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017999, 2132017904, 10586239, "brown4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018019, 2132017924, 16448250, "gray1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018016, 2132017921, 16119285, "gray2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018017, 2132017922, 15658734, "gray3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132018018, 2132017923, 14737632, "gray4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017996, 2132017901, 15527921, "grayblue1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017993, 2132017898, 13621468, "grayblue2"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017994, 2132017899, 11583173, "grayblue3"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017995, 2132017900, 9479342, "grayblue4"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017987, 2132017892, 2105376, "black1"),
                        new ThemeStyle.ThemeColors.ColorEntry(2132017986, 2132017891, 0, "black2")});
                // Since the list is a Collection, collectionSizeOrDefault returns its real size,
                // 94. mapCapacity turns that size into an initial capacity large enough to hold
                // all entries without resizing.
                int mapCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(c, 10));
                // The floor of 16 keeps very small inputs from getting a table smaller than the
                // default. With 94 entries it has no effect.
                if (mapCapacity < 16) mapCapacity = 16;
                // LinkedHashMap keeps the list order when callers iterate the map.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>(mapCapacity);
                for (Object element : c) {
                    // The cast cannot fail, because the list holds only ColorEntry objects.
                    ThemeStyle.ThemeColors.ColorEntry item = (ThemeStyle.ThemeColors.ColorEntry) element;
                    // Entries are keyed by their id field. If two entries shared an id, the later
                    // value would replace the earlier one but keep the earlier insertion position.
                    linkedHashMap.put(item.id, item);
                }
                // Callers get a mutable map in the order listed above, built again on every call.
                return linkedHashMap;
            case 13:
                // An enum's values() returns a fresh array copy each time, so a caller may change
                // it without affecting other calls.
                return ButtonAction.values();
            case 14:
                // Kinds 14 and 16 return digit strings, not numbers.
                return "0";
            case 15:
                // A singleton map fixes key "1" to a localized label. It cannot be changed, so it
                // is combined with the other map through plus below instead of being written into.
                Map uiSizes = Collections.singletonMap("1", (BaseApplication.instance == null ? null : BaseApplication.instance).getString(2131952369));
                // IntRange includes both ends, so keys 2 through 20 are generated, which is 19
                // entries.
                IntProgression sizesRange = new IntRange(2, 20);
                // The capacity is derived as in kind 12, then raised to at least 16.
                int sizesCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sizesRange, 10));
                if (sizesCapacity < 16) sizesCapacity = 16;
                LinkedHashMap sizesMap = new LinkedHashMap(sizesCapacity);
                // The iterator is cast to IntIterator so that nextInt returns primitive ints.
                Iterator iterator = sizesRange.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    int sizeValue = ((IntIterator) iterator).nextInt();
                    Integer key = sizeValue;
                    Integer value = sizeValue;
                    // Each number maps to its own text; for example 7 becomes "7" -> "7".
                    sizesMap.put(String.valueOf(key), String.valueOf(value));
                }
                // plus copies the left map first and then adds the right one. The result has "1"
                // first, then "2" to "20", 20 entries in all. The keys never overlap, so no label
                // is overwritten.
                return MapsKt.plus(uiSizes, sizesMap);
            case 16:
                return "1";
            case 17:
                return (BaseApplication.instance == null ? null : BaseApplication.instance).getString(2131951660);
            case 18:
                // Returns the code "sbs" when isFlagFive is true, otherwise "list".
                return FeatureFlags.isFlagFive() ? "sbs" : "list";
            case 19:
                // Reads the current list-type preference. The value may be null, and null is
                // handled below.
                String pref = PrefKeys.listTypePref.getValue();
                if (pref != null) {
                    // The switch matches exact text. These four codes return "65"; any other code,
                    // such as "sbs_x", falls through to the prefix check.
                    switch (pref) {
                        case "sbs":
                        case "sbs_h":
                        case "sbs_l":
                        case "sbs_s":
                            return "65";
                    }
                }
                // The "card" prefix check is case-sensitive because ignoreCase is false. "cards"
                // gives "70", while "Card", null and any other value give "55".
                return pref != null && StringsKt.startsWith(pref, "card", false) ? "70" : "55";
            case 20:
                // If either condition is true the result is "0"; only when both are false is "1"
                // returned.
                return FeatureFlags.isFlagFour() || AppConfig.enabled ? "0" : "1";
            case 21:
                // Maps each short code to a pair of an int and a string resource id. mapOf keeps
                // this insertion order when the map is iterated.
                Map exoResize = MapsKt.mapOf(
                        new Pair<>("tl", new Pair<>(4, 2131951863)),
                        new Pair<>("tr", new Pair<>(1, 2131951864)),
                        new Pair<>("bl", new Pair<>(3, 2131951861)),
                        new Pair<>("br", new Pair<>(2, 2131951862)),
                        new Pair<>("tc", new Pair<>(5, 2131952420)),
                        new Pair<>("bc", new Pair<>(6, 2131952416)),
                        new Pair<>("no", new Pair<>(0, 2131951973)));
                return exoResize;
            case 22:
                // Maps decoder codes to string resource ids, in the order given.
                Map softDecoders = MapsKt.mapOf(
                        new Pair<>("auto", 2131952513),
                        new Pair<>("hard", 2131952515),
                        new Pair<>("exo1", 2131952084),
                        new Pair<>("system", 2131951808),
                        new Pair<>("soft_vlc", 2131952516));
                return softDecoders;
            case 23:
                // The values are supplier objects and are not invoked here. The "no" entry is a
                // DefaultValueProvider of kind 29, which reaches the default branch when invoked
                // and returns that string.
                Map externalPlayers = MapsKt.mapOf(
                        new Pair<>("no", new DefaultValueProvider(29)),
                        new Pair<>("grain", new SettingsOptions(15)),
                        new Pair<>("scratch", new OptionsSupplier(0)),
                        new Pair<>("snow", new SettingsOptions(16)));
                return externalPlayers;
            case 24:
                // Maps short sort codes to SortUtil.SortField constants. Lookup goes from code to
                // field only.
                Map sortFields = MapsKt.mapOf(
                        new Pair<>("prov", SortUtil.SortField.Provider),
                        new Pair<>("name", SortUtil.SortField.Name),
                        new Pair<>("freq", SortUtil.SortField.Frequency),
                        new Pair<>("numb", SortUtil.SortField.Number));
                return sortFields;
            case 25:
                // Returns the text "false" when isFlagTwo is true, otherwise "true".
                return FeatureFlags.isFlagTwo() ? "false" : "true";
            case 26:
                // Returns "true" when the device uses 12-hour time and "false" in 24-hour mode, as
                // text produced by String.valueOf.
                return String.valueOf(!DateFormat.is24HourFormat(BaseApplication.instance != null ? BaseApplication.instance : null));
            case 27:
                // Uses the same flag as kind 20: when isFlagFour is true the result is "false",
                // otherwise "true".
                return FeatureFlags.isFlagFour() ? "false" : "true";
            case 28:
                // Also decided by isFlagFour: "Fit" when it is true, "Zoom" when it is false.
                return FeatureFlags.isFlagFour() ? "Fit" : "Zoom";
            default:
                // Reached for kind 29, which the "no" entry of kind 23 uses, and for every other
                // kind no case matches.
                return (BaseApplication.instance == null ? null : BaseApplication.instance).getString(2131952335);
        }
    }
}
