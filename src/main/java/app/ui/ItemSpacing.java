package app.ui;

import app.tasks.DiskCache;

/** The cache file of one cached playlist, built from its id (TaskRunner kind 12). */
public final class ItemSpacing extends DiskCache.PlaylistCache {
    public ItemSpacing(int spacing) {
        super(spacing);
    }
}
