/*
 * Orders search results by display text: a Channel's displayName, a TvProgram's display title or a
 * VodItem's info title.
 */
package app.dialog;

import java.util.Comparator;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import kotlin.comparisons.ComparisonsKt;
import app.playlist3.VodItem;

public final class TitleComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        String channelsLoader = null;
        String name = left instanceof Channel ? ((Channel) left).displayName : left instanceof TvProgram ? ((TvProgram) left).getDisplayTitle() : left instanceof VodItem ? ((VodItem) left).info.getTitle() : null;
        if (right instanceof Channel) {
            channelsLoader = ((Channel) right).displayName;
        } else if (right instanceof TvProgram) {
            channelsLoader = ((TvProgram) right).getDisplayTitle();
        } else if (right instanceof VodItem) {
            channelsLoader = ((VodItem) right).info.getTitle();
        }
        // compareValues puts null before any string, so objects of other types sort first. Strings
        // compare case-sensitively, so "BBC" sorts before "alpha".
        return ComparisonsKt.compareValues(name, channelsLoader);
    }
}
