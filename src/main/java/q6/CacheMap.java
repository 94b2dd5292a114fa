package q6;

/**
 * The scrambled name SettingsAction imports for app.core.CacheMap (a playlist entry's attribute
 * map); app.core.CacheMap implements it, so the entry's map is read through this type.
 */
public interface CacheMap<K, V> {
    V get(K key);
}
