package app.actions;

/**
 * Click handler of the provider edit screen; modes as in FormSubmitClickListener (0 saves the form, any other reveals the device fields).
 * The screen's onCreateView uses this name; the work is done by FormSubmitClickListener.
 */
public final class ProviderEditClickHandler extends FormSubmitClickListener {
    public ProviderEditClickHandler(int kind, ProviderEditFragment owner) {
        super(kind, owner);
    }
}
