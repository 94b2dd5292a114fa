package app.menu;

import app.storage.Flag;

/** The playlist page's flag-bound item: a guess, the playlist filter-script flag (filter/js). */
public final class StoredOptions {
    public static final Flag DEFAULT_OPTION = PrefKeys.filterJs;
}
