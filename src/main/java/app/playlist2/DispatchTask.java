package app.playlist2;

import androidx.emoji2.text.EmojiCompatInitializer;

// left out: ExoPlayer (MediaSourceEventListener/AnalyticsCollector/AudioRendererEventListener/DrmSessionEventListener dispatch, decoder pool) code merged by R8, unreachable from the app (README)
/*
import app.analytics.EventCollector;
import app.audio.AudioEventListener;
*/
import kotlin.Pair;
import kotlin.collections.MapsKt;
// left out: ExoPlayer (MediaSourceEventListener/AnalyticsCollector/AudioRendererEventListener/DrmSessionEventListener dispatch, decoder pool) code merged by R8, unreachable from the app (README)
/*
import app.concurrent.ValueHolder;
import app.decoder.ReuseDecision;
import app.drm.SessionEventListener;
import app.immutable.FixedList;
import app.immutable.RegularFixedList;
import app.player.MediaFormat;
import app.player.Player;
import app.player.PlayerEvents;
import app.pool.PooledObject;
import app.request.Request;
import app.source.LoadData;
import app.source.Source;
import app.source.SourceEventListener;
import app.upnp.LoadTask;
*/

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several deferred actions chosen by kind. The three fields are cast to the types that
 * kind expects, so a mismatched constructor call fails with ClassCastException only when run
 * executes.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object payload;

    /**
     * The kind must match the case in run whose casts fit these three objects. Any kind not listed
     * falls to the default session-error path.
     */
    public DispatchTask(Object owner, Object callback, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object callback = this.callback;
        Object owner = this.owner;
        switch (kind) {
            // Requests the full channel list. The ItemCollector is given the owner and the
            // callback and payload lists, so results land in those lists.
            case 0:

                ((Action) owner).portalClient.getValue().fetch(MapsKt.mapOf(
                        new Pair("type", "itv"), new Pair("action", "get_all_channels")), true, true, false,
                        new CollectorCallback(new ItemCollector(
                                (Action) owner, (List) callback, (ArrayList) payload, 1), 1));
                return;
            // left out: ExoPlayer (MediaSourceEventListener/AnalyticsCollector/AudioRendererEventListener/DrmSessionEventListener dispatch, decoder pool) code merged by R8, unreachable from the app (README)
            /*
            case 1:

                // Window index and period id are read from the dispatcher when the task runs, not
                // when it is built.
                int windowIndex = ((SourceEventListener.Dispatcher) owner).windowIndex;
                Source.PeriodId periodId = ((SourceEventListener.Dispatcher) owner).periodId;
                ((SourceEventListener) callback).onDownstreamFormatChanged(windowIndex, periodId, (LoadData) payload);
                return;
            case 5:

                Request request = (Request) callback;
                PooledObject pooled = (PooledObject) payload;
                LoadTask task = (LoadTask) owner;
                // The finally block makes onFinished and the release run even when process throws.
                // Release comes after the callback, so the callback still gets a live pooled
                // object.
                try {

                    task.process(request, pooled);

                } finally {
                    task.callbacks.onFinished(request, pooled);
                    PooledObject.release(pooled);

                }
                return;
            case 6:

                PlayerEvents events = (PlayerEvents) owner;
                // The builder is built once; periods holds a copy of the result.
                RegularFixedList built = ((FixedList.Builder) callback).build();
                EventCollector collector = events.collector;
                Player player = collector.player;
                EventCollector.PeriodQueue tracker = collector.periodQueue;
                tracker.periods = FixedList.copyOf(built);
                // An empty list leaves the previous playing and reading periods in place.
                if (!built.isEmpty()) {
                    tracker.playingPeriod = (Source.PeriodId) built.get(0);
                    tracker.readingPeriod = (Source.PeriodId) payload;
                }
                // The current period is only computed when unset, and it uses the periods and
                // playing period just stored.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = EventCollector.PeriodQueue.findCurrentPeriod(player, tracker.periods,
                            tracker.playingPeriod, tracker.period);
                }
                // Timelines are refreshed last, after the period fields are final.
                tracker.updateTimelines(player.getTimeline());
                return;
            case 7:

                ((AudioEventListener.Dispatcher) owner).getClass();
                AudioEventListener audioListener = ((AudioEventListener.Dispatcher) owner).listener;
                audioListener.onInputFormatChanged((MediaFormat) callback, (ReuseDecision) payload);
                return;
            // Every kind other than 0 to 7 is treated as a session error.
            default:

                int index = ((SessionEventListener.Dispatcher) owner).windowIndex;
                Source.PeriodId sessionPeriodId = ((SessionEventListener.Dispatcher) owner).periodId;
                ((SessionEventListener) callback).onSessionError(index, sessionPeriodId, (Exception) payload);
                return;
            */
        }
    }
}
