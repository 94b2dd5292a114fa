/*
 * Shows an action sheet with one fixed entry at the top, followed by one entry for each string in
 * a set. The entries appear in sorted order, and each has its first character title-cased. Picking
 * the fixed entry runs a TaskRunner bound to the fragment. Picking any other entry runs an
 * ActionTask that gets the raw, unformatted value. Any exception while building or showing the
 * sheet is logged rather than thrown.
 */
package app.actions;

import app.dialog.ActionSheet;
import app.extras.TaskRunner;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

public final class FolderListBuilder implements Runnable {
	public final BrowseScreen2 fragment;
	public final Set items;

	public FolderListBuilder(BrowseScreen2 fragment, LinkedHashSet items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void run() {
		androidx.fragment.app.Fragment fragment;
		fragment = this.fragment;
		try {
			ActionSheet actionSheet;
			actionSheet = new ActionSheet(6, null, BaseApplication.app.getString(2131951773), false);
			ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951776), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new TaskRunner(1, fragment), 65534);
			// The values are copied to a list and sorted in natural string order, so the set's
			// insertion order does not affect the display order.
			for (String value : (List<String>) CollectionsKt.sorted(CollectionsKt.toList(this.items))) {
				String title;
				// Empty values skip capitalization, because charAt(0) would throw on them; they
				// are shown as-is. Only a lowercase first character is changed, so "news" becomes
				// "News" while "3sat" and "News" stay the same.
				if (value.length() > 0) {
					StringBuilder sb;
					sb = new StringBuilder();
					char c;
					c = value.charAt(0);
					// capitalize the first character
					title = sb.append(Character.isLowerCase(c) ? (Object) CharsKt.titlecase(c, Locale.getDefault()) : (Object) String.valueOf(c)).append(value.substring(1)).toString();
				} else {
					title = value;
				}
				// The action receives the original value, not the capitalized title, so lookups
				// still match the stored string.
				ActionSheet.addItem$default(actionSheet, title, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new ActionTask(fragment, value, 0), 65534);
			}
			// requireActivity throws if the fragment is detached; that exception lands in the
			// catch below and is logged.
			actionSheet.show(fragment.requireActivity());
		}
		catch (Exception e) {
			AppGlobals.logError(e, null);
		}
	}
}
