package actions;

import android.app.Activity;

import app.activity.BaseActivity;
import app.epg.EpgEvents;
import app.epg.model.TvProgram;

/**
 * The first EPG listener that WL registers. No caller reads anything from it and no file shows what
 * it reacts to, so it takes every event and changes nothing; it only holds its place in
 * EpgEvents.listeners, ahead of WhitelistLoader.
 */
public final class BrowseScreen implements EpgEvents.EpgListener {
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
