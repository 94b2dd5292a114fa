package app.tasks;

/**
 * A watch-history entry as the history filter reads it back from "vsgst" (see HistoryEntry);
 * ChannelEntry, and so every entry the history list and its reader build, is one.
 */
public class PendingItem extends HistoryEntry {
    public PendingItem(String title, String episodeTitle, int episode, int season, int seasonNumber, int episodeNumber, int partNumber, String description, String imageUrl, String category) {
        super(title, episodeTitle, episode, season, seasonNumber, episodeNumber, partNumber, description, imageUrl, category);
    }
}
