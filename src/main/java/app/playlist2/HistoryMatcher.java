package app.playlist2;

import app.playlist3.VodItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Visits the library's items and groups those whose title is in the watch history, by title, so
 * the history can be matched back to loaded items. With hideAdult, adult items are left out.
 */
public final class HistoryMatcher implements Function1<Object, Unit> {
    public final boolean hideAdult;
    public final Set titles;
    public final Map matches;

    public HistoryMatcher(boolean hideAdult, Set titles, Map matches) {
        this.hideAdult = hideAdult;
        this.titles = titles;
        this.matches = matches;
    }

    @Override
    public Unit invoke(Object obj) {
        VodItem item = (VodItem) obj;
        if (hideAdult && Boolean.TRUE.equals(item.isAdult)) {
            return Unit.INSTANCE;
        }
        String title = item.info.getTitle();
        if (title != null && titles.contains(title)) {
            ArrayList list = (ArrayList) matches.get(title);
            if (list == null) {
                list = new ArrayList();
                matches.put(title, list);
            }
            list.add(item);
        }
        return Unit.INSTANCE;
    }
}
