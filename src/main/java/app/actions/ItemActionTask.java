/*
 * Runs one of five actions on a VodItem, chosen by mode: toggle its pinned state, schedule a
 * BackgroundTask for it, remove it from favorites, add it to favorites, or append it to the watch
 * history. Each action either works on the shared MediaTree in Dispatcher.historyTask or hands
 * work to Dispatcher.scheduleDefault, and invoke returns Unit.
 */
package app.actions;

import app.epg.BackgroundTask;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.playlist3.VodItem;
import app.tasks.BatchJob;
import app.tasks.HistoryEntry;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import epg2.EpgRecord;

import java.util.ArrayList;
import java.util.List;

public final class ItemActionTask implements Function0 {
    /**
     * 0 toggles pinned, 1 schedules, 2 removes the favorite, 3 adds it, and any other value
     * records history.
     */
    public final int mode;
    public final VodItem item;

    public ItemActionTask(VodItem item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    private void togglePinned() {
        MediaTree tree = Dispatcher.historyTask;
        // Reads the current state and writes its opposite, so two calls restore the original
        // state.
        tree.setPinned(item, !tree.isPinned(item));
    }

    private void scheduleBackground() {
        Dispatcher.scheduleDefault(new BackgroundTask(this.item, 0));
    }

    private void removeFavorite() {
        Dispatcher.historyTask.removeFavorite(this.item);
    }

    private void addFavorite() {
        Dispatcher.historyTask.addFavorite(this.item);
    }

    private void addToHistory() {
        MediaTree tree = Dispatcher.historyTask;
        // Builds a new list instead of mutating the existing one; the tree then points to the new
        // list, which is also the one handed to the BatchJob.
        List list = CollectionsKt.toList(tree.history);
        ArrayList history = new ArrayList<>(list);
        VodItem item = this.item;
        int season = item.season;
        int episode = item.episode;
        EpgRecord info = item.info;
        String title = info.title;
        int episodeNumber = info.episodeNumber;
        int partNumber = info.partNumber;
        int episodeTitle = info.seasonNumber;
        String seasonNumber = info.episodeTitle;
        String description = item.description;
        String imageUrl = item.imageUrl;
        String category = info.category;
        // The entry copies the item's fields as they are now, and there is no duplicate check, so
        // recording the same item twice adds two entries.
        history.add(new HistoryEntry(title, seasonNumber, season, episode, episodeNumber, partNumber, episodeTitle, description, imageUrl, category));
        tree.history = history;
        Dispatcher.scheduleDefault(new BatchJob(1, history));
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.togglePinned();
                return Unit.INSTANCE;
            case 1:
                this.scheduleBackground();
                return Unit.INSTANCE;
            case 2:
                this.removeFavorite();
                return Unit.INSTANCE;
            case 3:
                this.addFavorite();
                return Unit.INSTANCE;
            default:
                this.addToHistory();
                return Unit.INSTANCE;
        }
    }
}
