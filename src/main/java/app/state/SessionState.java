package app.state;

/**
 * The provider template load that is running, or null. While one runs, the provider edit screen
 * starts no other (ProviderEditFragment.startProviderLoad).
 */
public final class SessionState {
    public static volatile Object current;

    private SessionState() {
    }
}
