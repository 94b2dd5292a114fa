package app.player;

import kotlin.Lazy;
import kotlin.LazyKt;

/** DASH facts the manifest helpers share: drm is the scheme id of the mp4 content protection. */
public final class DashInfo {
    public static final Lazy<String> drm = LazyKt.lazy(() -> "urn:mpeg:dash:mp4protection:2011");

    private DashInfo() {
    }
}
