/*
 * One Function0 type holds three unrelated deferred actions, and the constructor used picks which
 * one runs. Mode 0 loads a URL playlist into a MediaTree, mode 1 schedules a program preview on a
 * ShowDescriptionView, and mode 2 builds a channel's program list and hands it to the main thread.
 * The five untyped fields are reused by every mode, so each cast in invoke holds only for the mode
 * its matching constructor set.
 */
package app.epg;

import android.os.Handler;

import java.util.List;

import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.guide2.ChannelRowHolder;
import app.guide2.EpgCacheTask;
import app.guide2.EpgState;
import app.guide2.ProgramListFactory;
import app.playlist3.UrlPlaylistSource;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class DescriptionTask implements Function0 {

    /**
     * Holds a LoadProgress in mode 0, a TvProgram in mode 1 and a ChannelRowHolder in mode 2.
     */
    public final Object callback;

    /**
     * Holds the second String in mode 0, an EpgRecord in mode 1 and the EpgState in mode 2.
     */
    public final Object data;

    public final int index;

    /**
     * Holds the URL String in mode 0, the Channel in mode 1 and the String passed on to
     * EpgCacheTask in mode 2.
     */
    public final Object item;

    public final int mode;

    public final Object target;

    public DescriptionTask(Channel channel, EpgState epgState, String str, int i, ChannelRowHolder channelRowHolder) {
        this.mode = 2;
        this.target = channel;
        this.data = epgState;
        this.item = str;
        this.index = i;
        this.callback = channelRowHolder;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MediaTree obj2 = (MediaTree) target;
                String str = (String) data;
                // The source is built from the first string, the index shifted by 11 and the
                // second string passed twice.
                UrlPlaylistSource urlPlaylistSource = new UrlPlaylistSource((String) item, index + 11, str, str, null, 48);
                obj2.loadSource(urlPlaylistSource, (MediaTree.LoadProgress) callback);
                return Unit.INSTANCE;
            }
            case 1: {
                ShowDescriptionView view = (ShowDescriptionView) target;
                if (!view.schedulePreview((Channel) item, (EpgRecord) data, (TvProgram) callback, index)) {
                    view.resetPreview();
                }
                return Unit.INSTANCE;
            }
            default: {
                EpgState epgState = (EpgState) data;
                long startTime2 = epgState.startTime;
                long endTime2 = epgState.endTime;
                // The list covers the channel from the state's start time to its end time. These
                // times are read when the task runs, not when it was built.
                List tmpList = ProgramListFactory.buildList((Channel) target, startTime2, endTime2);
                // The delay is always -1, so the else branch is never taken and the task is posted
                // to the main handler at once.
                long delay = Integer.valueOf(-1).longValue();
                EpgCacheTask epgCacheTask = new EpgCacheTask(epgState, (String) item, tmpList, index, (ChannelRowHolder) callback);
                if (delay <= 0L) {
                    AppGlobals.mainHandler.getValue().post(epgCacheTask);
                } else {
                    AppGlobals.mainHandler.getValue().postDelayed(epgCacheTask, delay);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public DescriptionTask(MediaTree mediaTree, int i, String str, String str2, MediaTree.LoadProgress loadProgress) {
        this.mode = 0;
        this.target = mediaTree;
        this.index = i;
        this.item = str;
        this.data = str2;
        this.callback = loadProgress;
    }

    public DescriptionTask(ShowDescriptionView showDescriptionView, Channel channel, EpgRecord epgRecord, TvProgram tvProgram, int i) {
        this.mode = 1;
        this.target = showDescriptionView;
        this.item = channel;
        this.data = epgRecord;
        this.callback = tvProgram;
        this.index = i;
    }

}
