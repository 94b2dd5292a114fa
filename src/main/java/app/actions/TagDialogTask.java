/*
 * Builds and shows a sheet for choosing a tag, which filters the poster grid. The first entry
 * restores all items through SetRootItemsTask. Each tag then follows in sorted order with its
 * first letter title-cased, and picking one runs FilterByTagTask with the tag unchanged. Any
 * exception, including one from a missing application context, is logged, and no sheet is shown.
 */
package app.actions;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.core.AppGlobals;
import app.dialog.ActionSheet;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

public final class TagDialogTask implements Runnable {
    public final MoviesFragment fragment;
    public final Set<String> tags;
    public final MoviesFragment.MovieListHolder holder;

    /** For a tag set of another Set type: its tags in iteration order. */
    public TagDialogTask(MoviesFragment fragment, java.util.Set<String> set, MoviesFragment.MovieListHolder holder) {
        // The copy keeps the source's iteration order and its duplicates removal. Display order
        // does not depend on it, because run sorts the tags.
        this(fragment, new LinkedHashSet<String>(set), holder);
    }

    public TagDialogTask(MoviesFragment fragment, LinkedHashSet<String> set, MoviesFragment.MovieListHolder holder) {
        this.fragment = fragment;
        this.tags = set;
        this.holder = holder;
    }

    @Override
    public final void run() {
        MoviesFragment.MovieListHolder holder = this.holder;
        MoviesFragment fragment = this.fragment;
        try {
            Context context = BaseApplication.instance;
            ActionSheet sheet = new ActionSheet(6, null, (
                    (context == null) ? null : context).getString(R.string.categories)
                    , false);
            Context context1 = BaseApplication.instance;
            Context context2 = (
                    (context1 == null) ? null : context1);
            //noinspection ConstantConditions
            String s = context2.getString(R.string.allTags);
            ActionSheet.addItem(sheet, s, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new SetRootItemsTask(holder, fragment), 65534);
            // Sorting uses plain String order, which is case-sensitive, so ["drama", "Action",
            // "comedy"] becomes "Action", "comedy", "drama". Tags that differ only in case, such
            // as "drama" and "Drama", stay as two entries, and both show as "Drama".
            List lst = CollectionsKt.toList(this.tags);

            List<String> sortedTags = (List<String>) CollectionsKt.sorted(lst);
            for (String tag : sortedTags) {
                String capitalized;
                // Show the tag with its first letter in title case
                if (tag.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = tag.charAt(0);
                    // Only a lowercase first letter is changed, using titlecase in the default
                    // locale. Letters that are already upper case and non-letters are kept
                    // unchanged.
                    capitalized = builder.append(Character.isLowerCase(first) ? (Object) CharsKt.titlecase(first, Locale.getDefault()) : (Object) String.valueOf(first)).append(tag.substring(1)).toString();
                } else {
                    capitalized = tag;
                }
                String item_name = capitalized;
                // The filter gets the original tag, not the capitalized label. Matching ignores
                // case anyway.
                ActionSheet.addItem(sheet, item_name, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new FilterByTagTask(holder, fragment, tag), 65534);
            }

            sheet.show(fragment.requireActivity());
        } catch (Exception ex) {
            AppGlobals.logException(ex, null);
        }
    }
}
