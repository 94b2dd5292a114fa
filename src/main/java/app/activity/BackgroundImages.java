package app.activity;

import app.images.UriSource;
import kotlin.ranges.IntRange;

/**
 * The images the player's debug view cycles through in demonstration mode (Suppliers.enabled):
 * the same samples as StringUtils, by index within range.
 */
public final class BackgroundImages {
    public static final UriSource source = StringUtils::sampleOrNull;
    public static final IntRange range = StringUtils.uriRange;

    private BackgroundImages() {
    }
}
