package settings;

/** How a VOD list is sorted; with playableFirst, playable items go before folders. */
public class SortSettings {
    public boolean playableFirst;
}
