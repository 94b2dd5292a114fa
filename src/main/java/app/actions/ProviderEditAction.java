package app.actions;

/**
 * Edit action of the provider edit screen; modes as in ViewUpdater (0 toggles the enabled icon, 1 edits the token/MAC, any other device_id2).
 * The screen's onCreateView uses this name; the work is done by ViewUpdater.
 */
public final class ProviderEditAction extends ViewUpdater {
    public ProviderEditAction(int kind, ProviderEditFragment owner) {
        super(kind, owner);
    }
}
