package app.debug;

/**
 * The running debug session, if any. The player shows host-resolution errors in a short form
 * while one exists; nothing in this build starts one, so it stays null.
 */
public final class DebugSession {
    private DebugSession() {}

    public static volatile Object active;
}
