package app.tasks;

/**
 * One entry of the catalogue's watch history ("vsgst"): the episode's title and episode title,
 * the item's sort position (VodItem.episode) and playlist (VodItem.season), the season, episode
 * and part numbers of its details, description, image and category. SwitchedAction kind 3 writes
 * one and PlayerTask kind 1 reads one back.
 * The other callers know the fields under other names, kept here as aliases: key and sortIndex
 * (episode), position and playlistId (season), name (title), number (seasonNumber), subNumber
 * (episodeNumber), flags (partNumber), logo and subtitle (episodeTitle), epgId (description),
 * group and icon (imageUrl), url and extra (category). ChannelEntry and ChannelRecord are the same
 * entry under the names the history list and the reader use.
 */
public class HistoryEntry {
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

    public final int key;
    public final int position;
    public final String name;
    public final int number;
    public final int subNumber;
    public final int flags;
    public final String logo;
    public final String epgId;
    public final String group;
    public final String url;
    public final int sortIndex;
    public final int playlistId;
    public final String subtitle;
    public final String icon;
    public final String extra;

    public HistoryEntry(String title, String episodeTitle, int episode, int season, int seasonNumber, int episodeNumber, int partNumber, String description, String imageUrl, String category) {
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
        this.key = episode;
        this.position = season;
        this.name = title;
        this.number = seasonNumber;
        this.subNumber = episodeNumber;
        this.flags = partNumber;
        this.logo = episodeTitle;
        this.epgId = description;
        this.group = imageUrl;
        this.url = category;
        this.sortIndex = episode;
        this.playlistId = season;
        this.subtitle = episodeTitle;
        this.icon = imageUrl;
        this.extra = category;
    }
}
