package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A map guarded by one lock that keeps its insertion order. With maxSize above 0 the oldest
 * entries go once it holds more.
 */
public final class CacheMap<K, V> implements app.util.AttributeMap<K, V>, q6.CacheMap<K, V>, app.util.MultiMap<K, V>,
        app.util.KeyedMap<K, V> {
    public final ReentrantLock lock = new ReentrantLock();
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public final int maxSize;
    /** The entry count, kept with every change. */
    public volatile int size;
    /**
     * The state of the parameters held (read as Entitlements.params.state); 0, nothing loaded and
     * not entitled, until something sets it. Nothing in the tree does.
     */
    public volatile int state;

    /** One entry of a snapshot. */
    public static final class CookieEntry<K, V> extends app.util.MultiMap.Item<K, V> {
        public CookieEntry(K key, V value) {
            super(key, value);
        }
    }

    /** Bit 1 of defaults leaves maxSize at 0, no limit. */
    public CacheMap(int maxSize, int defaults) {
        this.maxSize = (defaults & 1) != 0 ? 0 : maxSize;
    }

    public CacheMap(Map<K, V> initial) {
        this.maxSize = 0;
        this.map.putAll(initial);
        this.size = this.map.size();
    }

    public V get(K key) {
        lock.lock();
        try {
            return map.get(key);
        } finally {
            lock.unlock();
        }
    }

    /** Puts the value; a null value removes the key. */
    /** get, as text (null when absent), as the source settings sheets read their options. */
    public String getString(K key) {
        V value = get(key);
        return value == null ? null : value.toString();
    }

    public void put(K key, V value) {
        lock.lock();
        try {
            if (value == null) {
                map.remove(key);
            } else {
                map.put(key, value);
            }
            if (maxSize > 0) {
                Iterator<K> keys = map.keySet().iterator();
                while (map.size() > maxSize && keys.hasNext()) {
                    keys.next();
                    keys.remove();
                }
            }
            size = map.size();
        } finally {
            lock.unlock();
        }
    }

    /** put under the name the stream settings menu stores its choices by. */
    public void putString(K key, V value) {
        put(key, value);
    }

    /** put under the name the settings editors call; a null value removes the key. */
    public void set(K key, V value) {
        put(key, value);
    }

    public void removeAll(Collection<?> keys) {
        lock.lock();
        try {
            map.keySet().removeAll(keys);
            size = map.size();
        } finally {
            lock.unlock();
        }
    }

    /** clear under the name a backup restore calls once the stored data is replaced. */
    public void reset() {
        clear();
    }

    public void clear() {
        lock.lock();
        try {
            map.clear();
            size = 0;
        } finally {
            lock.unlock();
        }
    }

    /** A copy of the values, in order. */
    public List<V> values() {
        lock.lock();
        try {
            return new ArrayList<>(map.values());
        } finally {
            lock.unlock();
        }
    }

    /**
     * A copy of the entries, in order, of CookieEntry. The element type is the caller's: typed
     * callers get CookieEntry<K, V>, the others the plain CookieEntry.
     */
    /** entries() under the name the channel-metadata save iterates. */
    public <E extends CookieEntry<K, V>> List<E> items() {
        return entries();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends CookieEntry<K, V>> List<E> entries() {
        lock.lock();
        try {
            List<E> list = new ArrayList<>(map.size());
            for (Map.Entry<K, V> entry : map.entrySet()) {
                list.add((E) new CookieEntry<>(entry.getKey(), entry.getValue()));
            }
            return list;
        } finally {
            lock.unlock();
        }
    }
}
