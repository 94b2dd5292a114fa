package app.activity;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

/**
 * The sample streams that the demonstration mode (Suppliers.enabled) plays in place of a channel's
 * own stream, picked by index within range. This build carries no sample streams: the list is
 * empty, range ends at 0, and MediaResolver's modulo by that end fails into its empty result.
 */
public final class StringUtils {
    public static final List<Uri> samples = new ArrayList<>();
    public static final IntRange range = new IntRange(0, samples.size());

    private StringUtils() {
    }

    /** The sample stream at index. */
    public static Uri uriFor(int index) {
        return samples.get(index);
    }
}
