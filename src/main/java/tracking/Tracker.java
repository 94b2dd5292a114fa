package tracking;

/**
 * Stand-in for the usage tracking of playlist addresses: the sources report each stream (kind 6),
 * catchup (kind 4) and guide (kind 3) address they hand out, with the channel, the catchup start
 * and the guide channel. Nothing is recorded or sent.
 */
public final class Tracker {

    private Tracker() {
    }

    public static void track(Object channel, Integer startTime, Object guideChannel, int kind) {
    }
}
