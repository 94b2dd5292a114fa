package app.channel.actions;

/** What the device's build says about playback: the same flag the preview player's codec choice reads. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** True where the automatic codec choice stays at 0 instead of taking the default player (1). */
    public static boolean prefersVideoView() {
        return FeatureFlags.isFlagFive();
    }
}
