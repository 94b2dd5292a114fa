package app.ui.actions;

/** The build's feature flags as the device line names them: FlagsState, printed after the flavour. */
public final class BuildVariant {
    public static final FlagsState INSTANCE = FlagsState.INSTANCE;

    private BuildVariant() {
    }
}
