package app.epg2;

/**
 * The guide-load state the provider picker builds to ask which guide sources a playlist has: an
 * EpgLoadState made with the given flag, whose id counter numbers the sources found.
 */
public final class EpgFilter {

    public final EpgLoadState state;

    public EpgFilter(boolean enabled) {
        this.state = new EpgLoadState(enabled);
    }
}
