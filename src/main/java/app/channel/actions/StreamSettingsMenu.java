/*
 * Builds and shows the stream settings sheet for one playlist entry, where each item shows a value
 * from the entry's string attribute map and its action edits that value. The constructor shows the
 * main sheet only for editable entries. buildMenu assembles sections for codec, refresh timer,
 * profile, categories, catchup, network, lists and EPG, and lets the entry's provider add its own
 * items to each section via onHeaders. Sub-sheets for custom HTTP attributes and category labels
 * replace the tracked sheet. commitSettings saves every playlist entry, not only this one, to
 * shared preferences.
 */
package app.channel.actions;

import app.actions.MapEntryAction;
import app.cast.PlaylistStore;
import app.core.CacheMap;
import app.core.DelayedAction;
import app.util.JsonHelper;
import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.dialog.IndexedAction;
import app.epg.ProfileManager;
import app.icons.IconRes;
import app.menu.Settings2;
import app.playlist2.BackgroundTask;
import app.playlist2.ContextWrapperAction;
import app.profile.PlaybackEvent;
import app.resources.ResourceKeys;
import app.upnp.StringUtils;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

public final class StreamSettingsMenu {

    public final Activity activity;
    /**
     * Entry being edited; every setting lives as a string in its attributes map, and changes there
     * reach storage only through commitSettings.
     */
    public final PlaylistStore.Entry entry;
    /** The entry again, under the name the sheet's actions use. */
    public final PlaylistStore.Entry settings;
    /** The entry under the names the input handlers use. */
    public final PlaylistStore.Entry source;
    public final PlaylistStore.Entry stream;
    public final PlaylistStore.Entry host;
    /** The sheet shown last (main sheet, HTTP attributes or categories); dismiss closes it. */
    public ActionSheet sheet;

    public StreamSettingsMenu(Activity activity, PlaylistStore.Entry entry) {
        this.activity = activity;
        this.entry = entry;
        this.settings = entry;
        this.source = entry;
        this.stream = entry;
        this.host = entry;
        // A non-editable entry only gets a message; no sheet is built, so sheet stays null and
        // dismiss does nothing.
        if (!entry.isEditable()) {
            UiUtils.showMessage(activity, BaseApplication.instance.getString(2131951721), null);
            return;
        }
        buildMenu();
    }

    // mask: bit set of the arguments that take their default value
    public static void addChoiceItem(StreamSettingsMenu settingsMenu, ActionSheet menu, String label, String attrKey, Map choices, boolean multiline, IconRes icon, int mask) {
        // Bit 0x10 resets multiline and bit 0x20 drops the icon; buildMenu passes 64 (0x40), which
        // has neither bit, so both arguments are kept.
        if ((mask & 0x10) != 0) {
            multiline = false;
        }
        IconRes iconRes = (mask & 0x20) != 0 ? null : icon;
        String currentValue = settingsMenu.entry.attributes.get(attrKey);
        // An unset attribute is looked up under the "" key, so choice maps keep their default
        // under "" (e.g. none for the refresh timer); a stored value missing from the map leaves
        // the subtitle empty.
        String selectedKey = currentValue == null ? "" : currentValue;
        ActionSheet.addItem(menu, label, (String) choices.get(selectedKey), null, false, multiline, iconRes, null, null, null, null, false, null, null, null,
                false, new OptionListAction(label, choices, settingsMenu, selectedKey, multiline, attrKey), 65420);
    }

    public static void commitSettings(Function0 extraAction) {
        // The optional callback runs before saving, so changes it makes to entries are included in
        // what is written.
        if (extraAction != null) {
            extraAction.invoke();
        }
        // The whole PlaylistStore.entries list is serialized, so saving after a change to this
        // entry also rewrites every other entry.
        SharedPreferences preferences = Settings2.PrefsWriter.getPreferences();
        PlaylistStore.save(PlaylistStore.toJson(PlaylistStore.entries), preferences);
    }

    public static void saveSettings(StreamSettingsMenu settingsMenu) {
        // The menu argument is not used; this always saves all entries.
        commitSettings(null);
    }

    /** saveSettings under the name its callers use. */
    public static void commitSettingsQuietly(StreamSettingsMenu settingsMenu) {
        saveSettings(settingsMenu);
    }

    /** addTextItem under the name the portal sources use. */
    public static void addTextField(StreamSettingsMenu settingsMenu, ActionSheet menu, String label, String prefKey, boolean isSecret, IconRes icon, Integer inputHint, int mask) {
        addTextItem(settingsMenu, menu, label, prefKey, isSecret, icon, inputHint, mask);
    }

    /** addChoiceItem under the name the portal sources use. */
    public static void addChoice(StreamSettingsMenu settingsMenu, ActionSheet menu, String label, String attrKey, Map choices, boolean multiline, IconRes icon, int mask) {
        addChoiceItem(settingsMenu, menu, label, attrKey, choices, multiline, icon, mask);
    }

    // mask: bit set of the arguments that take their default value
    public static void addTextItem(StreamSettingsMenu settingsMenu, ActionSheet menu, String label, String prefKey, boolean isSecret, IconRes icon, Integer inputHint, int mask) {
        // Bit 8 clears the secret flag, 0x10 drops the icon and 0x20 drops the input hint; e.g.
        // mask 24 (8+16) for User Agent keeps only hint 2215, while mask 32 for EPG sources 2 to 5
        // keeps the flag and icon but drops the hint.
        boolean secret = (mask & 8) != 0 ? false : isSecret;
        IconRes iconRes = (mask & 0x10) != 0 ? null : icon;
        Integer hint = (mask & 0x20) != 0 ? null : inputHint;
        // The raw attribute value is shown as the subtitle; an unset key shows none.
        ActionSheet.addItem(menu, label, settingsMenu.entry.attributes.get(prefKey), null, false, secret, iconRes, hint, null, null, null, false, null, null, null, false,
                new LoadTask(label, settingsMenu, prefKey, 0), 65420);
    }

    public final void addToggleItem(ActionSheet menu, String label, String attrKey, boolean invertDisplay) {
        PlaylistStore.Entry entryRef = entry;
        // The attribute counts as on only when it equals "1"; with invertDisplay the switch shows
        // the opposite, so "womlv" set to "1" appears off. The two branches differ in that display
        // and in the variant numbers passed to the two actions.
        if (!invertDisplay) {
            boolean isEnabled = Objects.equals(entryRef.attributes.get(attrKey), "1");
            ActionSheet.addItem(menu, label, null,
                    new ToggleStateAction(this, attrKey, 0),
                    false, false, null, null, null, null, isEnabled, false, null, null, null, false,
                    new SettingsAction(this, attrKey, 1), 64506);
        } else {
            boolean isEnabled = !Objects.equals(entryRef.attributes.get(attrKey), "1");
            ActionSheet.addItem(menu, label, null,
                    new ToggleStateAction(this, attrKey, 1),
                    false, false, null, null, null, null, isEnabled, false, null, null, null, false,
                    new SettingsAction(this, attrKey, 2), 64506);
        }
    }

    public final void buildHttpSection() {
        ActionSheet menu = new ActionSheet(4, new CatchupMenuAction(3, this), "Custom HTTP attributes", false);
        // Each key and value of the "http" JSON attribute becomes its own item, followed by an add
        // item; all of these actions receive the same parsed map object.
        Map<String, String> httpParams = JsonHelper.parseMap(entry.attributes.get("http"));
        for (Map.Entry param : httpParams.entrySet()) {
            ActionSheet.addItem(menu, (CharSequence) param.getKey(), (CharSequence) param.getValue(), null, false, false, null, 447,
                    null, null, null, false, null, null, null, false, new MapEntryAction(httpParams, this, param, 26), 65468);
        }
        ActionSheet.addItem(menu, BaseApplication.instance.getString(2131951652), null, null, false, false, null, 1044, null, null,
                null, false, null, null, null, false, new IndexedAction(this, 13, httpParams), 65470);
        // Recorded so that dismiss closes this sub-sheet rather than the main one.
        this.sheet = menu;
        menu.show(activity);
    }

    /** Asks for the value of an HTTP attribute key once it was entered (ValueEditTask under the name the input handler uses). */
    public static final class ApplyTask implements Runnable {
        private final ValueEditTask task;

        public ApplyTask(StreamSettingsMenu menu, String key, Map attributes) {
            this.task = new ValueEditTask(menu, key, attributes);
        }

        @Override
        public final void run() {
            task.run();
        }
    }

    /** Rebuilds the main sheet so it shows the values just set (buildMenu under its callers' names). */
    public final void refresh() {
        buildMenu();
    }

    public final void update() {
        buildMenu();
    }

    public final void showMenu() {
        buildMenu();
    }

    public static void refresh(StreamSettingsMenu settingsMenu) {
        settingsMenu.buildMenu();
    }

    /** A value of the entry changed: all entries are saved. */
    public static void markChanged(StreamSettingsMenu settingsMenu) {
        saveSettings(settingsMenu);
    }

    /** Closes the sheet shown last, if any. */
    public final void dismiss() {
        ActionSheet shown = this.sheet;
        if (shown != null) {
            shown.dismissDialog();
        }
    }

    public final void buildMenu() {
        ActionSheet menu = new ActionSheet(6, null, BaseApplication.instance.getString(R.string.set_stream), false);
        ActionSheet.addLine(menu, entry.name, null, 2);
        // The provider's display name is added as a second line only when the entry name does not
        // already contain it, ignoring case.
        if (!StringsKt.contains(entry.name, entry.providerConfig.getDisplayName(), true)) {
            ActionSheet.addLine(menu, entry.providerConfig.getDisplayName(), null, 2);
        }
        menu.separator = "\n";

        CacheMap<String, String> attributes = entry.attributes;

        {
            String cdcCurrent = attributes.get("cdc");
            if (cdcCurrent == null) {
                cdcCurrent = "auto";
            }
            String cdcLabel = BaseApplication.instance.getString(R.string.cdc);
            // An unset "cdc" is looked up as "auto"; the pair's second element is a string
            // resource id, 0 gives an empty label and a key missing from the choices gives no
            // subtitle.
            Pair resolved = (Pair) Settings2.PrefsWriter.getChoices().get(cdcCurrent);
            String resolvedLabel = null;
            if (resolved != null) {
                int resId = ((Number) resolved.getSecond()).intValue();
                resolvedLabel = (resId == 0) ? "" : BaseApplication.instance.getString(resId);
            }
            ActionSheet.addItem(menu, cdcLabel, resolvedLabel, null, false, false, null, 2301, null, null, null, false, null, null, null, false,
                    new SettingsAction(cdcCurrent, this, 3), 65468);
        }

        if (!entry.isFile()) {
            addToggleItem(menu, BaseApplication.instance.getString(2131951968), "nexp", false);
        }

        // The refresh timer is not offered for file entries or experimental providers; its "rldmn"
        // choices are none under "", then 10 to 90 seconds, then 2 to 20 minutes.
        if (!entry.isFile() && !entry.providerConfig.isExperimental()) {
            String rldmnLabel = BaseApplication.instance.getString(R.string.refresh) + " (" + BaseApplication.instance.getString(R.string.playlist) + " - " + BaseApplication.instance.getString(R.string.timer) + ")";

            Map timerOptions = Collections.singletonMap("", BaseApplication.instance.getString(R.string.none));

            Iterable seconds = CollectionsKt.listOf(new Integer[]{10, 20, 30, 45, 60, 90});
            ArrayList secOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seconds, 10));
            for (Number number : (Iterable<Number>) seconds) {
                int sec = number.intValue();
                secOptions.add(new Pair(String.valueOf(sec), sec + " " + BaseApplication.instance.getString(R.string.second)));
            }
            // MapsKt.plus keeps insertion order, so the sheet lists none first, then the seconds,
            // then the minutes.
            Map withSeconds = MapsKt.plus(timerOptions, secOptions);

            Iterable minutes = CollectionsKt.listOf(new Integer[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 16, 18, 20});
            ArrayList minOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(minutes, 10));
            for (Number number : (Iterable<Number>) minutes) {
                int min = number.intValue();
                // Minutes are stored as seconds so that all keys share one unit, e.g. 12 minutes
                // becomes key "720" with label "12" plus the minute word.
                minOptions.add(new Pair(String.valueOf(min * 60), min + " " + BaseApplication.instance.getString(R.string.minute)));
            }

            addChoiceItem(this, menu, rldmnLabel, "rldmn", MapsKt.plus(withSeconds, minOptions), true, new IconRes(61), 64);
        }

        // Lets the provider insert its own items at the top under "generic"; the same hook runs
        // below with "modules", "archive", "network", "lists" and "epg".
        entry.provider.onHeaders(menu, this, "generic");
        menu.addTitle(BaseApplication.instance.getString(2131951902));

        // The profile choice appears only when profiles are enabled and at least two exist; ""
        // stands for the custom default, and every other key is a profile id written as a string.
        if (ProfileManager.isEnabled && ProfileManager.profiles.size() > 1) {
            String prfLabel = BaseApplication.instance.getString(R.string.profile);
            Map profileDefault = Collections.singletonMap("", BaseApplication.instance.getString(R.string.custom).concat(" *"));
            CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
            ArrayList profileOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profiles, 10));
            for (PlaybackEvent profile : profiles) {
                profileOptions.add(new Pair(String.valueOf(profile.id), profile.name));
            }
            addChoiceItem(this, menu, prfLabel, "prf", MapsKt.plus(profileDefault, profileOptions), true, new IconRes(83), 64);
        }

        ActionSheet.addItem(menu, BaseApplication.instance.getString(2131951721), null, null, false, false, null, null, null, null,
                Boolean.FALSE, false, null, null, null, false, new ContextWrapperAction(5, this), 64510);

        menu.addTitle(BaseApplication.instance.getString(2131951980));
        entry.provider.onHeaders(menu, this, "modules");
        if (!entry.providerConfig.isExperimental()) {
            addToggleItem(menu, BaseApplication.instance.getString(2131952230), "womlv", true);
            // Both category items appear only while "womlv" is not "1", that is while the inverted
            // toggle above shows on; the first one shows the stored "oncat" text.
            boolean hidePresetLabels = Objects.equals(attributes.get("womlv"), "1");
            if (!hidePresetLabels) {
                String allKeysLabel = BaseApplication.instance.getString(2131951798) + " (" + BaseApplication.instance.getString(2131951800) + ", " + BaseApplication.instance.getString(2131952230) + ")";
                ActionSheet.addItem(menu, allKeysLabel, attributes.get("oncat"), null, false, true, null, null, null, null, null, false, null, null,
                        null, false, new CatchupMenuAction(4, this), 65516);

                String scratchLabel = BaseApplication.instance.getString(2131951798) + " (" + BaseApplication.instance.getString(2131951904) + ", " + BaseApplication.instance.getString(2131952230) + ")";
                ActionSheet.addItem(menu, scratchLabel, null, null, false, true, null, null, null, null, null, false, null, null, null, false,
                        new CatchupMenuAction(5, this), 65518);
            }
            if (!entry.isFile()) {
                addToggleItem(menu, BaseApplication.instance.getString(R.string.channels), "womvd", true);
            }
        }

        // === CATCHUP ===
        menu.addTitle(BaseApplication.instance.getString(R.string.stream_catchup));
        entry.provider.onHeaders(menu, this, "archive");

        // Catchup days ("a:d") and catchup type ("a:t") are offered only for file entries and for
        // entries whose type equals ResourceKeys.get(26).
        if (Objects.equals(entry.type, ResourceKeys.get(26)) || entry.isFile()) {
            String catchupDaysLabel = "Catchup days";
            ActionSheet.addItem(menu, catchupDaysLabel, attributes.get("a:d"), null, false, false, new IconRes(66), null, null,
                    null, null, false, null, null, null, false, new ContextWrapperAction(10, this), 65500);

            String catchupTypeLabel = "Catchup type";
            ActionSheet.addItem(menu, catchupTypeLabel, attributes.get("a:t"), null, false, false, null, 1876, null, null, null,
                    false, null, null, null, false, new CatchupMenuAction(6, this), 65468);
        }

        // === NETWORK ===
        menu.addTitle(BaseApplication.instance.getString(R.string.network));
        entry.provider.onHeaders(menu, this, "network");
        addTextItem(this, menu, "HTTP User Agent", "ua", false, null, 2215, 24);
        addTextItem(this, menu, "HTTP Referer", "ref", false, null, 16, 24);

        {
            // Without a stored "cnn", the provider's own connection limit is shown and is handed
            // to the editor as the current value.
            String cnnCurrent = attributes.get("cnn");
            if (cnnCurrent == null) {
                cnnCurrent = String.valueOf(entry.provider.getConnectionLimit());
            }
            ActionSheet.addItem(menu, BaseApplication.instance.getString(R.string.provider_max_connections), cnnCurrent, null, false, false, new IconRes(60), null, null,
                    null, null, false, null, null, null, false, new ActionTask2(cnnCurrent, 17, this), 65500);
        }

        {
            // The HTTP attributes are summarized as key=value lines, e.g. {ua: x, ref: y} shows
            // "ua=x" and "ref=y" on two lines; trimToNull turns an empty map into no subtitle.
            Map<String, String> httpParams = JsonHelper.parseMap(attributes.get("http"));
            List<String> httpLines = new ArrayList<>(httpParams.size());
            for (Map.Entry<String, String> e : httpParams.entrySet()) httpLines.add(e.getKey() + "=" + e.getValue());
            ActionSheet.addItem(menu, "Custom HTTP attributes", StringUtils.trimToNull(CollectionsKt.joinToString(httpLines, "\n", "", "", -1, "...", null)), null, false, false,
                    null, 1393, null, null, null, false, null, null, null, false,
                    new CatchupMenuAction(7, this), 65468);
        }

        // The preview toggle is added only while the VideoPreview setting reads true.
        if (Settings2.VideoPreview.getBoolean(true)) {
            addToggleItem(menu, "Disable video preview", "woprv", false);
        }

        // === PLAYLISTS ===
        menu.addTitle(BaseApplication.instance.getString(R.string.list));
        entry.provider.onHeaders(menu, this, "lists");
        if (!entry.providerConfig.isExperimental()) {
            addToggleItem(menu, BaseApplication.instance.getString(R.string.menu_categories), "nocat", false);
            addToggleItem(menu, BaseApplication.instance.getString(R.string.abc), "abc", false);
        }

        // === EPG ===
        menu.addTitle(BaseApplication.instance.getString(R.string.epg));
        entry.provider.onHeaders(menu, this, "epg");

        if (!entry.providerConfig.isExperimental()) {
            String epgShiftValue = attributes.get("e:s");
            // A missing, non-numeric or zero "e:s" leaves shiftAction null; e.g. "3" goes through
            // hoursToMillis, while "5400" falls outside -12..12 and becomes 5,400,000 ms.
            Integer shiftHours = epgShiftValue != null ? StringsKt.toIntOrNull(epgShiftValue, 10) : null;
            DelayedAction shiftAction = null;
            if (shiftHours != null && shiftHours != 0) {
                // values within -12..12 are hours, anything else is taken as seconds
                if (new IntRange(-12, 12).contains(shiftHours)) {
                    long shift = StringUtils.hoursToMillis(shiftHours);
                    shiftAction = new DelayedAction(shift);
                } else {
                    // The long literal makes the product a long, so large second counts cannot
                    // overflow int.
                    long shift = (long) (shiftHours * 1000L);
                    shiftAction = new DelayedAction(shift);
                }
            }
            // The label is formatted from whole seconds, so the milliseconds are divided back by
            // 1000, e.g. 5,400,000 becomes 5400; with no shift there is no subtitle, and the
            // editor receives null.
            String shiftLabel = (shiftAction == null) ? null : DateUtils.formatTimeOffset(activity.getResources(), (int) (shiftAction.millis / 1000));
            ActionSheet.addItem(menu, BaseApplication.instance.getString(R.string.epg_time_shift), shiftLabel, null, false, false, new IconRes(66), null,
                    null, null, null, false, null, null, null, false, new ActionTask2(this, 18, shiftAction), 65500);

            // EPG source 1 uses mask 40, which clears its flag and drops the hint; sources 2 to 5
            // pass true with mask 32, which keeps the flag and drops only the hint.
            addToggleItem(menu, BaseApplication.instance.getString(R.string.epg_combine), "epgm", false);
            addTextItem(this, menu, BaseApplication.instance.getString(R.string.update_epg).concat(" 1"), "epg", false, new IconRes(3), null, 40);
            addTextItem(this, menu, BaseApplication.instance.getString(R.string.update_epg).concat(" 2"), "epg2", true, new IconRes(4), null, 32);
            addTextItem(this, menu, BaseApplication.instance.getString(R.string.update_epg).concat(" 3"), "epg3", true, new IconRes(5), null, 32);
            addTextItem(this, menu, BaseApplication.instance.getString(R.string.update_epg).concat(" 4"), "epg4", true, new IconRes(6), null, 32);
            addTextItem(this, menu, BaseApplication.instance.getString(R.string.update_epg).concat(" 5"), "epg5", true, new IconRes(7), null, 32);
        }

        // Assigned after every item has been added, so dismiss closes the main sheet that is about
        // to be shown.
        this.sheet = menu;
        menu.show(activity);
    }

    public final void showCategoryEditor(List<String> categories) {
        Map existingLabels;
        // "rncat" holds comma-separated category=label pairs, e.g. "News=Daily,Kids=Family" maps
        // News to Daily and Kids to Family.
        String rawLabels = entry.attributes.get("rncat");
        if (rawLabels != null) {
            Iterable parts = StringsKt.split(rawLabels, new char[]{','}, false, 0);
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(parts, 10));
            existingLabels = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (String entry2 : (Iterable<String>) parts) {
                // A part without '=' maps to itself, since both substring calls fall back to the
                // whole text, e.g. "Sport" gives Sport to Sport.
                existingLabels.put(StringsKt.substringBefore(entry2, '=', entry2), StringsKt.substringAfter(entry2, '=', entry2));
            }
        } else {
            existingLabels = MapsKt.emptyMap();
        }
        // The editor works on a mutable copy because emptyMap cannot be changed, and all item
        // actions receive this same copy.
        LinkedHashMap labelsCopy = new LinkedHashMap<>(existingLabels);

        String catLabel = BaseApplication.instance.getString(2131951798) + " (" + BaseApplication.instance.getString(2131951904) + ", " + BaseApplication.instance.getString(2131952230) + ")";
        ActionSheet menu = new ActionSheet(4, new ContextWrapperAction(9, this), catLabel, false);

        // Each category shows its custom label as the subtitle, or none when it has no entry in
        // the map.
        for (String category : categories) {
            ActionSheet.addItem(menu, category, (CharSequence) labelsCopy.get(category), null, false, false, null, null, null, null, null, false, null,
                    null, null, false, new BackgroundTask(category, this, categories, labelsCopy, 13), 65532);
        }
        // Replaces the tracked sheet so that dismiss closes the category editor.
        this.sheet = menu;
        menu.show(activity);
    }

}
