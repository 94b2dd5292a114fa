/*
 * Orders ChannelGroup entries alphabetically by the label the picker dialog computes for each,
 * ignoring case: both labels are lowercased in the device's default locale and then compared with
 * Kotlin's compareValues.
 */
package app.actions;

import java.util.Comparator;
import java.util.Locale;
import app.epg.model.ChannelGroup;
import kotlin.comparisons.ComparisonsKt;

public final class ByNameComparator<T> implements Comparator {
    public final ChannelPickerDialog $names;

    public ByNameComparator(ChannelPickerDialog channelPickerDialog) {
        this.$names = channelPickerDialog;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ChannelPickerDialog channelPickerDialog = this.$names;
        String label = ChannelPickerDialog.itemLabel(channelPickerDialog, (ChannelGroup) obj);
        // Empty labels skip lowercasing and sort before any non-empty label, because an empty
        // string compares lowest.
        String lowerCase = label.length() != 0 ? label.toLowerCase(Locale.getDefault()) : label;
        String label2 = ChannelPickerDialog.itemLabel(channelPickerDialog, (ChannelGroup) obj2);
        return ComparisonsKt.compareValues(lowerCase, label2.length() != 0 ? label2.toLowerCase(Locale.getDefault()) : label2);
    }
}
