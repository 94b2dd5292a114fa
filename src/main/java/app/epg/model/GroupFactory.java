/*
 * Produces one value per caseIndex, for use as a lazy initializer or a deferred action. The values
 * include the built-in channel groups, fixed lookup tables and lists, the map of playlist source
 * providers, and checks against the cached licence id. A few cases are side-effect actions that
 * stop background tasks or start maintenance. Each invoke builds its result afresh, so callers
 * that need one shared instance wrap it in a Lazy, as GroupOpener does for the first three cases.
 */
package app.epg.model;

import app.cast.ChannelInfo;
import app.cast.ConfigFactory;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.cast.ProviderFunction;
import app.cast.UpdateSources;
import app.channel.actions.Endpoints;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.core.DelayedAction;
import app.util.UrlBuilder;
import app.epg.AppStartup;
import app.epg.DelayedTaskRunner;
import app.epg.Dispatcher;
import app.epg.MaintenanceTask;
import app.epg.ParentalRestriction;
import app.extras.LicenseChecker;
import app.menu.AppFlags;
import app.numbers.Conversions;
import app.player.DashInfo;
import app.player.LoadControlFactory;
import app.resources.StringTable;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.supplier.Premium;
import app.tasks.ProviderFactory;
import epg.EpgRepository;

import android.net.Uri;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.videolan.libvlc.util.Extensions;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class GroupFactory implements Function0 {
    public final int caseIndex;

    public GroupFactory(int index) {
        this.caseIndex = index;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // Cases 0 to 2 build the favourites, recents and quick-switch groups, each with a
                // fixed key and a localized title from the application's string resources. The
                // type set here is what GroupOpener.openGroup branches on.
                ChannelInfo type = ChannelInfo.Favorite;
                BaseApplication app = BaseApplication.instance;
                return new ChannelGroup(type, "fav_channels", (app != null ? app : null).getString(R.string.favorite_channels));
            }
            case 1: {
                ChannelInfo type2 = ChannelInfo.Recent;
                BaseApplication app2 = BaseApplication.instance;
                return new ChannelGroup(type2, "recents", (app2 != null ? app2 : null).getString(R.string.recent_channels));
            }
            case 2: {
                ChannelInfo type3 = ChannelInfo.QuickSwitch;
                BaseApplication app3 = BaseApplication.instance;
                return new ChannelGroup(type3, "qs_prov", (app3 != null ? app3 : null).getString(R.string.quick_switch));
            }
            case 3: {
                ArrayList result = new ArrayList();
                // Keeps the enum order and drops only the types flagged hidden.
                for (CategoryType categoryType : CategoryType.values()) {
                    if (!categoryType.hidden) {
                        result.add(categoryType);
                    }
                }
                return result;
            }
            case 4:
                // nextInt(7, 21) excludes its upper bound, so the delay value is between 7 and 20
                // inclusive before conversion.
                return new DelayedAction(Conversions.toLong(kotlin.random.Random.Default.nextInt(7, 21)));
            case 5:
                // Maps the numeric content-type codes 1 to 5 to their string names; a code outside
                // that range has no entry.
                return MapsKt.mapOf(new Pair(1, "movie"), new Pair(2, "tv-series"), new Pair(3, "tv-show"), new Pair(4, "sports"), new Pair(5, "cartoon"));
            case 6:
                // Copies the keys of the stable source map into a new list, so later changes to
                // the map do not change the result.
                return CollectionsKt.toList(((Map) UpdateSources.stableSource.getValue()).keySet());
            case 7: {
                Provider.Companion companion = Provider.companion;
                // Always an empty map.
                return MapsKt.emptyMap();
            }
            case 8:
                // A single-element list holding one built-in provider.
                return Collections.singletonList(new Provider("GOODGAME_RU", "GoodGame", 0, 0, new ProviderFactory(7), 16, null, null, null, null, null, 65484));
            case 9: {
                Integer appProId = LicenseChecker.cachedId;
                // Cases 9 and 10 are true only when a licence id has been cached and equals 24,
                // and case 11 only when it equals 25. With no cached id, all three are false.
                return appProId != null && appProId.intValue() == 24;
            }
            case 10: {
                Integer appProId2 = LicenseChecker.cachedId;
                return appProId2 != null && appProId2.intValue() == 24;
            }
            case 11: {
                Integer appProId3 = LicenseChecker.cachedId;
                return appProId3 != null && appProId3.intValue() == 25;
            }
            case 12: {
                Uri.Builder builder = UrlBuilder.Companion.create("list.setitagilatv.ru", null, 6, false).uriBuilder;
                // The file name is appended as a path segment to the base URI that UrlBuilder
                // creates.
                builder.appendPath("ottnavigator.m3u");
                return builder.build();
            }
            case 13: {
                Provider playlistProvider = new Provider("_playlist", null, R.string.playlist, 0, new ConfigFactory(23), 1, null, null, null, null, null, 65482);
                Provider unionProvider = null;
                // The extra provider exists only when extended providers are enabled. Otherwise it
                // stays null, and filterNotNull below removes it.
                if (AppFlags.extendedProviders) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    unionProvider = new Provider(StringTable.get(82), null, R.string.playlist, 0, new ProviderFunction(1), 16, null, null, null, null, null, 65482);
                }
                Provider xteveProvider = new Provider("_ottporg", null, R.string.playlist, 0, new ConfigFactory(24), 5, null, null, null, null, null, 65482);
                String substitutionStr = (String) Endpoints.sourceLabel.getValue();
                Object namesArray = Endpoints.playlistTypes.getValue();
                Provider xtreamCodesProvider = new Provider("_xc", substitutionStr, 0, 0, new ProviderFunction(2), 11, new String[]{"v2", "v1"}, new String[]{"2", "1"}, Collections.singletonMap("server", namesArray), null, null, 63244);
                Provider ministraProvider = new Provider("_stalker", (String) Endpoints.effectLabel.getValue(), 0, 0, new ConfigFactory(25), 35, null, null, null, null, null, 65484);
                Provider ministraMacProvider = new Provider("_stalkermac", (String) Endpoints.deviceModel.getValue(), 0, 0, new ProviderFunction(3), 33, null, null, null, null, null, 65484);
                // Uses the same server options as the entry above, but with a separate key and a
                // label suffixed with " v1".
                Provider xtreamLegacyProvider = new Provider("_xc1", Endpoints.sourceLabel.getValue() + " v1", 0, 0, new ConfigFactory(26), 11, new String[]{"v2", "v1"}, new String[]{"2", "1"}, Collections.singletonMap("server", Endpoints.playlistTypes.getValue()), null, null, 63244);
                Provider voflixProvider = new Provider("vportal", "vportal", 0, 32768, new ProviderFunction(4), 1, null, null, null, null, null, 65476);
                // Nine candidates go in, so the list holds eight providers, or nine when the flag
                // adds the extra one.
                ArrayList providers = (ArrayList) ArraysKt.filterNotNull(new Provider[]{playlistProvider, unionProvider, xteveProvider, xtreamCodesProvider, ministraProvider, ministraMacProvider, xtreamLegacyProvider, voflixProvider, new Provider("_ms", (String) Endpoints.userAgent.getValue(), 0, 0, new ProviderFunction(0), 3, null, null, null, null, null, 65484)});
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(providers, 10));
                // Capacity comes from the provider count, with a floor of 16. A LinkedHashMap
                // keeps the list order for iteration, and a later provider with a duplicate key
                // would replace an earlier one.
                Map providersById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Object provider : providers) {
                    providersById.put(((Provider) provider).key, provider);
                }
                return providersById;
            }
            case 14:
                return Unit.INSTANCE;
            case 15: {
                Lazy drm = DashInfo.drm;
                // Returns a fixed XML attribute fragment. Reading DashInfo.drm only makes sure
                // DashInfo is initialized; the lazy value itself is never evaluated here.
                return "\"urn:mpeg:dash:mp4protection:2011\"/>";
            }
            case 16: {
                AbstractCollection vlcVideoExtensions = new HashSet();
                Iterable videoExtensions = Extensions.VIDEO;
                ArrayList vlcExtensions = new ArrayList(CollectionsKt.collectionSizeOrDefault(videoExtensions, 10));
                for (String extension : (Iterable<String>) videoExtensions) {
                    // substringAfterLast keeps the text after the last dot, or the whole string
                    // when there is no dot, so ".abc" becomes "abc". Collecting into a HashSet
                    // then drops duplicates.
                    vlcExtensions.add(StringsKt.substringAfterLast(extension, '.', extension));
                }
                vlcVideoExtensions.addAll(vlcExtensions);
                return vlcVideoExtensions;
            }
            case 17:
                return new LoadControlFactory();
            case 18: {
                Lazy startTimeKey = EpgRepository.startTimeKey;
                // Cases 18 to 21 return fixed field names; the EpgRepository read beside each one
                // only loads that class.
                return "start_timestamp";
            }
            case 19: {
                Lazy startTimeKey = EpgRepository.startTimeKey;
                return "name";
            }
            case 20: {
                Lazy startTimeKey = EpgRepository.startTimeKey;
                return "director";
            }
            case 21: {
                Lazy startTimeKey = EpgRepository.startTimeKey;
                return "category";
            }
            case 22:
                return CollectionsKt.listOf(1, 2, 3);
            case 23:
                // Field 1 is Calendar.YEAR, so this is the current year in the default time zone.
                return Integer.valueOf(Calendar.getInstance().get(1));
            case 24:
                return AppStartup.getSelectedIds();
            case 25: {
                Map extras = MapsKt.emptyMap();
                CacheRecord cacheRecord = DbCache.loadRecord(CacheRequest.EpgIcons, null);
                // Falls back to an empty map when no EpgIcons record is cached or the record has
                // no extras.
                if (cacheRecord != null) {
                    Map<String, String> recordExtras = cacheRecord.extras;
                    if (recordExtras != null) {
                        extras = recordExtras;
                    }
                }
                return extras;
            }
            case 26:
                // Three spellings of the same age marker.
                return CollectionsKt.listOf("18+", "(18+)", "+18");
            case 27: {
                Iterable tasks = CollectionsKt.listOf(Dispatcher.initTask, Dispatcher.updateTask, Dispatcher.fetchTask, Dispatcher.syncTask, Dispatcher.cleanupTask, Dispatcher.historyTask);
                Iterator taskIterator = tasks.iterator();
                while (taskIterator.hasNext()) {
                    ((DelayedTaskRunner) taskIterator.next()).stop();
                }
                BaseApplication app4 = BaseApplication.instance;
                Premium billingComponent = (app4 != null ? app4 : null).component;
                if (billingComponent != null) {
                    billingComponent.verifyPackage();
                }
                ParentalRestriction restriction = ParentalRestriction.instance;
                // Clears both unlock timestamps and their copies, then sets unlocked to false so
                // parental control is locked again.
                ParentalRestriction.unlockedAt = 0L;
                ParentalRestriction.lastUnlockedTimeA = ParentalRestriction.unlockedAt;
                ParentalRestriction.unlockedUntil = 0L;
                ParentalRestriction.lastUnlockedTimeB = ParentalRestriction.unlockedUntil;
                ParentalRestriction.unlocked = false;
                return Unit.INSTANCE;
            }
            case 28:
                // The maintenance task runs on its own new thread, so invoke returns at once.
                new Thread(new MaintenanceTask(2)).start();
                return Unit.INSTANCE;
            default:
                // Any index above 28 returns a fixed two-entry list of host names.
                return CollectionsKt.listOf("youtu.be", "youtube.com");
        }
    }
}
