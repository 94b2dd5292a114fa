/*
 * Deferred action with two modes, picked at construction. Mode 0 asks a MediaTree to schedule a
 * load for a playlist entry with a progress listener. Any other mode looks up a channel group's
 * channels and posts a ChannelUpdater to the main handler. The untyped fields change meaning with
 * mode, so each cast holds only for the mode the task was built with.
 */
package app.epg;

import android.os.Handler;

import java.util.List;

import app.actions.ChannelUpdater;
import app.actions.ChannelState;
import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.dialog.LoadingDialog;
import app.epg.model.ChannelGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScheduleTask implements Function0 {

    public final boolean flag;

    public final Object target;

    public final Object data;

    public final Object owner;

    public final int mode;

    /**
     * Arguments come in the order owner, target, data, unlike the field order. Mode 0 expects a
     * MediaTree, a LoadProgress and a PlaylistStore.Entry; other modes expect a ChannelGroup, a
     * LoadingDialog and a ChannelState.
     */
    public ScheduleTask(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.mode = i;
        this.owner = obj;
        this.target = obj2;
        this.data = obj3;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                ((MediaTree) owner).scheduleLoad((MediaTree.LoadProgress) target, (PlaylistStore.Entry) data, flag);
                return Unit.INSTANCE;
            default: {
                ChannelGroup group = (ChannelGroup) owner;
                // The channel lookup runs on whichever thread invokes this task; only the update
                // is handed to the main thread.
                List channels = ChannelRepository2.findChannels$default(Dispatcher.fetchTask, group, false, false, false, false, 62);
                // With a delay of -1, the runnable is always posted at once.
                long delay = Integer.valueOf(-1).longValue();
                ChannelUpdater runnable = new ChannelUpdater((LoadingDialog) target, (ChannelState) data, group, flag, channels);
                if (delay <= 0L) {
                    AppGlobals.mainHandler.getValue().post(runnable);
                } else {
                    AppGlobals.mainHandler.getValue().postDelayed(runnable, delay);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
