/*
 * EPG listener that reacts only to onHide; every other callback is empty. On hide it parses the
 * JSON text stored under the global key "wl.data" into a map and merges that map into
 * LocalDataStore.cache.
 */
package app.ui.actions;

import android.app.Activity;

import java.util.Map;

import app.activity.BaseActivity;
import app.util.JsonHelper;
import app.epg.EpgEvents;
import app.epg.model.TvProgram;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.LocalDataStore;

public final class WhitelistLoader implements EpgEvents.EpgListener {
    @Override
    public final void onActivity(Activity activity) {
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onHide() {
        Map map = LocalDataStore.cache;
        // putAll overwrites keys present in both maps and keeps cache keys that the stored data
        // lacks, so entries are only added or replaced, never removed.
        map.putAll(JsonHelper.parseMap(DbCache.getGlobal("wl.data")));
    }

    @Override
    public final void onPlayerState(BaseActivity baseActivity) {
    }

    @Override
    public final void onProgramChanged(TvProgram program) {
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSync() {
    }

    @Override
    public final void onUpdate() {
    }
}
