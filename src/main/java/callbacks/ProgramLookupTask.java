package callbacks;

import app.core.AppGlobals;
import app.epg.EpgLoader;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;

/**
 * Kind 0: finds, off the main thread, the programme of the channel at the given time for the HUD
 * info view; when the guide has one it becomes the view's current event and the view is updated
 * on the main thread.
 */
public final class ProgramLookupTask implements Function0 {
    public final HudInfoView view;
    public final Channel channel;
    public final long time;
    public final int kind;

    public ProgramLookupTask(HudInfoView view, Channel channel, long time, int kind) {
        this.view = view;
        this.channel = channel;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        EpgRecord record = EpgLoader.findProgramAt(channel, time, false);
        if (record != null) {
            TvProgram program = new TvProgram(record);
            AppGlobals.mainHandler.getValue().post(() -> {
                view.currentEvent = program;
                view.updateProgress(time, channel);
            });
        }
        return Unit.INSTANCE;
    }
}
