package app.epg;

/**
 * One entry of the VOD watch history: the episode's title, its numbering and what the history
 * row shows (description, image, category).
 */
public final class ChannelEntry {
    public final String title;
    public final String episodeTitle;
    public final int episode;
    public final int season;
    public final int seasonNumber;
    public final int episodeNumber;
    public final int partNumber;
    public final String description;
    public final String imageUrl;
    public final String category;

    public ChannelEntry(String title, String episodeTitle, int episode, int season, int seasonNumber, int episodeNumber,
                        int partNumber, String description, String imageUrl, String category) {
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.episode = episode;
        this.season = season;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.partNumber = partNumber;
        this.description = description;
        this.imageUrl = imageUrl;
        this.category = category;
    }
}
