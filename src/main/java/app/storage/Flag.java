package app.storage;

import app.channel.actions.ConstantProvider;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;


import app.core.CacheMap;



import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A named setting stored as a DbCache page. Every instance registers itself by key when
 * constructed.
 */
public final class Flag extends StoreSection implements app.prefs.PrefKey {
    public final String key;
    public final boolean cacheable;
    public final Function0<String> defaultValue;
    public final boolean secure;
    public final boolean debug;
    public final boolean readonly;
    public final Function0<Map<String, String>> fallback;
    public final boolean hasFallback;
    /** hasFallback under the name the settings sheet reads: the value is shown through the fallback map. */
    public final boolean mapped;
    public final boolean enabledOnly;
    public final boolean migrate;
    public final Function0<String> fallbackValue;
    public final boolean unused = false;

    public static final CacheMap<String, Flag> registry = new CacheMap(0, 3);
    public static final Lazy keys = LazyKt.lazy(new ConstantProvider(21));
    public static final CacheMap<String, String> cache = new CacheMap<>(0, 3);

    /**
     * Mask bits: 2 forces cacheable on; 4, 64 and 1024 clear defaultValue, fallback and
     * fallbackValue; 8, 16, 32 and 256 clear secure, debug, readonly and enabledOnly. E.g. mask 6
     * gives cacheable with no default.
     */
    public Flag(String key, boolean cacheable, Function0<String> defaultValue, boolean secure, boolean debug, boolean readonly,
                Function0<Map<String, String>> fallback, boolean enabledOnly, boolean migrate, Function0<String> fallbackValue, int mask) {
        this.cacheable = (mask & 2) != 0 ? true : cacheable;
        this.defaultValue = (mask & 4) != 0 ? null : defaultValue;
        this.secure = (mask & 8) != 0 ? false : secure;
        this.debug = (mask & 16) != 0 ? false : debug;
        this.readonly = (mask & 32) != 0 ? false : readonly;
        this.fallback = (mask & 64) != 0 ? null : fallback;
        // This is derived after masking, so it reflects the final fallback.
        this.hasFallback = this.fallback != null;
        this.mapped = this.hasFallback;
        this.enabledOnly = (mask & 256) != 0 ? false : enabledOnly;
        this.fallbackValue = (mask & 1024) != 0 ? null : fallbackValue;
        this.key = key;
        this.migrate = migrate;
        this.title = this.fallbackValue;
        this.options = this.fallback;
        this.hasOptions = this.hasFallback;
        this.toggle = this.debug;
        this.locked = this.enabledOnly;
        this.perSource = this.migrate;
        this.perProfile = this.perSource;
        // validateKeys sees only flags constructed before it runs.
        registry.put(key, this);
    }

    public final boolean isEnabled() {
        // A flag is enabled when its value is in the keys list. set(true) stores the first entry
        // of that list, and set(false) stores "0".
        return CollectionsKt.contains((Iterable) keys.getValue(), getValue());
    }

    public final String getFallback() {
        String str = cache.get(this.key);
        // The lookup order is the cache map by key, then the defaultValue callback, then null.
        return str == null ? this.defaultValue != null ? this.defaultValue.invoke() : null : str;
    }

    public final String getValue() {
        // A null profile scopes to currentUser when the flag migrates.
        String storedPage = DbCache.getStoredPage(this, null);
        return storedPage == null ? getFallback() : storedPage;
    }

    public final int getInt() {
        String value = getValue();
        Integer s = value != null ? StringsKt.toIntOrNull(value, 10) : null;
        // A missing or non-numeric value reads as 0.
        return s == null ? 0 : s;
    }

    public final void set(Object value) {
        String stringValue;
        Context context = DbCache.appContext;

        if (value == null) {
            stringValue = null;
        } else if (value instanceof Boolean) {
            // Null removes the stored value. Anything other than a Boolean is stored via toString.
            stringValue = ((Boolean) value) ? (String) CollectionsKt.first((List) keys.getValue()) : "0";
        } else {
            stringValue = value.toString();
        }

        DbCache.putPage(this, stringValue, null);
    }

    /** The title shown for the flag's menu row: the tenth argument, filled only where a flag has its own row. */
    public final Function0<String> title;
    /** The option map (value to label) of a flag with a fixed choice of values, the seventh argument. */
    public final Function0<Map<String, String>> options;
    /** A yes/no flag, shown as a checkable row. */
    public final boolean toggle;
    /** Shown with a lock in a menu that is not unlocked. */
    public final boolean locked;
    /** Stored once per profile (a backup copies it for every profile). */
    public final boolean perSource;
    /** The flag has an option map. */
    public final boolean hasOptions;

    /**
     * The stored value, or the default; for a yes/no flag (toggle) whether it is on, as the
     * call sites that test a flag read it.
     */
    @SuppressWarnings("unchecked")
    public final <T> T get() {
        return (T) (this.toggle ? (Object) Boolean.valueOf(isEnabled()) : getValue());
    }

    public final String getString() {
        return getValue();
    }

    public final String value() {
        return getValue();
    }

    public final String getText() {
        return getValue();
    }

    public final boolean getBoolean() {
        return isEnabled();
    }

    public final boolean isOn() {
        return isEnabled();
    }

    public final boolean isSet() {
        return isEnabled();
    }

    public final int getNumber() {
        return getInt();
    }

    public final void setValue(Object value) {
        set(value);
    }

    /** set under the short name the home-apps selection calls. */
    public final void e(Object value) {
        set(value);
    }

    /** The default value without the cache override, or null. */
    public final String getDefaultValue() {
        return this.defaultValue != null ? this.defaultValue.invoke() : null;
    }

    /** The registered flags that the filter accepts (all of them for a null filter). */
    public static final class Query {
        public static List select(Function1 filter) {
            return FlagRegistry.listFiltered(filter);
        }
    }

    public Flag() {
        // This always throws; flags must be built with the full constructor.
        throw null;
    }

    public static final class FlagRegistry {
        /**
         * A null consumer returns every registered flag. Otherwise the consumer must return a
         * Boolean for each flag.
         */
        public static List listFiltered(Function1 consumer) {
            List list;
            if (consumer != null) {
                Iterable<CacheMap.CookieEntry> entries = registry.entries();
                ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (CacheMap.CookieEntry entry : entries) {
                    values.add(entry.value);
                }
                Iterable values2 = CollectionsKt.toList(values);
                ArrayList filtered = new ArrayList();
                for (Object obj : values2) {
                    if (((Boolean) consumer.invoke(obj)).booleanValue()) {
                        filtered.add(obj);
                    }
                }
                list = filtered;
            } else {
                Iterable<CacheMap.CookieEntry> entries = registry.entries();
                ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
                for (CacheMap.CookieEntry entry : entries) {
                    values.add(entry.value);
                }
                list = CollectionsKt.toList(values);
            }
            return list;
        }

        /**
         * Throws IllegalArgumentException if any given key is unregistered. Duplicates collapse,
         * and no arguments always pass.
         */
        public static void validateKeys(Flag... flags) {
            Iterable<CacheMap.CookieEntry> entries = registry.entries();
            ArrayList keys = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
            for (CacheMap.CookieEntry entry : entries) {
                keys.add(entry.key);
            }
            Set allFlags = CollectionsKt.toSet(keys);
            ArrayList provided = new ArrayList(flags.length);
            for (Flag flag : flags) {
                provided.add(flag.key);
            }
            if (!allFlags.containsAll(CollectionsKt.toSet(provided))) {
                throw new IllegalArgumentException();
            }
        }
    }
}
