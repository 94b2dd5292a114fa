package app.epg;

/** Thrown by MaintenanceTask mode 2 after cleaning up: the run ends here. */
public final class ExitRequest extends RuntimeException {

    public ExitRequest() {
        super("exit requested");
    }
}
