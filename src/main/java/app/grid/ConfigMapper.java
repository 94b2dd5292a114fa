/*
 * One Function1 whose behavior depends on mode. Mode 0 ignores its argument and returns enabled,
 * and mode 1 judges a Flag. Any other mode turns a nullable Providers.Connection into
 * ProviderDialog.Params. fromEntry wraps a playlist entry as a connection first and converts the
 * result to Settings.
 */
package app.grid;

import app.storage.Flag;
import app.upnp.AppUtils;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import app.core.CacheMap;



import provider.Providers;

import studio.daldefen.ottnavigator.ProviderDialog;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigMapper implements Function1 {

    public final int mode;
    public final boolean enabled;

    public ConfigMapper(int mode, boolean flag) {
        this.mode = mode;
        this.enabled = flag;
    }

    /**
     * Mode 2 for a playlist entry (null gives empty settings): its connection mapped to the
     * settings sheet's values.
     */
    public final ProviderDialog.Settings fromEntry(app.cast.PlaylistStore.Entry entry) {
        // Requires a mode other than 0 or 1, because only the default branch returns Params and
        // the cast needs it.
        return ((ProviderDialog.Params) invoke(entry != null ? new Providers.Connection(entry) : null)).toSettings();
    }

    @Override
    public final Object invoke(Object x) {
        switch (this.mode) {
            case 0:
                return this.enabled;
            case 1:
                Flag flag = (Flag) x;
                // True only for a cacheable flag that is either not unused or let through because
                // enabled is set.
                return flag.cacheable && (this.enabled || !flag.unused);
            default:
                Providers.Connection conn = (Providers.Connection) x;
                String service = null;
                String name = conn != null ? conn.name : null;
                String token = conn != null ? conn.token : null;
                String key;
                // An existing key is kept. A missing key or connection gets a generated token when
                // enabled, and stays null otherwise.
                if (conn == null || (key = conn.key) == null) {
                    if (this.enabled) {
                        key = AppUtils.generateToken();
                    } else {
                        key = null;
                    }
                }

                if (conn != null) {
                    service = conn.service;
                }

                CacheMap<String, String> cacheMap;
                Map user;
                if (conn != null && (cacheMap = conn.cookies) != null) {
                    Iterable entries = cacheMap.entries();
                    // Capacity follows the cookie count through Kotlin's mapCapacity but is never
                    // below 16, so a few cookies still get a 16-slot map.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    int initialCapacity = capacity < 16 ? 16 : capacity;
                    user = new LinkedHashMap<>(initialCapacity);
                    for (CacheMap.CookieEntry entry : (Iterable<CacheMap.CookieEntry>) entries) {
                        user.put(entry.key, entry.value);
                    }
                } else {
                    user = MapsKt.emptyMap();
                }

                // The cookies are copied again into a HashMap, so the LinkedHashMap's order is not
                // kept in params.cookies. The pairs map always starts empty.
                HashMap userCopy = new HashMap<>(user);
                HashMap<String, Pair<String, String>> pairs = new HashMap<>();
                ProviderDialog.Params params = new ProviderDialog.Params(0);
                params.name = name;
                params.token = token;
                params.key = key;
                params.pairs = pairs;
                params.service = service;
                params.cookies = userCopy;
                return params;
        }
    }
}
