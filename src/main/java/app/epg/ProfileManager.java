/*
 * Keeps the app's user profiles in a static copy-on-write list, tracks which profile is current,
 * and persists the list through DbCache under CacheRequest.Profiles. loadProfiles reads the stored
 * list and picks the current profile. removeProfile and switchProfile write changes back;
 * switching also points DbCache.currentUser at the new profile and clears the in-memory caches.
 * The show methods build ActionSheets whose items hand off to small action classes in this
 * package, and those classes call back here and reopen a sheet. Until loadProfiles runs, profiles
 * is empty and currentProfile is the built-in default.
 */
package app.epg;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.dialog.ActionSheet;
import app.epg.model.DeferredCallback;
import app.channel.actions.FeatureFlags;
import app.icons.IconRes;
import app.menu.MenuBuilder;
import app.menu.PrefKeys;
import app.playlist.Playlist;
import app.playlist2.KeyComparator;
import app.profile.PlaybackEvent;
import kotlin.comparisons.ComparisonsKt;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.storage.ProfilePayload;
import app.tasks.ActionTask;
import app.tasks.BackgroundTask;
import app.tasks.ConfigFactory;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.AppState.TimedCache;

public final class ProfileManager {
    /**
     * Load and edit replace the list as a whole, so a reference taken earlier keeps the old
     * contents. Within this class, only switchProfile changes entries in place, by flipping their
     * active flags.
     */
    public static CopyOnWriteArrayList<PlaybackEvent> profiles = new CopyOnWriteArrayList<>();
    /** profiles under the name the options menu reads; set wherever profiles is set. */
    public static CopyOnWriteArrayList<PlaybackEvent> INSTANCE = profiles;

    /** loadProfiles under the name ChannelRepository.start calls. */
    public static void refresh() {
        loadProfiles();
    }

    /**
     * Starts as a fresh default PlaybackEvent; loadProfiles and switchProfile replace it.
     */
    public static PlaybackEvent currentProfile = new PlaybackEvent(0, 24, "default", true);

    /**
     * Read once when the class loads. When false, loadProfiles keeps only currentProfile, and
     * removeProfile and switchProfile return without doing anything.
     */
    public static final boolean isEnabled = MenuBuilder.BrightnessMode.isShowIcons;

    /**
     * getEntryLimit returns defaultLimit for a default profile and fallbackLimit for a key with no
     * preset entry.
     */
    public static final int defaultLimit = 8;
    public static final int fallbackLimit = 2084;

    // limits per preset key, built on first use
    public static final Lazy presetValues = LazyKt.lazy(new ConfigFactory(26));

    /**
     * Example: a default profile gives 8 whatever its key, and a non-default profile whose key is
     * missing from presetValues gives 2084.
     */
    public static int getEntryLimit(PlaybackEvent profile) {
        if (profile.isDefault) {
            return defaultLimit;
        }
        Integer limit = (Integer) ((Map) presetValues.getValue()).get(profile.key);
        return limit != null ? limit.intValue() : fallbackLimit;
    }

    public static void loadProfiles() {
        // This early return leaves DbCache.currentUser and the caches untouched.
        if (!isEnabled) {
            // The list holds only currentProfile, and nothing is read from storage.
            profiles = new CopyOnWriteArrayList<>(Collections.singletonList(currentProfile));
            INSTANCE = profiles;
            return;
        }
        CacheRequest cacheRequest = CacheRequest.Profiles;
        CacheRecord loadedRecord = DbCache.loadRecord(cacheRequest, null);
        ProfilePayload payload = loadedRecord != null ? (ProfilePayload) loadedRecord.payload : null;
        // A missing record, or a record without a payload, falls back to a single default profile,
        // which is not written back here.
        if (payload == null) {
            payload = new ProfilePayload(Collections.singletonList(new PlaybackEvent(0, 24, "default", true)));
        }
        List storedProfiles = payload.profiles;
        profiles = new CopyOnWriteArrayList<>(storedProfiles);
        INSTANCE = profiles;
        // Picks the first profile flagged active; the loop stops at the first match, so any later
        // active flags are ignored here.
        Iterator it = profiles.iterator();
        Object obj = null;

        while (true) {
            if (!it.hasNext()) {
                break;
            }

            Object next = it.next();
            if (((PlaybackEvent) next).active) {
                obj = next;
                break;
            }
        }

        PlaybackEvent actualCur = (PlaybackEvent) obj;
        // With no active profile, the first stored profile becomes current. An empty stored list
        // yields a fresh default that is not added to profiles.
        if (actualCur == null) {
            actualCur = CollectionsKt.firstOrNull(profiles);
            if (actualCur == null) {
                actualCur = new PlaybackEvent(0, 24, "default", true);
            }
        }

        Context appContext = DbCache.appContext;
        // A default profile maps to a null user key and any other profile to its id as a string,
        // so id 5 gives "5".
        String currentUserKey = !actualCur.isDefault ? String.valueOf(actualCur.id) : null;

        DbCache.currentUser = currentUserKey;
        // Both caches are cleared right after the user key changes, so nothing cached under the
        // previous user stays in memory.
        DbCache.memoryCache.evictAll();
        DbCache.keyIndex.clear();
        currentProfile = actualCur;
    }

    /**
     * An entry is allowed when it has no "prf" attribute, a blank one, or an id that matches no
     * known profile. An id that does match a profile is allowed only while that profile is
     * current. Example: with profiles 3 and 4 and current 3, "4" gives false, while "3" and "9"
     * give true.
     */
    public static boolean checkProfile(app.cast.PlaylistStore.Entry entry) {
        String profileId = StringUtils.trimToNull(entry.attributes.get("prf"));
        if (profileId == null) {
            return true;
        }
        for (PlaybackEvent profile : profiles) {
            if (Intrinsics.areEqual(String.valueOf(profile.id), profileId)) {
                // The check compares id strings against currentProfile, so the current profile
                // need not be the same object as the one found in the list.
                return profileId.equals(String.valueOf(currentProfile.id));
            }
        }
        return true;
    }

    /**
     * Works as an update: it drops the stored entry with the same id, appends the given object at
     * the end, then persists the whole list. The given profile therefore moves to the last
     * position. Default profiles, and all profiles while the feature is disabled, return with no
     * change.
     */
    public static void removeProfile(PlaybackEvent profile) {
        if (!isEnabled || profile.isDefault) {
            return;
        }
        ArrayList others = new ArrayList<>();
        for (PlaybackEvent existing : profiles) {
            if (existing.id != profile.id) {
                others.add(existing);
            }
        }
        // The given profile then takes their place, so a changed name, key or PIN is what is stored.
        profiles = new CopyOnWriteArrayList<>(
                CollectionsKt.plus(others, profile)
        );
        INSTANCE = profiles;
        // toList takes a snapshot, so replacing the list later does not alter the payload written
        // here.
        ProfilePayload profilePayload = new ProfilePayload(CollectionsKt.toList(profiles));
        CacheRecord cacheRecord = new CacheRecord(null, null, profilePayload, 7);
        CacheRequest cacheRequest = CacheRequest.Profiles;
        DbCache.storeRecord(cacheRequest, cacheRecord, null);
    }

    /**
     * Each call builds a new sheet from the profile's current fields, and most item actions end by
     * calling this method again, so edits show on the next sheet. Select is offered only for an
     * inactive profile. Rename, preset and PIN are offered only for a non-default profile. Delete
     * and ProfileCacheRefresh are offered only for a profile that is both non-default and
     * inactive.
     */
    public static void showProfileOptions(Activity activity, Function0 callback, PlaybackEvent profile) {
        ActionSheet actionSheet = new ActionSheet(6, null, profile.name, false);
        actionSheet.canScrollRootSheet = true;
        // The RefreshProfilesAction stored here reopens the full profile list with the same
        // activity and callback.
        actionSheet.forceInvokeOnDismiss = new RefreshProfilesAction(activity, callback);
        if (!profile.active) {
            ActionSheet.addItem(
                    actionSheet,
                    BaseApplication.instance.getString(2131951699),
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    Boolean.FALSE,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new SelectProfileAction(profile),
                    64510
            );
        }
        // isDefault is read once and reused by the three blocks below.
        boolean isDefault = profile.isDefault;
        if (!isDefault) {
            ActionSheet.addItem(
                    actionSheet,
                    BaseApplication.instance.getString(2131951904),
                    null,
                    null,
                    false,
                    true,
                    null,
                    1108,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new ShowRenameDialogAction(activity, callback, profile),
                    65454
            );
            // Opens ShowSecurityOptionsAction, which lists presetValues and lets ApplyKeyAction
            // change profile.key.
            ActionSheet.addItem(
                    actionSheet,
                    BaseApplication.instance.getString(2131951914),
                    null,
                    null,
                    false,
                    true,
                    null,
                    getEntryLimit(profile),
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new ShowSecurityOptionsAction(activity, callback, profile),
                    65454
            );
            // The second text shows one string while profile.pin is null and another once a PIN is
            // set.
            ActionSheet.addItem(
                    actionSheet,
                    "PIN",
                    (profile.pin == null)
                            ? BaseApplication.instance.getString(2131952335)
                            : BaseApplication.instance.getString(2131952672),
                    null,
                    false,
                    true,
                    new IconRes(40),
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new ShowPinDialogAction(activity, callback, profile),
                    65484);
        }
        // The current profile never gets a delete item, because this block also requires the
        // profile to be inactive.
        if (!isDefault && !profile.active) {
            ActionSheet.addItem(
                    actionSheet,
                    BaseApplication.instance.getString(2131951703),
                    null,
                    null,
                    false,
                    true,
                    null,
                    1665,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new ConfirmDeleteAction(activity, callback, profile),
                    65454
            );
        }
        if (!isDefault && !profile.active) {
            ActionSheet.addItem(
                    actionSheet,
                    BaseApplication.instance.getString(2131951960),
                    null,
                    null,
                    false,
                    false,
                    new IconRes(38),
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new ProfileCacheRefresh(profile),
                    65502
            );
        }
        // ActivityTask2 receives the same activity and callback as the RefreshProfilesAction
        // above.
        actionSheet.dismissCallback = new ActivityTask2(activity, callback);
        actionSheet.show(activity);
    }

    /**
     * Lists every profile in KeyComparator(2) order and passes each profile's active flag and
     * entry limit to its item. Picking an item runs ActionTask for that profile on the given
     * activity.
     */
    public static void showProfilePicker(FragmentActivity fragment) {
        ActionSheet sheet = new ActionSheet(BaseApplication.instance.getString(2131952651),
                new ActivityTask(fragment, 1), true);

        // Sorting a toList snapshot leaves the shared list in its stored order.
        for (PlaybackEvent profile : CollectionsKt.sortedWith(CollectionsKt.toList(profiles), new KeyComparator(2))) {
            ActionSheet.addItem(sheet, profile.name, null, null, profile.active, false,
                    null, getEntryLimit(profile), null, null, null, false, null,
                    null, null, false,
                    new ActionTask(profile, 7, fragment), 65462);
        }

        sheet.show(fragment);
    }

    /**
     * Lists profiles by lower-cased name, each item opening a BackgroundTask for its profile.
     * After them come an ActivityChainTask item, a title, and, when the flag check allows, a
     * toggle backed by PrefKeys.profileAsk. callback goes to the sheet itself as well as to every
     * profile item.
     */
    public static void showProfileList(Activity activity, Function0 callback) {
        ActionSheet actionSheet = new ActionSheet(4, callback,
                BaseApplication.instance.getString(2131952651), false);

        // Names are lower-cased in the default locale before comparing, so "bob" and "Alice"
        // compare as "bob" and "alice" and Alice comes first; empty names are compared as they
        // are.
        for (PlaybackEvent profile : CollectionsKt.sortedWith(CollectionsKt.toList(profiles), new Comparator<PlaybackEvent>() {
                    @Override
                    public final int compare(PlaybackEvent o1, PlaybackEvent o2) {
                        String name1 = o1.name;
                        String lower1 = name1.length() != 0 ? name1.toLowerCase(Locale.getDefault()) : name1;
                        String name2 = o2.name;
                        return ComparisonsKt.compareValues(lower1, name2.length() != 0 ? name2.toLowerCase(Locale.getDefault()) : name2);
                    }
                })) {
            ActionSheet.addItem(actionSheet, profile.name,
                    null, null,
                    profile.active, true, null,
                    getEntryLimit(profile), null, null,
                    null, false, null, null, null,
                    false, new BackgroundTask(profile, activity, callback, 3), 65446);
        }

        ActionSheet.addItem(
                actionSheet,
                BaseApplication.instance.getString(2131951652),
                null, null, false, true,
                null, 1794, null, null,
                null, false, null,
                null, null, false,
                new ActivityChainTask(0, activity, callback), 65454);

        actionSheet.addTitle(BaseApplication.instance.getString(2131952237));

        // Added only when FeatureFlags.isFlagFour() is false and at least two profiles exist; its
        // value is read from PrefKeys.profileAsk when the sheet is built.
        if (!FeatureFlags.isFlagFour() && profiles.size() > 1) {
            ActionSheet.addItem(
                    actionSheet, BaseApplication.instance.getString(2131951816),
                    null, new AuthCallback(2),
                    false, false, null,
                    null, null, null,
                    PrefKeys.profileAsk.get(), false,
                    null, null, null,
                    false, new ConfigFactory(27), 64506);
        }
        actionSheet.show(activity);
    }

    /**
     * Sets active on every profile whose id equals the given one and clears it on all others, in
     * place, and then persists the list.
     */
    public static void switchProfile(PlaybackEvent profile, Function0 callback) {

        if (!isEnabled) return;

        for (PlaybackEvent p : profiles) {
            p.active = p.id == profile.id;
        }
        ProfilePayload payload = new ProfilePayload(CollectionsKt.toList(profiles));
        CacheRecord cacheRecord = new CacheRecord(null, null, payload, 7);
        CacheRequest cacheRequest = CacheRequest.Profiles;
        DbCache.storeRecord(cacheRequest, cacheRecord, null);
        // currentProfile becomes the passed object itself, not the list entry with the same id.
        currentProfile = profile;

        String userId = !profile.isDefault ? String.valueOf(profile.id) : null;
        // Uses the same user key rule as loadProfiles: null for a default profile, and the id as a
        // string otherwise.
        DbCache.currentUser = userId;

        DbCache.memoryCache.evictAll();
        DbCache.keyIndex.clear();

        CopyOnWriteArrayList<TimedCache.CacheEntry> entries = TimedCache.entries;
        // Empties TimedCache as well as the two DbCache caches that loadProfiles also clears.
        TimedCache.entries.clear();

        // The callback is not invoked here; it is wrapped in a DeferredCallback and handed to
        // AppGlobals.post.
        AppGlobals.post(new DeferredCallback(callback, 1));
    }
}
