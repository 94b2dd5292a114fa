/*
 * Configures the application at start. initNetwork switches off soft VLC and two AppFlags,
 * registers EPG listeners, installs setup, update-check and menu factories, seeds default setting
 * values, and then marks LocalDataStore ready. initStorage walks an empty iterator, so it adds no
 * listeners.
 */
package studio.daldefen.ottnavigator;

import actions.BrowseScreen;
import app.ui.actions.LayoutGravityApplier;
import app.ui.actions.MenuActions;
import actions.SetupHandler;
import app.ui.actions.WhitelistLoader;
import app.core.CacheMap;
import app.dialog.ActionFactory;
import app.dialog.ActionHandler;
import app.dialog.ActionTask;
import app.dialog.ItemFactory2;
import app.epg.EpgEvents;
import hooks.Listener;
import hooks.Listeners;
import app.menu.ActionSheet;
import app.menu.AppFlags;
import app.menu.MenuBuilder;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.cast.Provider;
import app.cast.UpdateChecker;
import app.storage.Flag;
import app.tasks.ActionHandler2;
import app.tasks.ConfigFactory;
import app.tasks.SettingsTask;
import app.channel.actions.ConstantProvider;
import vlc.SoftVlcSupport;

import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class WL extends BaseApplication {
    @Override
    public final void initNetwork() {
        // These static switches are the first thing initNetwork sets.
        SoftVlcSupport.available = false;
        AppFlags.optionEnabled = false;
        AppFlags.menuItemEnabled = false;
        boolean loaded = LocalDataStore.loaded;
        CopyOnWriteArrayList<EpgEvents.EpgListener> listeners = EpgEvents.listeners;
        // BrowseScreen is the first EPG listener added here; WhitelistLoader follows at the end,
        // after ready is set.
        EpgEvents.addListener(new BrowseScreen());

        // One SetupHandler is shared by the account-setup task and the provider factory.
        SetupHandler setupHandler = new SetupHandler();
        boolean loaded2 = LocalDataStore.loaded;
        ActionHandler2 handler2 = new ActionHandler2(24, setupHandler);
        MenuBuilder.itemsSource = new ActionTask("Account Setup", 20, handler2);
        Provider.cachedProviders = new ActionFactory(5, setupHandler);

        // Default setting values
        Map mapOf = MapsKt.mapOf(
            new Pair<>(Settings2.TimeAmPm.key, "true"),
            new Pair<>(Settings2.ChannelSortMode.key, "prov"),
            new Pair<>(Settings2.ChannelSortModeFb.key, "prov"),
            new Pair<>(Settings2.VideoPreview.key, "true"),
            new Pair<>(Settings2.ShowVideoPreviewSound.key, "true"),
            new Pair<>(Settings2.Desc2Click.key, "true"),
            new Pair<>(Settings2.ShowVideoPreviewWhilePlaying.key, "true"),
            new Pair<>(Settings2.ShowVideoPreviewSound.key, "true"),
            new Pair<>(Settings2.ShowClockInPlHuge.key, "true"),
            new Pair<>(Settings2.BufferSize.key, "1"),
            new Pair<>(Settings2.Codec.key, "hard"),
            new Pair<>(Settings2.PaletteStyle.key, "blue_m_g"),
            new Pair<>(Settings2.PlayDisableBuffering.key, "true"),
            new Pair<>(Settings2.QuickSwitchDelay.key, "100"),
            new Pair<>(Settings2.Subtitle.key, "-1"),
            new Pair<>(Settings2.EpgRereadRate.key, "12"),
            new Pair<>(Settings2.AllowBadSSL.key, "false"),
            new Pair<>(Settings2.QuickStartCache.key, "true"),
            new Pair<>(PrefKeys.listNo18, "false"),
            new Pair<>(PrefKeys.searchFuture, "true"),
            new Pair<>(Settings2.IdleStopPlayAfter.key, "600")
        );

        // ShowVideoPreviewSound appears twice with the same value, so the map holds it once; every
        // entry is sent on by the runtime type of its key.
        Iterator it = mapOf.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) break;
            Map.Entry item = (Map.Entry) it.next();
            Object key = item.getKey();
            String value = (String) item.getValue();
            if (key instanceof Settings2) {
                // Stored under the setting's key string, so Settings2 keys and String keys end up
                // in the same defaults map.
                Settings2.defaults.put(((Settings2) key).key, value);
                Unit unit = Unit.INSTANCE;
            } else if (key instanceof Flag) {
                Flag pref = (Flag) key;
                CacheMap<String, String> cacheMap = Flag.cache;
                // Flag defaults go to the shared Flag cache under the flag's own key.
                cacheMap.put(pref.key, value);
                Unit unit2 = Unit.INSTANCE;
            } else if (key instanceof String) {
                // The Settings2 pairs above name their setting by its key.
                Settings2.defaults.put((String) key, value);
            } else {
                new IllegalArgumentException(key + "=>" + value);
            }
        }

        MenuBuilder.Defaults.isHidden = true;
        MenuBuilder.Defaults.isDebugEnabled = true;
        MenuBuilder.Defaults.isSkipDefault = true;
        // The update source comes from a constant provider; the channel and check settings are
        // then validated against the Flag registry.
        UpdateChecker.sourceSupplier = new ConstantProvider(28);
        CacheMap<String, Flag> registry = Flag.registry;
        Flag.FlagRegistry.validateKeys(UpdateChecker.channelSetting, UpdateChecker.checkSetting);
        // The pending-items source is set only on API 24 and above; older devices keep whatever
        // value it already has.
        if (Build.VERSION.SDK_INT >= 24) {
            MenuBuilder.pendingItemsSource = new ConfigFactory(6);
        }
        UpdateChecker.changelogFormatter = new ActionHandler(29);
        boolean loaded3 = LocalDataStore.loaded;
        // Three action sheets built from menu and item factories; the third fills two more slots
        // than the other two.
        List baseActions = CollectionsKt.listOf(new ActionSheet[]{
            new ActionSheet(false, new ItemFactory2(19), null, null, null, null, null, null, null, null, null, null, new MenuActions(0), null, null, new ItemFactory2(20), false, null, false, false, false, 4157437),
            new ActionSheet(false, new MenuActions(1), null, null, null, null, null, null, null, null, null, null, new ItemFactory2(21), null, null, new MenuActions(2), false, null, false, false, false, 4157437),
            new ActionSheet(false, new MenuActions(6), null, new ItemFactory2(27), new MenuActions(7), null, null, null, null, null, null, null, new ItemFactory2(28), null, null, new MenuActions(8), false, null, false, false, false, 4157413)
        });

        Function1 current = MenuBuilder.itemsMapper;
        // The previous itemsMapper is passed to SettingsTask along with baseActions, so it is not
        // discarded.
        MenuBuilder.itemsMapper = new SettingsTask(current, 27, baseActions);
        // ready is set only after every default and factory above is in place.
        LocalDataStore.ready = true;
        CopyOnWriteArrayList<EpgEvents.EpgListener> listeners2 = EpgEvents.listeners;
        EpgEvents.addListener(new WhitelistLoader());
        // A gravity applier is installed only when none is set, so one installed earlier is kept.
        if (MainFragment.layoutGravityApplier == null) {
            MainFragment.layoutGravityApplier = new LayoutGravityApplier();
        }
    }

    @Override
    public final void initStorage() {
        // The iterator is empty, so the loop returns at once and Listeners gains nothing.
        Iterator it = EmptyIterator.INSTANCE;
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            Listener listener = (Listener) it.next();
            CopyOnWriteArrayList<Listener> copyOnWriteArrayList = Listeners.listeners;
            Listeners.listeners.add(listener);
        }
    }
}
