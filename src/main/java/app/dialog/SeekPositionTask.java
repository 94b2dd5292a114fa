/*
 * Saves a scale value for the session's channel, under "sx" for the horizontal axis or "sy" for
 * the vertical one. The update task's scheduler is then asked to schedule if stale. Finally the
 * current player is released and applySeek is called for the same axis.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.ChannelInfo;
import app.epg.Dispatcher;
import epg.UpdateTask;
import studio.daldefen.ottnavigator.PlayerActivity;

public final class SeekPositionTask implements Function0 {
    public final PlayerController controller;
    public final boolean horizontal;
    public final int value;

    public SeekPositionTask(int i, PlayerController playerController, boolean z) {
        this.controller = playerController;
        this.horizontal = z;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        ChannelInfo entry = this.controller.session.channel.getChannelEntry();
        boolean horizontal = this.horizontal;
        int i = this.value;
        entry.getClass();
        // 100 is the default scale, so it is stored as no value.
        if (horizontal) {
            // For example, 120 stores 120 under "sx", while 100 stores null there.
            entry.putExtra(i == 100 ? null : Integer.valueOf(i), "sx");
        } else {
            entry.putExtra(i == 100 ? null : Integer.valueOf(i), "sy");
        }
        Unit unit = Unit.INSTANCE;
        UpdateTask updateTask = Dispatcher.updateTask;
        updateTask.getClass();
        updateTask.scheduler.scheduleIfStale();
        PlayerActivity playerActivity = this.controller.session.activity;
        (playerActivity.player != null ? playerActivity.player : null).release();
        this.controller.applySeek(this.horizontal);
        return Unit.INSTANCE;
    }
}
