/*
 * Keeps string settings in a static, insertion-ordered map. Both accessors throw an
 * IllegalStateException carrying the key until ready is set. Each put rewrites the whole map as
 * one JSON string in DbCache.
 */
package studio.daldefen.ottnavigator;

import android.content.Context;

import app.storage.DbCache;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.util.JsonHelper;

import kotlin.Lazy;

public final class LocalDataStore {
   public static boolean loaded;
   public static boolean ready;
   public static final LinkedHashMap cache = new LinkedHashMap<>();

   public static String getSetting(String key) {
      if (!ready) {
         throw new IllegalStateException(key);
      }
      return (String) cache.get(key);
   }

   public static void putSetting(String key, String value) {
      if (!ready) {
         throw new IllegalStateException(key);
      }
      Map map = LocalDataStore.cache;
      map.put(key, value);
      Context context = DbCache.appContext;
      Lazy json = JsonHelper.lazyInstance;
      // The full map is serialized on every put, not only the changed key.
      DbCache.putGlobal("wl.data", new JSONObject(map).toString());
   }
}
