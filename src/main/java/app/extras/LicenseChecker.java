/*
 * Matches a license key against a lazily loaded map of prefixes to ids. On the first match while
 * no id is cached, it caches that id in a static field, saves it to a preference and shows a
 * message once.
 */
package app.extras;

import android.content.Context;

import app.channel.actions.UiUtils;
import app.epg.ConstantProvider;
import app.menu.PrefKeys;
import app.supplier.ValueSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;


import java.util.Map;
import java.util.Set;

public final class LicenseChecker {
    public static Integer cachedId;
    public static final Lazy knownIds;
    public static final Lazy knownKeys;

    static {
        ConstantProvider provider = new ConstantProvider(10);
        knownIds = LazyKt.lazy(provider);
        ValueSupplier supplier = new ValueSupplier(4);
        knownKeys = LazyKt.lazy(supplier);
    }

    public static void checkLicense(String licenseKey) {
        if (licenseKey.length() < 9) {
            return;
        }
        // Once an id is cached, checks go on only while that id is present in knownIds.
        if (cachedId != null) {
            if (!((Map) knownIds.getValue()).containsKey(cachedId)) {
                return;
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) knownKeys.getValue()).entrySet()) {
            String prefix = (String) entry.getKey();
            if (licenseKey.length() >= prefix.length()) {
                // Example: the key ABCD12345 matches a prefix ABCD; the first matching prefix ends
                // the loop whether or not an id was already cached.
                if (StringsKt.take(licenseKey, prefix.length()).equals(entry.getKey())) {
                    if (cachedId == null) {
                        cachedId = (Integer) entry.getValue();
                        PrefKeys.searchRecentBase.set(entry.getValue());
                        Context context = BaseApplication.instance;
                        UiUtils.showMessageSafely(null, context.getString(R.string.recent_playlists_limit_reached), null);
                    }
                    return;
                }
            } else {
                continue;
            }
        }
        return;
    }
}
