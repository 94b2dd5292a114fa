/*
 * Click handler for a suggestion grid: it appends part of the tapped entry to the query field and
 * then refreshes the suggestions.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import kotlin.text.StringsKt;

public final class SuggestionClickListener
        implements AdapterView.OnItemClickListener {
    public final SearchSuggestions owner;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        SearchSuggestions owner = this.owner;
        ArrayAdapter<String> adapter = owner.gridAdapter;

        String text = (adapter == null ? null : adapter).getItem(position);
        if (text == null) {
            text = "";
        }
        // Takes only the entry's second character when it has two or more characters, else the
        // whole entry. Example: "ab" appends "b", "a" appends "a", and a null entry appends
        // nothing.
        String suffix = text.length() > 1
                ? StringsKt.take(text.substring(1), 1)
                : text;

        TextView input = owner.queryView;
        (input == null ? null : input).setText((input != null ? input : null).getText() + suffix);
        owner.updateSuggestions(true);
    }

    public SuggestionClickListener(SearchSuggestions owner) {
        this.owner = owner;
    }
}
