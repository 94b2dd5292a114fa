package app.actions;

/**
 * Click listener of the provider edit screen; kinds as in ClickHandler (0 name, 1 comment/URL, 2 store dialog, any other closes with RESULT_OK).
 * The screen's onCreateView uses this name; the work is done by ClickHandler.
 */
public final class ProviderEditClickListener extends ClickHandler {
    public ProviderEditClickListener(int kind, ProviderEditFragment owner) {
        super(kind, owner);
    }
}
