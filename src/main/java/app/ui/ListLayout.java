package app.ui;

/**
 * The playlist a cached source lists (TaskRunner kind 12): spacing is the playlist id that names
 * its cache file.
 */
public final class ListLayout {
    public final int spacing;

    public ListLayout(int spacing) {
        this.spacing = spacing;
    }
}
