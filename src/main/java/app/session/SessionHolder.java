package app.session;

/**
 * The account session the app is signed in with, if any. The source dialog offers the online
 * sources only while there is none. Nothing in these sources signs in, so it stays null.
 */
public final class SessionHolder {
    public static volatile Object current;

    private SessionHolder() {
    }
}
