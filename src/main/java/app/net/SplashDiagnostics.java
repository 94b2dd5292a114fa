package app.net;

/** The clock correction (AppGlobals.timeOffset) as the device diagnostics read it; set together with it. */
public final class SplashDiagnostics {
    public static volatile long clockOffset;

    private SplashDiagnostics() {
    }
}
