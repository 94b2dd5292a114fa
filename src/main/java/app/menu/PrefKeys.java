/*
 * Declares the app's settings as shared static Flag objects, each built from a slash-style or
 * short key string and a fixed list of constructor arguments, and gives several of them extra
 * names that refer to the same object. Most flags are built in field initializers. The rest are
 * built in the static block, including listNo18, whose argument depends on AppState.flagR18. Java
 * runs these initializers and the block in source order, so the alias fields below the block copy
 * finished objects. The nested class answers whether video preview is on by asking
 * Settings2.VideoPreview rather than a flag here.
 */
package app.menu;

import androidx.lifecycle.MutableLiveData;
import common.DefaultValueLambdas;
import app.epg2.EpgLoadState;
import app.storage.Flag;
import studio.daldefen.ottnavigator.AppState;

/**
 * Holds only static members. Every key string passed to a Flag here is distinct, so a new flag
 * needs a key not yet used in this class.
 */
public final class PrefKeys {
    // The last constructor argument is a bitmask of the parameters left at their defaults.
    public static final Flag deviceVersion = new Flag("sys/dver", true, null, true, false, false, null, false, false,
            null, 3572);
    public static final Flag needUpdate = new Flag("nupd", false, null, true, false, false, null, false, false, null,
            3572);
    public static final Flag fullscreenLast = new Flag("fl", false, null, true, false, false, null, false, false, null,
            3574);
    public static final Flag qsKeyFlags = new Flag("qskf", false, new DefaultValueLambdas(14), false, false, false,
            null, false, false, null, 3578);
    public static final Flag providerQuickSelect = new Flag("prov/selqs", false, null, false, false, false, null,
            false, true, null, 3582);
    public static final Flag launchCounter = new Flag("lnct", false, null, false, false, false, null, false, true,
            null, 3582);
    /**
     * The three launch counters take identical arguments and differ only in their keys lnct, lnct2
     * and lnct3, so they are three separate Flag objects.
     */
    public static final Flag launchCounter2 = new Flag("lnct2", false, null, false, false, false, null, false, true,
            null, 3582);
    public static final Flag launchCounter3 = new Flag("lnct3", false, null, false, false, false, null, false, true,
            null, 3582);
    /**
     * The three home channel slots and the three home VOD slots below follow the same pattern:
     * identical arguments, with only the numbered key setting them apart.
     */
    public static final Flag homeChannels = new Flag("home/ch", false, null, false, false, false, null, false, true,
            null, 3582);
    public static final Flag homeChannelsSecond = new Flag("home/ch2", false, null, false, false, false, null, false,
            true, null, 3582);
    public static final Flag homeChannelsThird = new Flag("home/ch3", false, null, false, false, false, null, false,
            true, null, 3582);
    public static final Flag homeVodFirst = new Flag("home/vod1", false, null, false, false, false, null, false, true,
            null, 3582);
    public static final Flag homeVodSecond = new Flag("home/vod2", false, null, false, false, false, null, false,
            true, null, 3582);
    public static final Flag homeVodThird = new Flag("home/vod3", false, null, false, false, false, null, false, true,
            null, 3582);
    public static final Flag startChannelWidget = new Flag("stfch", false, null, false, false, false, null, false,
            true, null, 3582);
    public static final Flag childCodePrefs = new Flag("ccp", false, null, false, false, false, null, false, false,
            null, 3580);
    public static final Flag searchRecentBase = new Flag("srb", false, null, true, false, false, null, false, false,
            null, 3574);
    public static final Flag vodSort = new Flag("vod/sort", false, new PrefDefaults(5), false, false, false, null,
            false, true, null, 3578);
    public static final Flag vodDirUp = new Flag("vod/dirup", false, new DefaultValueLambdas(16), false, true, false,
            null, false, true, null, 3562);
    public static final Flag listWithEpg = new Flag("list/wepg", false, new DefaultValueLambdas(16), false, true,
            false, null, false, true, null, 3562);
    /**
     * homeColumns and uiAnimation are the only flags here that pass non-null seventh and tenth
     * arguments. homeColumns also sets both the sixth and eighth arguments true.
     */
    public static final Flag homeColumns = new Flag("home/cols", false, new PrefDefaults(0), false, false, true,
            new DefaultValueLambdas(15), true, true, new PrefDefaults(1), 2202);
    public static final Flag vodNoName = new Flag("vod/noname", false, new DefaultValueLambdas(16), false, true,
            false, null, false, true, null, 3562);
    public static final Flag searchFuture = new Flag("search/future", false, new DefaultValueLambdas(14), false, true,
            false, null, true, true, null, 3306);
    public static final Flag filterJs = new Flag("filter/js", false, null, false, false, false, null, false, true,
            null, 3582);
    public static final Flag playerMenuHide = new Flag("player/menu/hide", false, null, false, false, false, null,
            false, true, null, 3582);
    public static final Flag restrictPasswordNo = new Flag("restrict/pwd/no", false, new DefaultValueLambdas(14),
            false, true, false, null, true, true, null, 3306);
    public static final Flag uiAnimation = new Flag("ui/anim", false, new DefaultValueLambdas(16), false, false,
            false, new PrefDefaults(2), false, true, new DefaultValueLambdas(17), 2490);
    public static final Flag uiBackground = new Flag("ui/bg", false, new PrefDefaults(3), false, false, false, null,
            false, true, null, 3578);
    public static final Flag uiBackgroundUrl = new Flag("ui/bgurl", false, null, false, false, false, null, false,
            true, null, 3582);
    public static final Flag uiBackgroundRefresh = new Flag("ui/bgrfr", false, null, false, false, false, null, true,
            true, null, 3326);
    /**
     * These finals have no initializer, so the static block must assign each exactly once; the
     * compiler rejects the class if one is missed or assigned twice.
     */
    public static final Flag listNo18;
    public static final Flag listType;
    public static final Flag listColumns;
    public static final Flag listCyclic;
    public static final Flag listPos;
    public static final Flag listSize;
    public static final Flag listSpace;
    public static final Flag playerMenuRecent;
    public static final Flag uiTutorial;
    public static final Flag uiNoHint;
    public static final Flag homeSysLnc;
    public static final Flag homeCustomPos;
    public static final Flag profileAsk;
    public static final Flag descOneConnection;
    public static final Flag homeStreamJs;
    public static final Flag epgNormalize;
    public static final Flag netCheck;
    public static final Flag appBackExit;
    public static final Flag listFoldCounter;
    // Other names callers use for the flags above.
    public static final Flag uiBg;
    public static final Flag uiBgUrl;
    public static final Flag restrictPwdNo;
    public static final Flag startChannelFocus;
    /**
     * Of these three, only listTypePref ends up as the same object as listType. listTypeSecond and
     * listTypeThird get Flags of their own.
     */
    public static final Flag listTypeSecond;
    public static final Flag listTypeThird;
    public static final Flag listTypePref;
    /** uiAnimation and listWithEpg under the names ValueProvider reads. */
    public static final Flag uiAnim = uiAnimation;
    public static final Flag listWepg = listWithEpg;

    static {
        MutableLiveData<EpgLoadState> loadingState = AppState.loadingState;
        // listNo18's fifth argument is the inverse of AppState.flagR18. With flagR18 true the flag
        // gets false there, and with flagR18 false it gets true. The other list flags in this
        // block pass a literal in that slot.
        boolean no18Default = !AppState.flagR18;
        listNo18 = new Flag("list/no18", false, new DefaultValueLambdas(16), false, no18Default, false, null, false,
                true, null, 3562);
        listType = new Flag("list/type", false, new DefaultValueLambdas(18), false, false, false, null, false, true,
                null, 3578);
        // listColumns, listPos and listSize share one argument pattern: sixth and eighth arguments
        // true, and the same final argument.
        listColumns = new Flag("list/columns", false, new DefaultValueLambdas(14), false, false, true, null, true,
                true, null, 3290);
        listCyclic = new Flag("list/cyclic", false, new DefaultValueLambdas(14), false, true, false, null, false,
                true, null, 3562);
        listPos = new Flag("list/pos", false, new PrefDefaults(4), false, false, true, null, true, true, null, 3290);
        listSize = new Flag("list/size", false, new DefaultValueLambdas(19), false, false, true, null, true, true,
                null, 3290);
        listSpace = new Flag("list/space", false, new DefaultValueLambdas(16), false, true, false, null, false, true,
                null, 3562);
        playerMenuRecent = new Flag("player/menu/recnt", false, null, false, false, false, null, false, true, null,
                3582);
        // uiTutorial, uiNoHint, homeSysLnc, profileAsk and descOneConnection pass no default
        // object in the third argument.
        uiTutorial = new Flag("ui/tut", true, null, false, false, false, null, false, true, null, 3580);
        uiNoHint = new Flag("ui/no_hint", true, null, false, true, false, null, false, true, null, 3564);
        homeSysLnc = new Flag("home/syslnc", true, null, false, false, false, null, false, true, null, 3580);
        homeCustomPos = new Flag("home/custpos", false, null, false, false, false, null, false, true, null, 3582);
        profileAsk = new Flag("profile/ask", true, null, false, true, false, null, false, false, null, 3564);
        descOneConnection = new Flag("desc/1conn", true, null, false, true, false, null, false, true, null, 3564);
        homeStreamJs = new Flag("home/stream_js", false, new DefaultValueLambdas(20), false, true, false, null, false,
                true, null, 3562);
        epgNormalize = new Flag("epg/nrmlz", false, new DefaultValueLambdas(16), false, true, false, null, false,
                false, null, 3562);
        netCheck = new Flag("net/check", false, new DefaultValueLambdas(16), false, true, false, null, false, false,
                null, 3562);
        appBackExit = new Flag("app/backexit", false, new DefaultValueLambdas(14), false, true, false, null, false,
                false, null, 3562);
        listFoldCounter = new Flag("list/foldcatcntr", false, new DefaultValueLambdas(14), false, true, false, null,
                true, false, null, 3306);
        // Plain assignments of objects that already exist. uiBg and uiBackground are one Flag, and
        // so are the other pairs here, so code using either name acts on the same object.
        uiBg = uiBackground;
        uiBgUrl = uiBackgroundUrl;
        restrictPwdNo = restrictPasswordNo;
        startChannelFocus = startChannelWidget;
        // The second and third groups pinned to the home screen, in slots of their own beside the channels' ones.
        listTypeSecond = new Flag("home/grp2", false, null, false, false, false, null, false, true, null, 3582);
        listTypeThird = new Flag("home/grp3", false, null, false, false, false, null, false, true, null, 3582);
        // listType is assigned near the top of this block. Reading it by simple name before that
        // assignment would not compile, so this alias must stay after it.
        listTypePref = listType;
    }

    // The list-layout flags under the names the video settings screen gives its items; the six
    // GROUP_ items are the list-layout group, in the order the flags are declared above.
    public static final Flag GROUP_FIRST = listType;
    public static final Flag GROUP_SECOND = listColumns;
    public static final Flag GROUP_THIRD = listCyclic;
    public static final Flag GROUP_FOURTH = listPos;
    public static final Flag GROUP_FIFTH = listSize;
    public static final Flag GROUP_SIXTH = listSpace;
    /** Guesses from where the items stand: the adult-list, category fold-counter and preview-connection flags. */
    public static final Flag LIST_OPTION = listNo18;
    public static final Flag CATEGORY_OPTION = listFoldCounter;
    public static final Flag VIDEO_PREVIEW_EXTRA = descOneConnection;
    /** The system apps pinned to the home screen (comma-separated ids), under the home list's name. */
    public static final Flag homeApps = homeSysLnc;
    /** homeSysLnc under the short name the home-apps selection writes. */
    public static final Flag O = homeSysLnc;

    /** Whether the channel video preview is switched on. */
    public static final class VideoPreview {
        /**
         * Returns whatever Settings2.VideoPreview.getBoolean gives when passed true. It consults
         * Settings2.VideoPreview, not any Flag declared in this class.
         */
        public static boolean isAvailable() {
            return Settings2.VideoPreview.getBoolean(true);
        }
    }
}
