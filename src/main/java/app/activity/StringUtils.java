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
    public static final app.ranges.NumberRange range = new app.ranges.NumberRange(0, samples.size());

    private StringUtils() {
    }

    /** The sample at index, or null outside the list (this build's list is empty). */
    public static Uri sampleOrNull(int index) {
        return index >= 0 && index < samples.size() ? samples.get(index) : null;
    }

    /** The samples as the description poster reads them: index to Uri, null outside the list. */
    public static final androidx.arch.core.util.Function<Integer, Uri> uriFunction = StringUtils::sampleOrNull;
    /** range under the name the description poster reads. */
    public static final IntRange uriRange = new IntRange(range.start, range.end);

    /** The sample stream at index. */
    public static Uri uriFor(int index) {
        return samples.get(index);
    }
}
