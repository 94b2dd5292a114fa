/*
 * For each flag passing the ItemFactory2 filter, reads the page stored for the profile's id and
 * passes it to putPage with a null id. DbCache.keyIndex is cleared only after all pages are
 * written.
 */
package app.epg;

import android.content.Context;

import java.util.List;

import app.core.CacheMap;
import app.dialog.ItemFactory2;
import app.profile.PlaybackEvent;
import app.storage.DbCache;
import app.storage.Flag;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileCacheRefresh implements Function0 {
    public final PlaybackEvent profile;

    public ProfileCacheRefresh(PlaybackEvent playbackEvent) {
        this.profile = playbackEvent;
    }

    @Override
    public final Object invoke() {
        Context context = DbCache.context;
        String string = String.valueOf(profile.id);
        CacheMap<String, Flag> registry = Flag.registry;
        for (Flag flag : (List<Flag>) Flag.FlagRegistry.listFiltered(new ItemFactory2(16))) {
            DbCache.putPage(flag, DbCache.getStoredPage(flag, string), null);
        }
        DbCache.keyIndex.clear();
        return Unit.INSTANCE;
    }
}
