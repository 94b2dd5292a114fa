package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import app.ui.actions.DefaultValueProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * The app's preferences, one constant a key. Values are stored as strings under the constant's
 * name in the app's default SharedPreferences; an unset value reads as its default from
 * {@link #defaults} (filled at start by the Application), else as null, false or 0.
 */
public enum Settings2 {
    amlogicDecoderFix, ATvHomeFavorites, ATvHomeML, ATvHomePreview, ATvHomeRecentChannels,
    ATvHomeRecentShows, ATvHomeSplit, AllowBadSSL, AllowStatistics, ApiTvQuickActions, ArchReopenUnpause,
    ArchiveAskLeave, ArchiveSwitchOnUnPause, AutoFrameRate, AutoFrameRateRes, AutoNumbFav,
    AutoStartLastChannel, AutoSystemPiP, BanBadChannelFor, BlackOnChSwitch, BufferSize,
    BufferSizeVod, ButtonsNo09, CatAdult, CatAll, CatDisplaySize, CatNew, ChannelFavTop,
    ChannelRestrictCode, ChannelRestrictEdit, ChannelRestrictFor, ChannelSortMode,
    ChannelSortModeFb, ChildCategories, ChildCode, ChildMode, Codec, CodecExoBitrate,
    CodecExoOption, CodecExoQuality, CodecExtra, CodecHardSoundSoft, CodecHardTun, ColorOfChan,
    ColorOfShow, ColorT1, ColorT2, DTapBC, DTapBL, DTapBR, DTapCC, DTapCL, DTapCR, DTapTC, DTapTL,
    DTapTR, DealerCode, DealerMode, Desc2Click, DescFull, DescNoPoster, DescScroll, DescTrans,
    Difficulty, EpgMatchById, EpgMaxDays, EpgMultiThread, EpgReloadOnNew, EpgRereadRate,
    ExternalPlayer, Favorite, FixedScreenMode, FoldDupBy, FoldDupManual, FoldDupPri,
    FoldDuplicateCh, FontStyle, HomeBarBtm, HomeBarLft, HomeStatusIP, HudArchiveMarker,
    HudBtnAnother, HudKeepMenu, HudMenuType, HudType, IconsDir, IconsIgnWord, IconsPrefer,
    IdleStopPlayAfter, IgnoreLastCodec, InstallId, JumpSeek, Language, Launcher,
    ListChannelNoCountry, ListLeftRightAsPg, ListShowDesc, LocalChNum, ManualVolume, Margins,
    MaxPlaylistSize, MediaDLNA, MediaLang, MediaLangSub, MediaSession, MediaSessionNotif,
    ModuleArchive, ModuleChromecast, ModuleLive, ModuleMoviesSeries, ModulePiP, ModuleStudio,
    ModuleVOD, NextShowsInDesc, NoCategories, OfferSeekToLast, PaletteHighlight, PaletteStyle,
    PaletteText, PhoneNavBar, PhoneVert, PictureInPictureCodec, PictureInPicturePos,
    PictureInPictureSize, PlayBtnBack, PlayBtnBackspace, PlayBtnChDown, PlayBtnChUp, PlayBtnDown,
    PlayBtnDownLong, PlayBtnF1, PlayBtnF10, PlayBtnF11, PlayBtnF12, PlayBtnF2, PlayBtnF3,
    PlayBtnF4, PlayBtnF5, PlayBtnF6, PlayBtnF7, PlayBtnF8, PlayBtnF9, PlayBtnLeft, PlayBtnLeftAr,
    PlayBtnLeftLong, PlayBtnMenu, PlayBtnMenuLong, PlayBtnMute, PlayBtnOk, PlayBtnOkLong,
    PlayBtnPBlue, PlayBtnPGreen, PlayBtnPRed, PlayBtnPYellow, PlayBtnPause, PlayBtnPgDown,
    PlayBtnPgUp, PlayBtnRight, PlayBtnRightAr, PlayBtnRightLong, PlayBtnSearch, PlayBtnSeekL,
    PlayBtnSeekR, PlayBtnUp, PlayBtnUpLong, PlayBtnVolD, PlayBtnVolU, PlayDisableBuffering,
    PlayDisableHudOnUpdate, PlayDisableStatus, PlayStatusPos, PrevShowsInDesc, ProvChDelIfHas,
    ProvChRnmIfHas, ProviderCategories, ProviderChannelName, ProviderQuickSwitch, QuickStartCache,
    QuickSwitchDelay, Recent, RemoveDups, RemoveSD, RemoveSDifHD, RemoveTZ, ReorderAllCats,
    ResizeMode, ResizeZoom, RestrictOnStart, RestrictSettings, RetryAfter, RetryVideo,
    RetryVideoBuffer, RunAtBoot, SearchLog, SearchMaxRec, SearchSortName, SeekStepSec,
    ShowChannelNumbers, ShowClockInPlHuge, ShowClockInPlWS, ShowClockInPlayer, ShowHudFor,
    ShowMenuFor, ShowNoEPG, ShowStreamQuality, ShowVideoPreviewSound, ShowVideoPreviewWhilePlaying,
    StreamTech, StudioCodec, StudioMaximizeSize, Subtitle, Suggest, SwipeHorB, SwipeHorC,
    SwipeHorT, SwipeVerC, SwipeVerL, SwipeVerR, TapBC, TapBL, TapBR, TapCC, TapTC, TapTL, TapTR,
    TextShadow, TextWeight, TimeAmPm, TimeShiftFromUtcMin, TimeShiftFromUtcMinVisual, TimeWarp,
    TransparentWindows, TvGuide, TvGuideBackTransparency, TvGuideDesc, TvGuideLargePreview,
    TvGuidePrefer, TvGuideUnfold, UserAgent, UserEpgTrust, UserEpgs, UserVods, VideoCutout,
    VideoEffect, VideoPreview, VideoPreviewCodec, VideoPreviewDelay, VlcSetting, VodCards,
    VodLSearch, VodLoadRate, VodPlayer, VodWDesc, VodWPreview, VodWithDirs, WaitForNet;

    /** Defaults by key, put in by the Application at start. */
    public static final Map<String, String> defaults = new HashMap<>();

    static {
        // Base defaults the Application's own list (WL) builds on, for settings whose unset value
        // would switch a job off. The search limit: an unset one reads as 0, which ended each tab's
        // search at its first result; 100 is the cap the guide search keeps for its own records
        // (SearchResultHandler) and one of the limits the settings offer.
        defaults.put("SearchMaxRec", "100");
        // The guide keeps programmes of any age ("-1", the first choice, shown as automatic); 0
        // days dropped every programme that has ended, so the archive had nothing to show.
        defaults.put("EpgMaxDays", "-1");
        // The live, archive, TV guide and VOD modules are on, and films play in the app's own VodPlayActivity.
        defaults.put("ModuleLive", "true");
        defaults.put("ModuleArchive", "true");
        defaults.put("TvGuide", "true");
        defaults.put("ModuleVOD", "true");
        defaults.put("ModuleMoviesSeries", "true");
        // The cast module counts as on while unset (ChannelRepository.addCastItem, ChromecastHelper).
        defaults.put("ModuleChromecast", "true");
        defaults.put("VodPlayer", "internal");
        // The player's remote keys, which read as Unbind while unset. The ten short and long
        // presses of OK and the arrows are those of the one table the code holds (the "STB 1"
        // layout, DefaultValueProvider case 10), save OK: by default it shows the info, and a second OK
        // while the HUD is up opens the menu (ChannelRepository.mapKeyCode). MENU opens the menu
        // as SPACE does; CH+/CH- step through the channels as Up/Down and the media keys do.
        defaults.put("PlayBtnOk", ButtonAction.ShowInfo.key);
        defaults.put("PlayBtnLeft", ButtonAction.ShowInfo.key);
        defaults.put("PlayBtnRight", ButtonAction.Last.key);
        defaults.put("PlayBtnUp", ButtonAction.Next.key);
        defaults.put("PlayBtnDown", ButtonAction.Previous.key);
        defaults.put("PlayBtnOkLong", ButtonAction.Menu.key);
        defaults.put("PlayBtnLeftLong", ButtonAction.EpgInfo.key);
        defaults.put("PlayBtnRightLong", ButtonAction.TrackAudio.key);
        defaults.put("PlayBtnUpLong", ButtonAction.Favorite.key);
        defaults.put("PlayBtnDownLong", ButtonAction.Recent.key);
        defaults.put("PlayBtnMenu", ButtonAction.Menu.key);
        defaults.put("PlayBtnChUp", ButtonAction.Next.key);
        defaults.put("PlayBtnChDown", ButtonAction.Previous.key);
        // The info panel shows for 5 seconds (HudUpdater, PlayerActivity's back key); unset it read as 0 and closed at once.
        defaults.put("ShowHudFor", "5");
        // The picture-in-picture window's size in percent of the screen (PipController.updateLayoutParams,
        // whose example is 25: 480x270 on 1920x1080), one of pipSizes; unset it read as 0, a 0x0 window.
        defaults.put("PictureInPictureSize", "25");
    }

    public static final PrefsWriter prefsWriter = new PrefsWriter();

    public final String key = name();

    /** Goes into backups and comes back on restore; the install's own id stays with the device. */
    public final boolean exported = !"InstallId".equals(name());
    public final boolean exportable = exported;

    /** Kept as a SharedPreferences boolean: none is, this store keeps every value as text. */
    public final boolean isBoolean = false;

    public String read(boolean withDefault) {
        return getString(withDefault);
    }

    /**
     * The chosen option's number: a decoder key (Codec, PictureInPictureCodec, StudioCodec,
     * VideoPreviewCodec store "hard", "exo1", ...) gives its engine number from
     * PrefsWriter.getChoices ("hard" 1, "exo1" 6), any other value its number.
     */
    public int getSelectedIndex() {
        kotlin.Pair choice = (kotlin.Pair) PrefsWriter.getChoices().get(getString(true));
        return choice != null ? ((Number) choice.getFirst()).intValue() : (int) getLong(true);
    }

    /** getSelectedIndex under the names the player, PiP, studio and menus read it. */
    public int intValue() {
        return getSelectedIndex();
    }

    public int getInt() {
        return getSelectedIndex();
    }

    public int get() {
        return getSelectedIndex();
    }

    public String getDefaultKey() {
        return getDefault();
    }

    /** The stored value; unset, the default when withDefault is true, else null. */
    public String getString(boolean withDefault) {
        String value = PrefsWriter.getPreferences().getString(this.key, null);
        return value == null && withDefault ? getDefault() : value;
    }

    public boolean getBoolean(boolean withDefault) {
        return Boolean.parseBoolean(getString(withDefault));
    }

    /** The value as a number; unset or not a number reads as 0. */
    public long getLong(boolean withDefault) {
        String value = getString(withDefault);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** getLong under the name the menus, search and players read it. */
    public long getNumber(boolean withDefault) {
        return getLong(withDefault);
    }

    /** The key action this setting stores (PlayBtn*, Tap*, DTap*); null when none or unknown. */
    public ButtonAction getAction() {
        return ButtonAction.Companion.byKey(getString(true));
    }

    /** As getAction, with Unbind for none. */
    public ButtonAction getButtonAction() {
        ButtonAction action = getAction();
        return action == null ? ButtonAction.Unbind : action;
    }

    public ButtonAction currentValue() {
        return getButtonAction();
    }

    public String getDefault() {
        return defaults.get(this.key);
    }

    /** True while nothing but the default stands: no value, an empty one, or the default itself. */
    public boolean isDefault() {
        String value = getString(true);
        return value == null || value.isEmpty() || value.equals(getDefault());
    }

    /** The stored value split on separator, blank parts dropped. */
    public static List<String> getList(Settings2 setting, char separator) {
        List<String> list = new ArrayList<>();
        String value = setting.getString(true);
        if (value != null) {
            for (String part : value.split(Pattern.quote(String.valueOf(separator)))) {
                if (!part.trim().isEmpty()) {
                    list.add(part);
                }
            }
        }
        return list;
    }

    /** The companion's own lock object, dereferenced by callers before they read its maps. */
    public static final PrefsWriter lock = prefsWriter;

    /** ShowClockInPlayer values mapped to (position 0 to 6, label string id). */
    public static final Lazy labelMap = LazyKt.lazy(new DefaultValueProvider(21));
    public static final Lazy LAZY_POSITIONS = labelMap;

    /** Player back-end keys (auto, hard, exo1, system, soft_vlc) mapped to their label string ids. */
    public static final Lazy optionMap = LazyKt.lazy(new DefaultValueProvider(22));
    public static final Lazy codecLabels = optionMap;
    public static final Lazy optionTitles = optionMap;

    /** labelMap under the names the player's clock code reads. */
    public static final Lazy optionValues = labelMap;
    public static final Lazy choiceMap = labelMap;

    /** ChannelSortMode values (prov, name, freq, numb) mapped to the sort field of each. */
    public static final Lazy sortFields = LazyKt.lazy(new DefaultValueProvider(24));

    /** The adult-category setting, under the name the watch-history code reads. */
    public static final Settings2 SettingStore = CatAdult;

    /** The sort field this setting's value stands for, or null for an unknown value. */
    public Object getEnum() {
        return ((Map) sortFields.getValue()).get(getString(true));
    }

    /** getEnum under the name ChannelGroup uses. */
    public Object current() {
        return getEnum();
    }

    /** True while this on/off setting is on. */
    public boolean isActive() {
        return getBoolean(true);
    }

    /** Nothing hides a settings category from its sheet, so this stays false. */
    public boolean hidden;

    /** VideoEffect keys mapped to the supplier of each effect. */
    public static final Lazy defaultSuppliers = LazyKt.lazy(new DefaultValueProvider(23));

    /** The palette last picked by {@link PrefsWriter#resolve}, shown beside the random choices. */
    public static ThemeStyle currentTheme;

    /**
     * True for a setting an unpaid install may not change (the menu shows it with a lock until the
     * menu context is unlocked). Nothing marks a setting as free to everyone, so every setting is
     * locked.
     */
    public final boolean locked = true;

    /** A setting read as on or off, shown as a switch; set below from the names. */
    public boolean toggle;

    static {
        for (String name : new String[]{"AllowBadSSL", "AllowStatistics", "ApiTvQuickActions", "ArchiveAskLeave", "ArchiveSwitchOnUnPause",
                "AutoNumbFav", "AutoSystemPiP", "BlackOnChSwitch", "ChannelFavTop", "ChannelRestrictEdit", "ChildMode", "CodecHardSoundSoft",
                "DealerMode", "Desc2Click", "DescFull", "DescNoPoster", "EpgMultiThread", "EpgReloadOnNew", "FoldDupManual", "FoldDuplicateCh",
                "HomeBarBtm", "HomeBarLft", "HudArchiveMarker", "HudKeepMenu", "Launcher", "ListChannelNoCountry",
                "ListLeftRightAsPg", "ListShowDesc", "LocalChNum", "ManualVolume", "MediaDLNA", "ModuleArchive", "ModuleChromecast",
                "ModuleLive", "ModuleMoviesSeries", "ModulePiP", "ModuleStudio", "ModuleVOD", "NoCategories", "PhoneNavBar",
                "PhoneVert", "PlayDisableBuffering", "PlayDisableHudOnUpdate", "PlayDisableStatus", "ProviderChannelName", "ProviderQuickSwitch", "QuickStartCache",
                "RemoveSD", "RemoveSDifHD", "RemoveTZ", "ReorderAllCats", "RestrictOnStart", "RestrictSettings", "RunAtBoot", "SearchLog",
                "ShowClockInPlHuge", "ShowClockInPlWS", "ShowNoEPG", "ShowVideoPreviewSound", "ShowVideoPreviewWhilePlaying",
                "TimeAmPm", "TransparentWindows", "TvGuide", "TvGuideLargePreview", "TvGuidePrefer", "UserEpgTrust",
                "VideoPreview", "VodLSearch", "VodWPreview", "VodWithDirs"}) {
            valueOf(name).toggle = true;
        }
    }

    /** The font size style for FontStyle's value (Small, Normal, Large, Huge, Giant); Normal if unknown. */
    public int getResId() {
        String value = getString(true);
        if ("Small".equals(value)) {
            return R.style.FontSize_Small;
        } else if ("Large".equals(value)) {
            return R.style.FontSize_Large;
        } else if ("Huge".equals(value)) {
            return R.style.FontSize_Huge;
        } else if ("Giant".equals(value)) {
            return R.style.FontSize_Giant;
        }
        return R.style.FontSize_Normal;
    }

    public int getStyleRes() {
        return getResId();
    }

    /** The preferences store under the name the player tasks use when they save a playlist entry. */
    public static final class Store {
        public static SharedPreferences current() {
            return PrefsWriter.getPreferences();
        }
    }

    /** Writes settings; a null value removes the stored one, so the default shows again. */
    public static final class PrefsWriter {
        private static final Random random = new Random();

        /** The app's default shared preferences, where the playlist list is saved (PlaylistStore.removeEntry). */
        public android.content.SharedPreferences defaultValue() {
            return androidx.preference.PreferenceManager.getDefaultSharedPreferences(studio.daldefen.ottnavigator.BaseApplication.instance);
        }

        /**
         * The decoders (optionMap: key to label string id) as the Codec row's options read them: key to
         * (position, label string id).
         */
        public Map playerEntries() {
            Map<Object, kotlin.Pair<Integer, Object>> entries = new java.util.LinkedHashMap<>();
            int position = 0;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) optionMap.getValue()).entrySet()) {
                entries.put(entry.getKey(), new kotlin.Pair<>(position++, entry.getValue()));
            }
            return entries;
        }

        /** SettingStore's (CatAdult) value, under the name the Goodgame source reads it. */
        public static boolean getBoolean(boolean withDefault) {
            return SettingStore.getBoolean(withDefault);
        }

        /**
         * A ResizeMode value as its number: the stored "0" to "4", or the option's name ("Fit",
         * "Fixed width", "Fixed height", "Fill", "Zoom"); anything else is 0 (Fit).
         */
        public static int parseResizeMode(String mode) {
            if (mode == null) {
                return 0;
            }
            int index = java.util.Arrays.asList("Fit", "Fixed width", "Fixed height", "Fill", "Zoom").indexOf(mode);
            if (index >= 0) {
                return index;
            }
            try {
                return Integer.parseInt(mode.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** parseResizeMode under the name the VOD player calls. */
        public static int toInt(String mode) {
            return parseResizeMode(mode);
        }

        /** Adult (restricted) content may be listed: on while CatAdult is on, as Access.isAdultEnabled. */
        public boolean isParentalEnabled() {
            return CatAdult.getBoolean(true);
        }

        /** isParentalEnabled under the name the programme lists ask it. */
        public boolean allowsRestricted() {
            return CatAdult.getBoolean(true);
        }

        /** isParentalEnabled under the name the live screen asks it for an adult group. */
        public boolean isAdultAllowed() {
            return CatAdult.getBoolean(true);
        }

        /** isParentalEnabled as the VOD list asks it: only then does child mode decide about adult items. */
        public boolean usesChildModeSetting() {
            return CatAdult.getBoolean(true);
        }

        /** isParentalEnabled as the VOD search asks it: only then does child mode decide about restricted items. */
        public static boolean isReady() {
            return CatAdult.getBoolean(true);
        }

        /** isParentalEnabled as the archive list asks it, without a writer. */
        public static boolean isAdultContentEnabled() {
            return CatAdult.getBoolean(true);
        }

        /**
         * The palette for a random choice: with keep, the one already picked while it is of the
         * asked variant (-1 solid, 0 glass, 1 transparent, Integer.MIN_VALUE any), else a new
         * random pick among the palettes of that variant.
         */
        public static ThemeStyle resolve(int variant, boolean keep) {
            ThemeStyle current = currentTheme;
            if (keep && current != null && (variant == Integer.MIN_VALUE || current.variant == variant)) {
                return current;
            }
            List<ThemeStyle> pool = new ArrayList<>();
            for (Object style : (Iterable<?>) ThemeStyle.lazyGlass.getValue()) {
                if (variant == Integer.MIN_VALUE || ((ThemeStyle) style).variant == variant) {
                    pool.add((ThemeStyle) style);
                }
            }
            currentTheme = pool.get(random.nextInt(pool.size()));
            return currentTheme;
        }

        public ThemeStyle styleFor(int variant, boolean keep) {
            return resolve(variant, keep);
        }

        /** getPreferences() opens the file on each call, so there is nothing to set up first. */
        public static void init() {
        }

        /** The player backends: key to (code, label resource), as the codec settings list them. */
        public static java.util.Map getChoices() {
            return (java.util.Map) new app.menu.SettingsOptions(8).invoke();
        }

        /**
         * The codec choices for the player start: key ("auto", "hard", ... the playlist's "cdc"
         * attribute) to (label resource, codec number), the number second as the start reads it.
         */
        public java.util.Map getCodecMap() {
            java.util.LinkedHashMap<Object, kotlin.Pair> result = new java.util.LinkedHashMap<>();
            for (Object item : getChoices().entrySet()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) item;
                kotlin.Pair choice = (kotlin.Pair) entry.getValue();
                result.put(entry.getKey(), new kotlin.Pair(choice.getSecond(), choice.getFirst()));
            }
            return result;
        }

        /** getChoices under the name the playlist's codec sheet uses. */
        public static java.util.Map getOptions() {
            return getChoices();
        }

        /**
         * After a restore: the settings are read from the preferences at each use and nothing
         * is held in memory, so there is nothing to drop.
         */
        public static void flush() {
        }

        /** After a restore of the settings (SettingsTask kind 0): as flush. */
        public void reload() {
            flush();
        }

        public static SharedPreferences getPreferences() {
            Context context = BaseApplication.instance;
            return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }

        /** The preferences file the playlist entries are saved in: the app's own, as at start. */
        /** playlistOptions under the name the provider dialog's save uses. */
        public SharedPreferences current() {
            return playlistOptions();
        }

        public SharedPreferences playlistOptions() {
            return getPreferences();
        }

        public static void set(PrefsWriter writer, Settings2 setting, Object value) {
            SharedPreferences.Editor editor = getPreferences().edit();
            put(editor, setting, value);
            editor.apply();
        }

        /** Writes every entry in one batch; commitNow writes at once, else in the background. */
        public static void putAll(Map<Settings2, ?> values, boolean commitNow) {
            SharedPreferences.Editor editor = getPreferences().edit();
            for (Map.Entry<Settings2, ?> entry : values.entrySet()) {
                put(editor, entry.getKey(), entry.getValue());
            }
            if (commitNow) {
                editor.commit();
            } else {
                editor.apply();
            }
        }

        private static void put(SharedPreferences.Editor editor, Settings2 setting, Object value) {
            if (value == null) {
                editor.remove(setting.key);
            } else {
                editor.putString(setting.key, value.toString());
            }
        }
    }

    /** PictureInPicturePos values, the eight places PipController.updateLayoutParams knows, mapped to their label string ids. */
    public static final Lazy<Map<String, Integer>> pipPositions = LazyKt.lazy(new SettingsOptions(20));

    /**
     * PictureInPictureSize values, percents of the screen that PipController.updateLayoutParams
     * applies to both sides ("50" to "10" in steps of 5, labelled "50%"...), from OptionsSupplier's
     * own percent list.
     */
    public static final Lazy<Map<String, String>> pipSizes = LazyKt.lazy(new OptionsSupplier(5));

    /** defaultSuppliers (VideoEffect keys to the supplier of each label) under the player menu's name. */
    public static final Lazy entriesMap = defaultSuppliers;

    /**
     * The per-channel picture layout stored for each layout index (1 to 3, see IndexRange). A guess:
     * the index itself as text, the form the channel's "resize" attribute is written in.
     */
    public static final Lazy<Map<Integer, String>> valuesByIndex = LazyKt.lazy(() -> {
        Map<Integer, String> result = new java.util.LinkedHashMap<>();
        app.ranges.IndexRange range = new app.ranges.IndexRange();
        for (int i = range.first; i <= range.last; i++) {
            result.put(i, String.valueOf(i));
        }
        return result;
    });

    /** The channel-number mode this setting stands for (see getEnum). */
    public Object getMode() {
        return getEnum();
    }

    /** Adult-content access, as the channel updater asks it: on while CatAdult is on. */
    public static final class Access {
        public static boolean isAdultEnabled() {
            return CatAdult.getBoolean(true);
        }

        /**
         * The categories a channel can be copied to, each key mapped to (its setting, its label
         * string id). A guess from the one caller: the built-in favourite, new and recent lists.
         */
        public static Map<String, kotlin.Pair<Settings2, Integer>> getAll() {
            Map<String, kotlin.Pair<Settings2, Integer>> result = new java.util.LinkedHashMap<>();
            result.put(Favorite.key, new kotlin.Pair<>(Favorite, R.string.favorites));
            result.put(CatNew.key, new kotlin.Pair<>(CatNew, R.string.newly_added));
            result.put(Recent.key, new kotlin.Pair<>(Recent, R.string.recently_watched));
            return result;
        }
    }

    /** Watch-history recording of adult channels: allowed only while CatAdult (SettingStore) is on. */
    public static final class Usage {
        public static boolean isUnlocked() {
            return SettingStore.getBoolean(true);
        }
    }
}
