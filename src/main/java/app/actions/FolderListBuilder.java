package app.actions;

import app.dialog.ActionSheet;
import app.extras.TaskRunner;
import app.util.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Builds a sheet with one fixed first row followed by one row per item. The LinkedHashSet keeps
 * items unique and in insertion order.
 */
public final class FolderListBuilder implements Runnable {
	public final VodFragment fragment;
	public final Set items;

	public FolderListBuilder(VodFragment fragment, LinkedHashSet items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public final void run() {
		androidx.fragment.app.k_2 fragment;
		fragment = this.fragment;
		try {
			ActionSheet actionSheet;
			actionSheet = new ActionSheet(6, null, BaseApplication.app.getString(2131951773), false);
			ActionSheet.addItem$default(actionSheet, BaseApplication.app.getString(2131951776), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new TaskRunner(1, fragment), 65534);
			// The row title may differ from value, but the task always receives the original
			// value.
			for (String value : (List<String>) U4.n_2.J(U4.n_2.P(this.items))) {
				String title;
				if (value.length() > 0) {
					StringBuilder sb;
					sb = new StringBuilder();
					char c;
					c = value.charAt(0);
					// capitalize the first character
					title = sb.append(Character.isLowerCase(c) ? (Object) h1.u_2.C(c, Locale.getDefault()) : (Object) String.valueOf(c)).append(value.substring(1)).toString();
				} else {
					// Empty strings are kept as they are and still get a row.
					title = value;
				}
				ActionSheet.addItem$default(actionSheet, title, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new ActionTask(fragment, value, 0), 65534);
			}
			actionSheet.show(fragment.M());
		}
		catch (Exception e) {
			AppGlobals.log(e, null);
		}
	}
}
