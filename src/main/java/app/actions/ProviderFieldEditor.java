package app.actions;

/**
 * Field editor of the provider edit screen; kinds as in FieldActionHandler (0 login, 1 password, 3 device id, any other the serial number).
 * The screen's onCreateView uses this name; the work is done by FieldActionHandler.
 */
public final class ProviderFieldEditor extends FieldActionHandler {
    public ProviderFieldEditor(int kind, ProviderEditFragment owner) {
        super(kind, owner);
    }
}
