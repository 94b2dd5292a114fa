/*
 * Runs one of two actions for a MoviesFragment, chosen by type. Type 0 takes the history task's
 * series or movies list, depending on the fragment's seriesMode. It drops each item the history
 * task marks as excluded and posts a ShowItemsTask with the rest to the main handler. Any other
 * type just calls addRootItem on the fragment.
 */
package app.actions;

import android.os.Handler;

import java.util.ArrayList;

import app.epg.Dispatcher;
import app.playlist3.VodItem;
import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelFilterTask implements Function0 {
    public final int type;
    public final MoviesFragment owner;


    public ChannelFilterTask(MoviesFragment timeline, int code) {
        type = code;
        owner = timeline;
    }

    @Override
    public final Object invoke() {

        switch (type) {
            case 0:

                Iterable onDemandItems = owner.seriesMode ?
                        Dispatcher.historyTask.listSeries(false) :
                        Dispatcher.historyTask.listMovies(false);

                ArrayList filtered = new ArrayList();

                for (Object item : onDemandItems) {

                    VodItem vodItem = (VodItem) item;
                    if (!Dispatcher.historyTask.isExcluded(vodItem)) {
                        filtered.add(item);
                    }
                }

                // An empty result is passed on as null rather than as an empty list.
                if (filtered.isEmpty()) {
                    filtered = null;
                }

                // The delay is always -1, so the task is posted at once and never delayed.
                long delay = Integer.valueOf(-1).longValue();
                ShowItemsTask showItemsTask = new ShowItemsTask(owner, filtered);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(showItemsTask);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showItemsTask, delay);
                }

                break;

            case 1:

                owner.addRootItem();
                break;

            default:

                owner.addRootItem();
        }

        return Unit.INSTANCE;
    }
}
