/*
 * Compares two File objects by name, lowercased with the default locale, so names differing only
 * in case compare equal; non-File arguments throw ClassCastException.
 */
package app.actions;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import kotlin.comparisons.ComparisonsKt;

public final class FileNameComparator<T> implements Comparator {

	@Override
	public final int compare(Object file1, Object file2) {
		String fileName1 = ((File) file1).getName();
		if (fileName1.length() != 0) {
			fileName1 = fileName1.toLowerCase(Locale.getDefault());
		}

		String fileName2 = ((File) file2).getName();
		if (fileName2.length() != 0) {
			fileName2 = fileName2.toLowerCase(Locale.getDefault());
		}

		return ComparisonsKt.compareValues(fileName1, fileName2);
	}
}
