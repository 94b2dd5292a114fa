/*
 * Orders ChannelGroup entries alphabetically by the label that ChannelPickerDialog.itemLabel gives
 * them, lower-cased in the default locale. Mode 0 and every other mode compute the same
 * comparison, so the mode value does not change the order.
 */
package app.actions;

import java.util.Comparator;
import java.util.Locale;

import app.epg.model.ChannelGroup;
import kotlin.comparisons.ComparisonsKt;

public final class LabelComparator implements Comparator {

    public final int mode;
    public final ChannelPickerDialog owner;

    public LabelComparator(ChannelPickerDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final int compare(Object obj, Object obj2) {
        String str;
        String str2;
        String str3;
        String str4;
        switch (this.mode) {
            case 0:
                ChannelPickerDialog outer2 = this.owner;
                String itemLabel = ChannelPickerDialog.itemLabel(outer2, (ChannelGroup) obj);
                // Empty labels skip toLowerCase. An empty label sorts before any non-empty one.
                if (itemLabel.length() == 0) {
                    str = itemLabel;
                } else {
                    str = itemLabel.toLowerCase(Locale.getDefault());
                }
                String itemLabel2 = ChannelPickerDialog.itemLabel(outer2, (ChannelGroup) obj2);
                if (itemLabel2.length() == 0) {
                    str2 = itemLabel2;
                } else {
                    str2 = itemLabel2.toLowerCase(Locale.getDefault());
                }
                return ComparisonsKt.compareValues(str, str2);
            default:
                ChannelPickerDialog outer = this.owner;
                String itemLabel3 = ChannelPickerDialog.itemLabel(outer, (ChannelGroup) obj);
                if (itemLabel3.length() == 0) {
                    str3 = itemLabel3;
                } else {
                    str3 = itemLabel3.toLowerCase(Locale.getDefault());
                }
                String itemLabel4 = ChannelPickerDialog.itemLabel(outer, (ChannelGroup) obj2);
                if (itemLabel4.length() == 0) {
                    str4 = itemLabel4;
                } else {
                    str4 = itemLabel4.toLowerCase(Locale.getDefault());
                }
                return ComparisonsKt.compareValues(str3, str4);
        }
    }
}
