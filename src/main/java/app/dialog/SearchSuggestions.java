/*
 * Drives a search-as-you-type view over named items held as pairs whose first value is the name.
 * Each updateSuggestions() call reads the text of queryView and keeps items whose names start with
 * it, ignoring case. It fills listAdapter with their names when the query is not blank and
 * gridAdapter with the possible next characters, then focuses the grid, or the list if the grid is
 * empty. With auto-completion on, a single possible next character is appended to the query and
 * the update repeats. The views and adapters are not set here and must be assigned before the
 * first update.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.actions.FocusUpdater;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import mapper.KeyMapper;

public final class SearchSuggestions {

    public ArrayAdapter<String> gridAdapter;
    public final List<Pair<String, Object>> items;
    /**
     * Upper bound on the number of names put in the list adapter.
     */
    public final int maxItems;
    public final Function1<Object, Unit> onResult;
    public final boolean ignoreCase = true;
    public ArrayAdapter<String> listAdapter;
    public ListView listView;
    public GridView gridView;
    public TextView queryView;

    public SearchSuggestions(List items, FocusUpdater onResult, String initial) {
        this.items = items;
        this.onResult = onResult;
        this.maxItems = 20;
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateSuggestions(boolean z) {
        TextView textView;
        TextView textView2 = this.queryView;
        if (textView2 == null) {
            textView2 = null;
        }
        final String valueOf = textView2.getText().toString();
        List iterable = this.items;
        // An empty query keeps every item.
        if (valueOf.length() != 0) {
            final ArrayList arrayList = new ArrayList();
            final Iterator it = iterable.iterator();
            while (it.hasNext()) {
                final Object next = it.next();
                boolean matches;
                // ignoreCase is fixed at true, so matching is always a case-insensitive prefix
                // test.
                if (this.ignoreCase) {
                    matches = StringsKt.startsWith((String) ((Pair) next).getFirst(), valueOf, true);
                } else {
                    if (this.ignoreCase) {
                        throw new NoWhenBranchMatchedException();
                    }
                    matches = StringsKt.contains((CharSequence) ((Pair) next).getFirst(), valueOf, true);
                }
                if (matches) {
                    arrayList.add(next);
                }
            }
            iterable = arrayList;
        }
        // Keeps names longer than the query and maps each to its next character; for example,
        // query "ne" over "News", "Net" and "ne" yields "w" and "t", while "ne" itself gives
        // nothing.
        Sequence map = SequencesKt.mapNotNull(SequencesKt.filter(new KeyMapper(2, iterable), new NameLengthFilter(valueOf, 0)), new PrefixStripper(valueOf));
        final ArrayList arrayList2 = new ArrayList();
        final Iterator it2 = SequencesKt.distinct(map).iterator();
        while (it2.hasNext()) {
            arrayList2.add(it2.next());
        }
        // Candidates are sorted so the grid lists characters in order; for example, "w", "t"
        // becomes "t", "w".
        if (arrayList2.size() > 1) {
            Collections.sort(arrayList2);
        }
        final Iterator it3 = arrayList2.iterator();
        List singletonList;
        // Copies the candidates into an empty, single or full list; the single case is what allows
        // auto-completion below.
        if (!it3.hasNext()) {
            singletonList = EmptyList.INSTANCE;
        } else {
            Object next2 = it3.next();
            if (!it3.hasNext()) {
                singletonList = Collections.singletonList(next2);
            } else {
                final ArrayList arrayList3 = new ArrayList();
                arrayList3.add(next2);
                while (it3.hasNext()) {
                    arrayList3.add(it3.next());
                }
                singletonList = arrayList3;
            }
        }
        // Example: query "ne" with only "News" and "Newt" gives the single character "w". No name
        // equals "ne", so the text becomes "new" and completion runs again. Each pass lengthens
        // the query, so this ends once names branch, one equals the query (case ignored), or none is
        // longer.
        if (z && singletonList.size() == 1) {
            final List iterable2 = iterable;
            final boolean b = iterable2 instanceof Collection && iterable2.isEmpty();
            boolean b2 = true;
            if (!b) {
                final Iterator iterator2 = iterable2.iterator();
                while (iterator2.hasNext()) {
                    if (StringsKt.equals((String) ((Pair) iterator2.next()).getFirst(), valueOf, this.ignoreCase)) {
                        b2 = false;
                        break;
                    }
                }
            }
            if (b2) {
                TextView textView3 = this.queryView;
                textView = ((textView3 != null) ? textView3 : null);
                textView.setText((valueOf + singletonList.get(0)));
                // This pass returns right after the recursive call, so only the last pass fills
                // the adapters and moves focus.
                updateSuggestions(z);
                return;
            }
        }
        ArrayAdapter<String> listAdapter = this.listAdapter;
        if (listAdapter == null) {
            listAdapter = null;
        }
        listAdapter.clear();
        // A blank query, such as a single space, leaves the list empty while the grid is still
        // filled.
        if (!StringsKt.isBlank((CharSequence) valueOf)) {
            ArrayAdapter<String> listAdapter2 = this.listAdapter;
            if (listAdapter2 == null) {
                listAdapter2 = null;
            }
            final List names = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            final Iterator it4 = iterable.iterator();
            while (it4.hasNext()) {
                names.add((String) ((Pair) it4.next()).getFirst());
            }
            // Duplicate names are dropped before the first maxItems (20) are taken.
            listAdapter2.addAll((Collection) CollectionsKt.take(CollectionsKt.distinct(names), this.maxItems));
        }
        ArrayAdapter<String> gridAdapter = this.gridAdapter;
        if (gridAdapter == null) {
            gridAdapter = null;
        }
        gridAdapter.clear();
        ArrayAdapter<String> gridAdapter3 = this.gridAdapter;
        if (gridAdapter3 == null) {
            gridAdapter3 = null;
        }
        final List names2 = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(singletonList, 10));
        for (String s : (List<String>) singletonList) {
            // A space candidate is shown as "(  )" so that its cell is not blank.
            if (Intrinsics.areEqual(s, " ")) {
                s = "(  )";
            }
            names2.add(s);
        }
        gridAdapter3.addAll((Collection) names2);
        View focusView;
        final ArrayAdapter<String> gridAdapter5 = this.gridAdapter;
        // The grid takes focus first, and the return keeps the list from taking focus instead.
        if (((gridAdapter5 == null) ? null : gridAdapter5).getCount() > 0) {
            final View gridView = this.gridView;
            if (gridView == null) {
                focusView = null;
            }
            else {
                focusView = gridView;
            }
            focusView.requestFocus();
                return;
        }
        final ArrayAdapter<String> listAdapter4 = this.listAdapter;
        if (((listAdapter4 == null) ? null : listAdapter4).getCount() > 0) {
            final View listView = this.listView;
            if (listView == null) {
                focusView = null;
            }
            else {
                focusView = listView;
            }
            focusView.requestFocus();
        }
    }
}
