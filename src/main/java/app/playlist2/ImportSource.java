package app.playlist2;

/**
 * Source of a playlist the user imported under the "_ms" provider: the playlist link is the
 * entry's URL (ProviderFunction kind 0).
 */
public final class ImportSource extends PlaylistSource {
    public ImportSource() {
        super(null, null, null, null, 15);
    }
}
