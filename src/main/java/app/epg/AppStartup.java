/*
 * Supplies start-up values and jobs for the EPG and channel lists through one class used in two
 * ways. As a start-up step, start raises a flag in FlagsState.flags, and the static helpers read
 * app-wide string settings kept by name in DbCache, parsing and clamping where needed. As a
 * Function0, each instance is fixed to one kind at construction, and invoke switches on that kind.
 * Most kinds build a value such as a group, map, list, cookie manager or field name. A few kinds
 * run a job over the repository's channel list: icon matching, duplicate folding, a preference
 * toggle or an EPG update notice. Those jobs write channel attributes, ChannelFolder.cache,
 * channel ratings and the shared flag word.
 */
package app.epg;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.cast.ChannelInfo;
import app.cast.ConfigFactory;
import app.tasks.ProviderFactory;
import app.cast.PlayerLauncher;
import app.cast.Provider;
import app.cast.UpdateChecker;
import app.channel.actions.SortUtil;
import app.channels.sync.ChannelUpdater;
import app.core.AppGlobals;
import app.core.DelayedAction;
import app.epg.ArchiveDefaults;
import app.epg.ArchiveRules;
import app.epg.ChannelFolder;
import app.epg.ChannelRepository;
import app.epg.ChannelSelection;
import app.epg.ChannelSortKey;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.JsonEntry;
import app.epg.JsonField;
import app.epg.MediaResolver;
import app.epg.Sorting;
import app.epg.StringFieldSpec;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.ItemKind;
import app.extras.LicenseChecker;
import app.player.PlayerDefaults;
import app.menu.ActionSheet;
import app.menu.AppFlags;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.storage.Flag;
import app.ui.actions.FlagsState;
import app.upnp.AppUtils;
import app.upnp.StringUtils;
import app.dialog.ItemFactory2;
import epg.EpgRepository;
import epg.InitTask;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Lazily evaluated values; kind selects which one is produced.
public final class AppStartup extends InitTask implements Function0 {
    /**
     * Set once by the constructor. Values 0 to 28 pick a case in invoke; any other value,
     * including the -1 from the no-argument constructor, falls to the default branch.
     */
    public final int kind;

    public AppStartup(int kind) {
        this.kind = kind;
    }

    /**
     * The start-up runner Dispatcher.initTask. It holds the app-wide values that DbCache keeps by
     * name (written with DbCache.putGlobal) and schedules nothing of its own.
     */
    public AppStartup() {
        // No case in invoke matches -1, so calling invoke on an instance made this way runs the
        // default branch, which sets a flag and notifies EPG listeners.
        this(-1);
    }

    /** Runs first in the start-up sequence; bit 8 of FlagsState.flags tells the waiting start steps it has run. */
    @Override
    public final void start() {
        FlagsState.setFlags(8, true);
    }

    /**
     * Empty, so the flag raised in start stays set after the step stops.
     */
    @Override
    public final void stop() {
    }

    /** The stored value under name, or null. */
    public static String readPref(AppStartup prefs, String name) {
        // The stored string is returned as is, without the trimming and parsing the numeric
        // readers below apply.
        return DbCache.getGlobal(name);
    }

    /** The stored value under name, or fallback when none is stored. */
    public static String readStringPref(String name, String fallback) {
        String value = DbCache.getGlobal(name);
        // Only a missing value (null) yields fallback; a stored empty string is returned
        // unchanged.
        return value != null ? value : fallback;
    }

    /** A time or count stored as a decimal string; 0 when missing or unreadable. */
    public static long readLongPref(AppStartup prefs, String name) {
        // The raw value first passes through StringUtils.trimToNull; a null result skips parsing
        // altogether.
        String value = StringUtils.trimToNull(DbCache.getGlobal(name));
        // Kotlin's toLongOrNull gives null for text that is not a whole number or does not fit in
        // a long, for example "12a" or a twenty-digit string; both end up as 0 below.
        Long parsed = value != null ? StringsKt.toLongOrNull(value) : null;
        return parsed != null ? parsed : 0L;
    }

    /**
     * The app's own volume in percent, which the volume bar stores under "121" when ManualVolume
     * is on; 100 until one is stored.
     */
    public static int getCachedLimit() {
        String value = StringUtils.trimToNull(DbCache.getGlobal("121"));
        Integer parsed = value != null ? StringsKt.toIntOrNull(value) : null;
        // Parsed values are clamped into 0..100: "150" gives 100 and "-5" gives 0, while text that
        // does not parse, such as "abc", gives the default 100 rather than 0.
        return parsed != null ? Math.max(0, Math.min(100, parsed)) : 100;
    }

    /** The playlist entry ids the channel lists are limited to; empty means all entries. */
    public static int[] getSelectedIds() {
        return ChannelSelection.getSelectedIds();
    }

    /**
     * Makes stored settings take effect after they were loaded, restored or migrated: the values
     * read once and kept (child mode) are read again on next use. Every caller passes true.
     */
    public static void applySettings(boolean reload) {
        if (reload) {
            // The kept value is cleared first, so share is then handed null rather than the old
            // child-mode value; with reload false nothing is touched.
            ChildModeGuard.childModeCache = null;
            ChildModeGuard.share(ChildModeGuard.childModeCache);
        }
    }

    /** The engine a channel plays with; see app.epg.InitTask. */
    public static int resolveCodec(Channel channel) {
        // Written fully qualified because the superclass InitTask here comes from package epg,
        // while this call goes to the class of the same name in app.epg.
        return app.epg.InitTask.resolveCodec(channel);
    }

    /**
     * Nothing is stored on the instance, so each call builds its value again or repeats its job;
     * cases 21, 22, 27 and the default branch act through side effects and return Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // The getClass call makes a null prefsWriter fail at this point, before init
                    // runs.
                    Settings2.prefsWriter.getClass();
                    // init runs on every call before the preferences are fetched, and the editor
                    // taken from them is returned without anything being written here.
                    Settings2.PrefsWriter.init();
                    return Settings2.PrefsWriter.getPreferences().edit();
                }
            case 1:
                {
                    ChannelInfo info = ChannelInfo.All;
                    // BaseApplication.instance must already be set when this runs; the title is
                    // looked up from Android resources at the time of the call, so it follows the
                    // locale in effect then.
                    Context context = BaseApplication.instance;
                    String title = (context != null ? context : null).getString(2131951771);
                    // The key "all_channels" is fixed and does not depend on the translated title.
                    return new ChannelGroup(info, "all_channels", title);
                }
            case 2:
                {
                    ChannelInfo info = ChannelInfo.New;
                    Context context = BaseApplication.instance;
                    String title = (context != null ? context : null).getString(2131951787);
                    // The fixed key is "newly_added"; as in case 1, only the title comes from
                    // resources.
                    return new ChannelGroup(info, "newly_added", title);
                }
            case 3:
                // Java returns a new copy of the enum array on each values() call, so callers may
                // change the result without affecting other callers.
                return ItemKind.values();
            case 4:
                {
                    long duration = StringUtils.durationOf(14);
                    return new DelayedAction(duration);
                }
            case 5:
                {
                    Function0<String> releaseChannel = UpdateChecker.releaseChannel;
                    return "stable";
                }
            case 6:
                {
                    ConfigFactory firstConfig = new ConfigFactory(0);
                    ProviderFactory firstFactory = new ProviderFactory(3);
                    Flag updateFlag = UpdateChecker.autoCheck;
                    ConfigFactory secondConfig = new ConfigFactory(1);
                    ProviderFactory secondFactory = new ProviderFactory(4);
                    // The list has two sheets. The first takes ConfigFactory 0 and 1,
                    // ProviderFactory 3 and 4, and the UpdateChecker.autoCheck flag. The second
                    // takes ConfigFactory 2 and 3 and ProviderFactory 5.
                    ActionSheet firstSheet = new ActionSheet(false, firstConfig, null, null, firstFactory, null, null,
                            null, updateFlag, secondConfig, null, null, secondFactory, null, null, null, false, null,
                            false, false, false, 4189421);
                    ConfigFactory thirdConfig = new ConfigFactory(2);
                    ProviderFactory thirdFactory = new ProviderFactory(5);
                    ConfigFactory fourthConfig = new ConfigFactory(3);
                    return CollectionsKt.listOf(new ActionSheet[]{firstSheet,
                            new ActionSheet(false, thirdConfig, null, null, thirdFactory, null, null, null, null, null,
                            null, null, null, null, null, fourthConfig, false, null, false, false, false, 4161517)});
                }
            case 7:
                return ChannelInfo.values();
            case 8:
                // Maps lowercase type words, in two scripts, to a numeric kind from 1 to 5, and
                // several spellings share one number. Lookups are exact and case-sensitive, so
                // callers must lowercase a word before looking it up.
                return MapsKt.mapOf(
                        new Pair<>("movie", 1),
                        new Pair<>("\u0444\u0438\u043b\u044c\u043c", 1),
                        new Pair<>("tv-series", 2),
                        new Pair<>("series", 2),
                        new Pair<>("\u0441\u0435\u0440\u0438\u0430\u043b", 2),
                        new Pair<>("\u0441\u0435\u0440\u0438\u0430\u043b\u044b", 2),
                        new Pair<>("show", 3),
                        new Pair<>("tv-show", 3),
                        new Pair<>("\u0442\u0432-\u0448\u043e\u0443", 3),
                        new Pair<>("sports", 4),
                        new Pair<>("\u0441\u043f\u043e\u0440\u0442", 4),
                        new Pair<>("cartoon", 5),
                        new Pair<>("\u043c\u0443\u043b\u044c\u0442\u0444\u0438\u043b\u044c\u043c", 5),
                        new Pair<>("\u043c\u0443\u043b\u044c\u0442\u0444\u0438\u043b\u044c\u043c\u044b", 5),
                        new Pair<>("\u043c\u0443\u043b\u044c\u0442\u0441\u0435\u0440\u0438\u0430\u043b", 5));
            case 9:
                // The reverse map keeps only one word per number, so the two maps do not
                // round-trip: "series" maps to 2, and 2 maps back to the single case-9 word, not
                // to "series".
                return MapsKt.mapOf(
                        new Pair<>(1, "\u0444\u0438\u043b\u044c\u043c"),
                        new Pair<>(2, "\u0441\u0435\u0440\u0438\u0430\u043b"),
                        new Pair<>(3, "\u0442\u0432-\u0448\u043e\u0443"),
                        new Pair<>(4, "\u0441\u043f\u043e\u0440\u0442"),
                        new Pair<>(5, "\u043c\u0443\u043b\u044c\u0442\u0444\u0438\u043b\u044c\u043c"));
            case 10:
                {
                    PlayerLauncher.PlayerEntry mxFree = new PlayerLauncher.PlayerEntry("mx_free",
                            "com.mxtech.videoplayer.ad", new PlayerLauncher.MxHandler());
                    PlayerLauncher.PlayerEntry vlc = new PlayerLauncher.PlayerEntry("vlc", "org.videolan.vlc",
                            new PlayerLauncher.VlcHandler());
                    PlayerLauncher.PlayerEntry mxPro = new PlayerLauncher.PlayerEntry("mx_pro",
                            "com.mxtech.videoplayer.pro", new PlayerLauncher.MxHandler());
                    PlayerLauncher.PlayerEntry vimu = new PlayerLauncher.PlayerEntry("vimu", "net.gtvbox.videoplayer",
                            new PlayerLauncher.VimuHandler());
                    PlayerLauncher.PlayerEntry vpaf = new PlayerLauncher.PlayerEntry("vpaf",
                            "video.player.videoplayer", new PlayerLauncher.VpafHandler());
                    PlayerLauncher.PlayerEntry chooser = new PlayerLauncher.PlayerEntry("chooser", "",
                            new PlayerLauncher.ChooserHandler());
                    // Seven entries, returned in this order. The first and third use the same
                    // handler class with different package names, and the last two carry an empty
                    // package name.
                    return CollectionsKt.listOf(new PlayerLauncher.PlayerEntry[]{mxFree, vlc, mxPro, vimu, vpaf, chooser,
                            new PlayerLauncher.PlayerEntry("auto", "", new PlayerLauncher.AutoHandler())});
                }
            case 11:
                {
                    ProviderFactory astraFactory = new ProviderFactory(6);
                    // Both providers share the same flag values and final int; they differ in key,
                    // name, the factory passed in the fifth slot (a ProviderFactory here, a
                    // ConfigFactory below) and the sixth argument, 5 versus 3.
                    Provider astra = new Provider("astra", "Cesbo Astra", 0, 2, astraFactory, 5, null, null, null,
                            null, null, 65476);
                    ConfigFactory xcConfig = new ConfigFactory(4);
                    return CollectionsKt.listOf(new Provider[]{astra,
                            new Provider("xc", "Xtream Codes", 0, 2, xcConfig, 3, null, null, null, null, null,
                            65476)});
                }
            case 12:
                {
                    Integer id = LicenseChecker.cachedId;
                    // The result is a boxed Boolean that is true only for a non-null cachedId
                    // equal to 25; a null id gives false.
                    return id != null && id.intValue() == 25;
                }
            case 13:
                return Provider.registry.all();
            case 14:
                {
                    // Reading the static field makes Java initialize PlayerDefaults, if it is not
                    // yet initialized, before the fixed string is returned.
                    Lazy retryDelay = PlayerDefaults.RETRY_DELAY;
                    return "\"urn:mpeg:dash:mp4protection:2011\" cenc:default_KID=\"!!!\"/>";
                }
            case 15:
                {
                    CookiePolicy policy = CookiePolicy.ACCEPT_ALL;
                    // Per java.net.CookieManager, a null store means a fresh in-memory store. Each
                    // call therefore creates a manager with its own cookies, which accepts cookies
                    // from every server.
                    return new CookieManager(null, policy);
                }
            case 16:
                // A new token is generated on each call; nothing is reused between calls.
                return AppUtils.generateToken();
            case 17:
                {
                    // As in case 14, reading the field makes Java initialize EpgRepository before
                    // the fixed field name is returned; cases 18 and 19 do the same.
                    Lazy retryDelay = EpgRepository.RETRY_DELAY;
                    return "stop_timestamp";
                }
            case 18:
                {
                    Lazy retryDelay = EpgRepository.RETRY_DELAY;
                    return "descr";
                }
            case 19:
                {
                    Lazy retryDelay = EpgRepository.RETRY_DELAY;
                    return "actor";
                }
            case 20:
                // Plain string concatenation: the year number followed by "+".
                return ArchiveDefaults.currentYear + "+";
            case 21:
                {
                    // Assign EPG icon names and, if enabled, local icon files to every channel
                    CacheRecord record = DbCache.find(CacheRequest.EpgIcons, null);
                    // fileMap starts empty. It also serves as the empty fallback for iconNames and
                    // is replaced only if the icon directory is listed below.
                    Map fileMap = MapsKt.emptyMap();
                    Map iconNames;
                    if (record == null || (iconNames = record.extras) == null) {
                        iconNames = fileMap;
                    }
                    for (Channel channel : (List<Channel>) ChannelRepository.query$default(Dispatcher.fetchTask, null,
                            false, true, false, false, 50)) {
                        // The lookup tries the display name, then the logo URL, then the channel
                        // entry's "epg" extra, each lowercased in the default locale. The first
                        // key found wins, so a channel with no name entry but a listed logo URL
                        // gets that logo's icon name.
                        String name = channel.displayName;
                        if (name.length() != 0) {
                            name = name.toLowerCase(Locale.getDefault());
                        }
                        String icon = (String) iconNames.get(name);
                        if (icon == null) {
                            String logo = channel.logoUrl;
                            if (logo != null && logo.length() != 0) {
                                logo = logo.toLowerCase(Locale.getDefault());
                            }
                            icon = (String) iconNames.get(logo);
                            if (icon == null) {
                                String epgId = (String) channel.getChannelEntry().extras.get("epg");
                                if (epgId != null && epgId.length() != 0) {
                                    epgId = epgId.toLowerCase(Locale.getDefault());
                                }
                                icon = (String) iconNames.get(epgId);
                            }
                        }
                        // Called for every channel, with null when all three lookups miss, so each
                        // run writes the "ie" attribute anew.
                        channel.putAttribute("ie", icon);
                    }
                    String iconsDir;
                    // The icon directory setting is read only when AppFlags.IS_DEBUG is set;
                    // otherwise the whole local-file pass is skipped and no "if" attributes are
                    // written.
                    if (AppFlags.IS_DEBUG) {
                        iconsDir = Settings2.IconsDir.getString(true);
                    } else {
                        iconsDir = null;
                    }
                    // An empty path, a missing path or a path that is not a directory also skips
                    // the second pass.
                    if (iconsDir != null && iconsDir.length() != 0) {
                        File dir = new File(iconsDir);
                        if (dir.exists() && dir.isDirectory()) {
                            File[] files = dir.listFiles();
                            // listFiles returns null on an I/O error; fileMap then stays empty,
                            // but the channel loop below still runs.
                            if (files != null) {
                                int expected = MapsKt.mapCapacity(files.length);
                                // Kotlin's mapCapacity sizes the table for the file count with a
                                // floor of 16: 30 files give 41, and 5 files give 7, raised to 16.
                                int capacity = expected < 16 ? 16 : expected;
                                fileMap = new LinkedHashMap<>(capacity);
                                for (File file : files) {
                                    // The extension after the last dot is dropped, so
                                    // "Logo.One.png" becomes "logo.one", and a name without a dot
                                    // is kept whole. Files sharing a base name, such as "a.png"
                                    // and "a.jpg", collide, and the later one in listFiles order
                                    // wins.
                                    String baseName = StringsKt.substringBeforeLast(file.getName(), ".", file.getName());
                                    if (baseName.length() != 0) {
                                        baseName = baseName.toLowerCase(Locale.getDefault());
                                    }
                                    fileMap.put(StringsKt.trim(baseName).toString(), file);
                                }
                            }
                            for (Channel channel : (List<Channel>) ChannelRepository.query$default(
                                    Dispatcher.fetchTask, null, false, true, false, false, 50)) {
                                File iconFile;
                                // An explicit icon name is compared with full file names,
                                // extension included, exactly and case-sensitively. The first
                                // match in directory listing order is taken.
                                if (channel.getChannelEntry().iconName != null) {
                                    Iterator iterator = fileMap.values().iterator();
                                    while (true) {
                                        Object candidate;
                                        if (iterator.hasNext()) {
                                            candidate = iterator.next();
                                            if (!Intrinsics.areEqual(((File) candidate).getName(), channel.getChannelEntry().iconName)) {
                                                continue;
                                            }
                                        } else {
                                            candidate = null;
                                        }
                                        iconFile = (File) candidate;
                                        break;
                                    }
                                } else {
                                    iconFile = null;
                                }
                                // Without an explicit match, the lowercased name and then the
                                // lowercased logo URL are looked up. The last fallback is
                                // epgChannelId as stored, not lowercased, in place of the "epg"
                                // extra used in the first pass.
                                if (iconFile == null) {
                                    String name = channel.displayName;
                                    if (name.length() != 0) {
                                        name = name.toLowerCase(Locale.getDefault());
                                    }
                                    iconFile = (File) fileMap.get(name);
                                    if (iconFile == null) {
                                        String logo = channel.logoUrl;
                                        if (logo != null && logo.length() != 0) {
                                            logo = logo.toLowerCase(Locale.getDefault());
                                        }
                                        iconFile = (File) fileMap.get(logo);
                                        if (iconFile == null) {
                                            iconFile = (File) fileMap.get(channel.epgChannelId);
                                        }
                                    }
                                }
                                if (iconFile == null) {
                                    // Match by the words of the name, then again without the ignored words
                                    String name = channel.displayName;
                                    String logo = channel.logoUrl;
                                    // The ignore list is split on spaces, commas and semicolons,
                                    // lowercased, and stripped of blanks, so "HD, fhd;tv" gives
                                    // hd, fhd and tv.
                                    String ignoreSetting = Settings2.IconsIgnWord.getString(true);
                                    if (ignoreSetting == null) {
                                        ignoreSetting = "";
                                    }
                                    Iterable ignoreParts = StringsKt.split(ignoreSetting, new char[]{' ', ',', ';'}, false, 0);
                                    ArrayList<String> ignoreWords = new ArrayList<>();
                                    for (String part : (Iterable<String>) ignoreParts) {
                                        if (part.length() != 0) {
                                            part = part.toLowerCase(Locale.getDefault());
                                        }
                                        String word = StringUtils.trimToNull(part);
                                        if (word != null) {
                                            ignoreWords.add(word);
                                        }
                                    }
                                    if (name.length() != 0) {
                                        name = name.toLowerCase(Locale.getDefault());
                                    }
                                    if (logo != null && logo.length() != 0) {
                                        logo = logo.toLowerCase(Locale.getDefault());
                                    }
                                    // Candidates are tried in order, the name and then the logo
                                    // URL; a null logo is dropped.
                                    Iterator iterator = ArraysKt.filterNotNull(new String[]{name, logo}).iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            iconFile = null;
                                            break;
                                        }
                                        // Splitting on these separators turns "sport-1 hd" into
                                        // sport, 1 and hd.
                                        Iterable parts = StringsKt.split((String) iterator.next(), new char[]{' ', '+', '/', '_', '-', ':', '@', '&', '\\'}, false, 0);
                                        ArrayList<String> words = new ArrayList<>();
                                        for (String part : (Iterable<String>) parts) {
                                            String word = StringUtils.trimToNull(part);
                                            if (word != null) {
                                                words.add(word);
                                            }
                                        }
                                        // Each candidate is first matched with all of its words
                                        // and the flag true. On a miss, it is matched again with
                                        // the ignored words removed and the flag false, so with
                                        // ignore word "hd" the second try uses sport and 1.
                                        iconFile = MediaResolver.findFile(words, fileMap, true);
                                        if (iconFile != null) {
                                            break;
                                        }
                                        ArrayList<String> significantWords = new ArrayList<>();
                                        for (String word : words) {
                                            if (!ignoreWords.contains(word)) {
                                                significantWords.add(word);
                                            }
                                        }
                                        iconFile = MediaResolver.findFile(significantWords, fileMap, false);
                                    } while (iconFile == null);
                                }
                                // Written for every channel in this pass: the file path when
                                // found, otherwise null.
                                channel.putAttribute("if", iconFile != null ? iconFile.getPath() : null);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    // Fold duplicate channels into groups keyed by tvg id or normalized name
                    Lazy state = AppGlobals.mainHandler;
                    Dispatcher.INSTANCE.getClass();
                    int[] selectedIds = ChannelSelection.getSelectedIds();
                    // "tvg" folds by EPG id, "name_cat" folds by category plus name, and any other
                    // value folds by name alone.
                    String foldBy = Settings2.FoldDupBy.getString(true);
                    // Priority words are split on commas and semicolons, lowercased and stripped
                    // of blanks, so "hd, 4k;sd" gives hd, 4k and sd. A missing setting gives an
                    // empty list.
                    String priorities = StringUtils.trimToNull(Settings2.FoldDupPri.getString(true));
                    List priorityWords;
                    if (priorities != null) {
                        Iterable parts = StringsKt.split(priorities, new char[]{',', ';'}, false, 0);
                        ArrayList<String> words = new ArrayList<>();
                        priorityWords = words;
                        for (String part : (Iterable<String>) parts) {
                            if (part.length() != 0) {
                                part = part.toLowerCase(Locale.getDefault());
                            }
                            String word = StringUtils.trimToNull(part);
                            if (word != null) {
                                words.add(word);
                            }
                        }
                    } else {
                        priorityWords = EmptyList.INSTANCE;
                    }
                    // Maps each fold key to its channels, in the sorted order built below.
                    HashMap byKey = new HashMap<>();
                    Iterable channels = ChannelRepository.query$default(Dispatcher.fetchTask, null, false, true,
                            false, false, 51);
                    ArrayList candidates = new ArrayList<>();
                    for (Object item : channels) {
                        Channel channel = (Channel) item;
                        boolean include;
                        // An empty selection admits every channel. A channel is dropped when its
                        // group's current EPG entry is marked hidden or its entry is locked; a
                        // null flag counts as false.
                        if (selectedIds.length == 0 || ArraysKt.contains(selectedIds, channel.programIndex)) {
                            ChannelGroup group = channel.group;
                            JsonEntry groupEntry;
                            boolean hidden;
                            if (group != null && (groupEntry = group.currentEpg()) != null) {
                                hidden = Intrinsics.areEqual(groupEntry.hidden, Boolean.TRUE);
                            } else {
                                hidden = false;
                            }
                            include = !hidden && !Intrinsics.areEqual(channel.getChannelEntry().locked, Boolean.TRUE);
                        } else {
                            include = false;
                        }
                        if (include) {
                            candidates.add(item);
                        }
                    }
                    // Sorting first means every bucket keeps SortUtil order, and that order
                    // decides the head of a group when no priority or primary flag applies.
                    for (Channel channel : (Collection<Channel>) SortUtil.sorted(candidates, null)) {
                        String key;
                        if (Intrinsics.areEqual(foldBy, "tvg")) {
                            // With "tvg", a missing EPG id falls back to the logo URL. When both
                            // are null the key is null and the channel is not grouped.
                            key = channel.epgChannelId;
                            if (key == null) {
                                key = channel.logoUrl;
                            }
                        } else {
                            key = channel.displayName;
                            if (key.length() != 0) {
                                key = key.toLowerCase(Locale.getDefault());
                            }
                            // Trailing words are stripped only from names containing a space. Each
                            // priority word, then each category word, is removed once if the key
                            // ends with a space plus that word, so order matters. With priorities
                            // hd then 4k, "sport 1 4k hd" becomes "sport 1"; with 4k then hd it
                            // stays "sport 1 4k".
                            if (StringsKt.contains(key, ' ', false)) {
                                for (String word : (List<String>) priorityWords) {
                                    if (StringsKt.endsWith(key, " " + word, false)) {
                                        key = StringsKt.trim(StringsKt.substringBeforeLast(key, word, key)).toString();
                                    }
                                }
                                for (String word : (List<String>) ChannelUpdater.categoryOrder.getValue()) {
                                    if (StringsKt.endsWith(key, " " + word, false)) {
                                        key = StringsKt.trim(StringsKt.substringBeforeLast(key, word, key)).toString();
                                    }
                                }
                            }
                            if (Intrinsics.areEqual(foldBy, "name_cat")) {
                                ChannelGroup group = channel.group;
                                // The category key is prefixed to the name; a channel without a
                                // group gets the prefix "null_" through string concatenation.
                                key = (group != null ? group.key : null) + "_" + key;
                            }
                        }
                        if (key != null) {
                            Object bucket = byKey.get(key);
                            if (bucket == null) {
                                bucket = new ArrayList<>();
                                byKey.put(key, bucket);
                            }
                            ((ArrayList) bucket).add(channel);
                        }
                    }
                    HashMap<Channel, String> folded = new HashMap<>();
                    HashMap<String, ChannelFolder.FoldGroup> foldGroups = new HashMap<>();
                    LinkedHashMap duplicates = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) byKey.entrySet()) {
                        // Only keys shared by two or more channels become fold groups; a channel
                        // alone under its key is not folded and never enters the folded map.
                        if (((ArrayList) entry.getValue()).size() > 1) {
                            duplicates.put(entry.getKey(), entry.getValue());
                        }
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) duplicates.entrySet()) {
                        String key = (String) entry.getKey();
                        ArrayList value = (ArrayList) entry.getValue();
                        if (!priorityWords.isEmpty()) {
                            // Channels matching a priority word go first, in priority order
                            AbstractCollection ordered = new LinkedHashSet<>();
                            for (String word : (List<String>) priorityWords) {
                                ArrayList matching = new ArrayList<>();
                                Iterator iterator = value.iterator();
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    Channel channel = (Channel) item;
                                    String name = channel.displayName;
                                    if (name.length() != 0) {
                                        name = name.toLowerCase(Locale.getDefault());
                                    }
                                    boolean matches;
                                    if (!StringsKt.endsWith(name, word, false)) {
                                        String otherName = channel.displayName;
                                        if (otherName.length() != 0) {
                                            otherName = otherName.toLowerCase(Locale.getDefault());
                                        }
                                        matches = StringsKt.startsWith(otherName, word, false);
                                    } else {
                                        matches = true;
                                    }
                                    if (matches) {
                                        matching.add(item);
                                    }
                                }
                                for (Channel channel : (ArrayList<Channel>) matching) {
                                    ordered.add(channel);
                                }
                            }
                            ordered.addAll(value);
                            value = new ArrayList<>(ordered);
                        }
                        Iterator iterator = value.iterator();
                        Object found;
                        do {
                            if (!iterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = iterator.next();
                        } while (!Intrinsics.areEqual(((Channel) found).getChannelEntry().primary, Boolean.TRUE));
                        Channel primary = (Channel) found;
                        if (primary != null) {
                            value.remove(primary);
                            value.add(0, primary);
                        }
                        // The bucket holds at least two channels, so first never meets an empty
                        // list.
                        Channel head = (Channel) CollectionsKt.first(value);
                        ChannelFolder.FoldGroup foldGroup = new ChannelFolder.FoldGroup(0);
                        foldGroup.primary = head;
                        foldGroup.channels = value;
                        foldGroups.put(key, foldGroup);
                        Iterator members = value.iterator();
                        while (members.hasNext()) {
                            // Every member, head included, maps back to the group key, and the
                            // group itself is found through foldGroups.
                            folded.put((Channel) members.next(), key);
                        }
                        Lazy currentState = AppGlobals.mainHandler;
                    }
                    // The cache is replaced as a whole, so groups from an earlier run that no
                    // longer exist disappear.
                    ChannelFolder.cache = new ChannelFolder.FoldState(folded, foldGroups);
                    for (Channel channel : folded.keySet()) {
                        Dispatcher.archiveRules.getClass();
                        // Only channels in a fold group get a new rating, set from their maximum
                        // time shift; all other channels keep their previous value.
                        channel.rating = (double) ArchiveRules.maxTimeShift(channel);
                    }
                    Lazy finalState = AppGlobals.mainHandler;
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Iterable fields = CollectionsKt.listOf(new JsonField[]{new ChannelSortKey("epg"), new StringFieldSpec("sx"),
                            new StringFieldSpec("sy"), new StringFieldSpec("tun"), new ChannelSortKey("epgl"),
                            new StringFieldSpec("vtrk")});
                    // With six fields the capacity is mapCapacity(6) = 9, raised to the minimum of
                    // 16.
                    int expected = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(fields, 10));
                    int capacity = expected < 16 ? 16 : expected;
                    Map byName = new LinkedHashMap<>(capacity);
                    for (Object field : fields) {
                        // The map is keyed by each field's key in listing order; if two fields
                        // shared a key, the later one would replace the earlier.
                        byName.put(((JsonField) field).key, field);
                    }
                    return byName;
                }
            case 24:
                return ChannelRepository.query$default(Dispatcher.fetchTask, null, false, false, false, false, 63);
            case 25:
                {
                    Context context = BaseApplication.instance;
                    // The large memory class is given in megabytes and scaled by one million, so
                    // 512 becomes 512,000,000.
                    return ((ActivityManager) (context != null ? context : null).getSystemService("activity"))
                            .getLargeMemoryClass() * 1000000;
                }
            case 26:
                // The pairs are sorted with Sorting.NameComparator, and toMap keeps that order
                // when iterating the result.
                return MapsKt.toMap(CollectionsKt.sortedWith(CollectionsKt.listOf(new Pair<?, ?>[]{
                        new Pair<>("ball", 1207),
                        new Pair<>("baby", 1677),
                        new Pair<>("music", 1880),
                        new Pair<>("game", 662),
                        new Pair<>("bike", 162),
                        new Pair<>("chess", 2133),
                        new Pair<>("bus", 230),
                        new Pair<>("beach", 145),
                        new Pair<>("travel", 2242),
                        new Pair<>("cat", 282),
                        new Pair<>("elephant", 1988),
                        new Pair<>("worker", 1460),
                        new Pair<>("sofa", 1208),
                        new Pair<>("golf", 2081),
                        new Pair<>("cash", 275)}), new Sorting.NameComparator<>()));
            case 27:
                {
                    Flag flag = PrefKeys.profileAsk;
                    // Each call flips the flag, so two calls in a row restore its original state.
                    flag.set(!flag.isEnabled());
                    return Unit.INSTANCE;
                }
            case 28:
                return Settings2.ChannelRestrictCode.getString(true);
            default:
                {
                    // The bit is ORed straight into the flag word rather than set through
                    // setFlags. It is set before notifyUpdate runs, so anything notifyUpdate calls
                    // already sees it.
                    FlagsState.flags |= 0x40000;
                    CopyOnWriteArrayList<EpgEvents.EpgListener> listeners = EpgEvents.listeners;
                    EpgEvents.notifyUpdate(new ItemFactory2(17));
                    // The scheduled mark is set only after listeners have been notified.
                    Dispatcher.scheduled = true;
                    return Unit.INSTANCE;
                }
        }
    }
}
