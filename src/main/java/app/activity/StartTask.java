/*
 * Runs on the main handler to start a channel in the PIP window: it attaches a player if none is
 * shown, records the channel, installs a TitleResolver as the backend's source provider, and
 * stores the channel's search key globally. Any exception is logged, so a failed start leaves
 * whatever state was already set.
 */
package app.activity;

import app.cast.Analytics;
import app.core.AppGlobals;
import app.epg.model.Channel;
import kotlin.jvm.functions.Function0;
import app.storage.DbCache;

import player.VideoBackend;

import studio.daldefen.ottnavigator.AppState;

import java.lang.ref.WeakReference;

public final class StartTask implements Runnable {

    public final PipController controller;
    public final Channel channel;

    public StartTask(Channel channel, PipController controller) {
        this.controller = controller;
        this.channel = channel;
    }

    @Override
    public final void run() {
        PipController controller = this.controller;
        Channel channel = this.channel;
        try {
            PipController.attachPlayer(controller);
            controller.currentItem = new WeakReference<>(channel);
            // Both AppState fields end up holding the same weak reference to the PIP channel.
            AppState.mainActivityRef = new WeakReference<>(channel);
            AppState.mainChannelRef = AppState.mainActivityRef;
            Analytics.track("feature_pip", "operation", "start");
            VideoBackend v = controller.player;
            // The source provider is installed before reportError(false) is called on the backend.
            if (v != null) {
                TitleResolver resolver = new TitleResolver(channel, controller);
                v.sourceProvider = (Function0) resolver;
                v.reportError(false);
            }
            // stopPlayback clears this same global entry back to "".
            DbCache.putGlobal("136", channel.searchKey);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
