package app.tasks;

/** A watch-history entry under the name the catalogue's history list uses; see HistoryEntry. */
public class ChannelEntry extends PendingItem {
    public ChannelEntry(String title, String episodeTitle, int episode, int season, int seasonNumber, int episodeNumber, int partNumber, String description, String imageUrl, String category) {
        super(title, episodeTitle, episode, season, seasonNumber, episodeNumber, partNumber, description, imageUrl, category);
    }
}
