/*
 * Orders VodItem values by info.title, compared case-insensitively through default-locale
 * lowercasing; listChildren uses it to sort streamers.
 */
package app.playlist2;

import app.playlist3.VodItem;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Locale;

public final class TitleComparator<T> implements Comparator {

    @Override
    public final int compare(Object p0, Object p1) {
        String strAs, strBs;
        int i;
        strAs = ((VodItem) p0).info.title;
        if (strAs.length() != 0) {
            strAs = strAs.toLowerCase(Locale.getDefault());
        }
        strBs = ((VodItem) p1).info.title;
        if (strBs.length() != 0) {
            strBs = strBs.toLowerCase(Locale.getDefault());
        }
        // Lowercasing first means titles differing only by letter case compare as equal.
        i = ComparisonsKt.compareValues(strAs, strBs);
        return i;
    }
}
