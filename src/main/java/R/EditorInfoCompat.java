/*
 * Stores the text around the cursor and the selection bounds in an EditorInfo's extras bundle
 * under fixed keys. On API 30 and newer, the nested helper hands surrounding text to the framework
 * through setInitialSurroundingSubText instead.
 */
package R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public final class EditorInfoCompat {
    public static final String[] EMPTY = new String[0];

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence text, int selStart, int selEnd) {
        CharSequence surroundingText;
        // A fresh EditorInfo may have no extras, so a bundle is created before the three puts
        // below.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        if (text != null) {
            // SpannableStringBuilder copies the characters, so later edits to the caller's
            // CharSequence do not change the stored value; null text is stored as null.
            surroundingText = new SpannableStringBuilder(text);
        } else {
            surroundingText = null;
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingText);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

    public static final class Api30Impl {
        public static void applySurroundingSubText(EditorInfo editorInfo, CharSequence text) {
            // The start offset 0 tells the framework that the given text begins at index 0 of the
            // editor's content.
            editorInfo.setInitialSurroundingSubText(text, 0);
        }
    }
}
