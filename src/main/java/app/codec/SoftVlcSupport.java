package app.codec;

/** vlc.SoftVlcSupport under the package the channel preview imports it from. */
public final class SoftVlcSupport extends vlc.SoftVlcSupport {
    private SoftVlcSupport() {}
}
