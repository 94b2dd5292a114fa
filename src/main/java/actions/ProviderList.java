package actions;

import java.util.Comparator;

import app.cast.Provider;

/** The provider list as the playlist screens show it. */
public final class ProviderList {

    private ProviderList() {
    }

    /** Providers by their shown name, ignoring case. */
    public static final class NameComparator<T> implements Comparator<T> {
        @Override
        public int compare(T a, T b) {
            return ((Provider) a).getDisplayName().compareToIgnoreCase(((Provider) b).getDisplayName());
        }
    }
}
