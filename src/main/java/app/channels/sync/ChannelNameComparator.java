/*
 * Sorts Channel objects by display name without regard to case, lower-casing non-empty names with
 * the default locale before compareValues compares the strings in natural order. fetchChannels
 * uses it for its optional name sort.
 */
package app.channels.sync;

import app.epg.model.Channel;

import java.util.Comparator;
import java.util.Locale;
import kotlin.comparisons.ComparisonsKt;

public final class ChannelNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((Channel) obj).displayName;
        String string = str.length() != 0 ? str.toLowerCase(Locale.getDefault()) : str;
        String str2 = ((Channel) obj2).displayName;
        return ComparisonsKt.compareValues(string, str2.length() != 0 ? str2.toLowerCase(Locale.getDefault()) : str2);
    }
}
