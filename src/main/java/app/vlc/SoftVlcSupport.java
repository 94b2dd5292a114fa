package app.vlc;

/** vlc.SoftVlcSupport under the package the PIP controller imports it from. */
public final class SoftVlcSupport extends vlc.SoftVlcSupport {
    private SoftVlcSupport() {}
}
