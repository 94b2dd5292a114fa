package app.archive;

import app.cast.PlaylistStore;

/** The archive (catch-up) module: supported while a playlist entry is enabled, as the other archive items check. */
public final class ArchiveModule {
    public static final ArchiveModule INSTANCE = new ArchiveModule();

    public static boolean isSupported() {
        return PlaylistStore.hasEnabledEntry();
    }
}
