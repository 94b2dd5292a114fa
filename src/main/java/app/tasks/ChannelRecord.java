package app.tasks;

/** A watch-history entry as PlayerTask kind 1 reads it back; see HistoryEntry. */
public final class ChannelRecord extends ChannelEntry {
    public ChannelRecord(String title, String episodeTitle, int episode, int season, int seasonNumber, int episodeNumber, int partNumber, String description, String imageUrl, String category) {
        super(title, episodeTitle, episode, season, seasonNumber, episodeNumber, partNumber, description, imageUrl, category);
    }
}
