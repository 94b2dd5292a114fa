package studio.daldefen.ottnavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.core.AppGlobals;
import app.epg.TaskDispatcher;
import app.epg2.EpgLoadState;
import app.menu.Settings2;
import app.epg.model.Channel;
import app.upnp.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppState {
    public static final androidx.lifecycle.MutableLiveData<EpgLoadState> loadingState = new androidx.lifecycle.MutableLiveData<>();
    public static final androidx.lifecycle.MutableLiveData<List<String>> pathsLiveData = new androidx.lifecycle.MutableLiveData<>();

    public static long startTime;

    /** The EPG load under way (loadingState's value), as the menus ask for it; null when none runs. */
    public static final Session session = new Session();

    public static final class Session {
        public EpgLoadState getActive() {
            return loadingState.getValue();
        }
    }

    /**
     * True while the app runs in the background without its screens (InfoDialog then leaves the
     * source dialog alone); nothing in the tree sets it, so the screens are taken as shown.
     */
    public static volatile boolean backgroundMode;

    public static final boolean flagSa;

    public static final boolean enabled;

    public static final boolean flagSrb;

    /** A debug build; this is the release build, so it is off. */
    public static final boolean debug = false;

    /**
     * A build licensed in advance, which would count as paid without a plan (Premium). No build of
     * these sources is: the paid state comes from the entitlements alone.
     */
    public static final boolean licensed = false;

    static {
        // Both comparisons are between fixed literals, so flagSa and flagSrb are always false and
        // enabled is always true.
        flagSa = "RB".equals("SA");
        enabled = true;
        flagSrb = "RB".equals("SRB");
    }

    /** The SRB flavour's restrictions (no online sources, no built-in playlist); off in this RB build. */
    public static final boolean restrictedMode = flagSrb;

    /** The SA flavour's reduced menus (no audio tab, no main menu entry); off in this RB build. */
    public static final boolean limitedMode = flagSa;

    /** The R18 flavour (adult lists shown by default); off in this RB build, so list/no18 defaults on. */
    public static final boolean flagR18 = "RB".equals("R18");

    /** enabled under the name the external-player launcher reads. */
    public static final boolean isEnabled = enabled;

    public static WeakReference<Channel> mainActivityRef;
    /** mainActivityRef under the name the player's Another key reads; StartTask keeps them in step. */
    public static WeakReference<Channel> mainChannelRef;
    /**
     * Read once when the class initializes, so later changes to the setting are not seen here
     * unless this field is reassigned.
     */
    public static int textShadowLevel = (int) Settings2.TextShadow.getLong(false);

    public static void startWorker(ScheduledThreadPoolExecutor executor) {
        // Each call starts a new, separate thread. Nothing stops or reuses a thread started by an
        // earlier call.
        new Thread(new TaskDispatcher(18, executor)).start();
    }

    public static final class TimedCache {
        /**
         * Copy-on-write, so get can iterate while put, remove or a memory trim changes the list.
         */
        public static final CopyOnWriteArrayList<CacheEntry> entries = new CopyOnWriteArrayList<>();

        /**
         * Returns the first matching entry that has not expired and pushes its expiry out by its
         * ttl again, so regularly read entries stay alive. Expired entries are skipped but stay in
         * the list.
         */
        public static Object get(String key) {
            // First entry with this key that has not expired yet
            CacheEntry entry = null;
            Iterator<CacheEntry> iterator = entries.iterator();
            while (iterator.hasNext()) {
                CacheEntry candidate = iterator.next();
                if (!Intrinsics.areEqual(candidate.key, key)) {
                    continue;
                }
                // The >= keeps an entry valid at the exact millisecond it expires. Both sides
                // include AppGlobals.timeOffset, so the offset cancels out.
                if (candidate.expiresAt >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                    entry = candidate;
                    break;
                }
            }
            if (entry == null) return null;
            entry.expiresAt = System.currentTimeMillis() + AppGlobals.timeOffset + entry.ttl;
            return entry.value;
        }

        public static void remove(String key) {
            List<CacheEntry> list = new ArrayList<>();
            for (CacheEntry entry : entries) {
                if (Intrinsics.areEqual(entry.key, key)) {
                    list.add(entry);
                }
            }
            // When nothing matched, removeAll is skipped.
            if (list.isEmpty()) list = null;
            if (list != null) {
                entries.removeAll(CollectionsKt.toMutableSet(list));
            }
        }

        /**
         * Removing first keeps at most one entry per key for entries added here. Argument order is
         * value, then key.
         */
        public static void put(Object value, String key) {
            long ttl = StringUtils.durationMillis(5);
            remove(key);
            entries.add(new CacheEntry(key, ttl, value));
        }

        public static final class CacheEntry {
            public final String key;
            public final long ttl;
            public long expiresAt;
            public final Object value;

            public CacheEntry(String key, long ttl, Object value) {
                this.key = key;
                this.ttl = ttl;
                this.value = value;
                this.expiresAt = System.currentTimeMillis() + AppGlobals.timeOffset + ttl;
            }

            /**
             * Equality and hash use only the key, so removeAll drops every entry with that key
             * whatever its value or expiry. A null key makes hashCode throw.
             */
            @Override
            public final boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof CacheEntry)) return false;
                CacheEntry that = (CacheEntry) other;
                return Intrinsics.areEqual(this.key, that.key);
            }

            @Override
            public final int hashCode() {
                return this.key.hashCode();
            }
        }
    }
}
