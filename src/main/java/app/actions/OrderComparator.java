/*
 * Provides several orderings picked by kind. Kind 0 compares strings, and kinds 1 and 2 compare
 * channels by display name, each ignoring case by lowering in the default locale. Any other kind
 * orders program entries by score.
 */
package app.actions;

import app.epg.model.Channel;
import app.epg2.ChannelEntries;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;
import java.util.Locale;

public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object objLeft, Object objRight) {
        String sDisplayName;
        String sL1;
        switch (this.kind) {
            case 0: {
                String str1 = (String) objLeft;
                // Lowering follows the device locale, so the resulting order can differ between
                // locales; empty strings are compared unchanged.
                if (str1.length() != 0) {
                    sL1 = str1.toLowerCase(Locale.getDefault());
                } else {
                    sL1 = str1;
                }
                String str2 = (String) objRight;
                if (str2.length() != 0) {
                    sDisplayName = str2.toLowerCase(Locale.getDefault());
                } else {
                    sDisplayName = str2;
                }
                return ComparisonsKt.compareValues(sL1, sDisplayName);
            }
            case 1: {
                String nameLeft = ((Channel) objLeft).getDisplayName();
                if (nameLeft.length() != 0) {
                    nameLeft = nameLeft.toLowerCase(Locale.getDefault());
                }
                String nameRight = ((Channel) objRight).getDisplayName();
                if (nameRight.length() != 0) {
                    nameRight = nameRight.toLowerCase(Locale.getDefault());
                }
                return ComparisonsKt.compareValues(nameLeft, nameRight);
            }
            // Uses the same rule as kind 1, so the two kinds give identical results.
            case 2: {
                String name1 = ((Channel) objLeft).getDisplayName();
                if (name1.length() != 0) {
                    name1 = name1.toLowerCase(Locale.getDefault());
                }
                String name2 = ((Channel) objRight).getDisplayName();
                if (name2.length() != 0) {
                    name2 = name2.toLowerCase(Locale.getDefault());
                }
                return ComparisonsKt.compareValues(name1, name2);
            }
            // The arguments are swapped: scores 3 and 7 give compareValues(7, 3) > 0, so the entry
            // scoring 7 comes first.
            default:
                // Descending by score
                return ComparisonsKt.compareValues(((ChannelEntries.ProgramEntry) objRight).getScore(), ((ChannelEntries.ProgramEntry) objLeft).getScore());
        }
    }
}
