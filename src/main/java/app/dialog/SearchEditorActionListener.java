/*
 * Editor action listener for the text input dialog's field that turns the keyboard's Next and
 * Previous actions into focus moves. It hides the soft keyboard when no view can take focus in
 * that direction. Other actions are not consumed, so the default handling still runs.
 */
package app.dialog;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputDialog owner;
    public final Activity activity;

    public SearchEditorActionListener(TextInputDialog textInputDialog, Activity activity) {
        this.owner = textInputDialog;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME_ACTION_NEXT (5) maps to FOCUS_FORWARD (2) and IME_ACTION_PREVIOUS (7) to
        // FOCUS_BACKWARD (1); any other action gives null.
        Integer num = i != 5 ? (i != 7 ? null : Integer.valueOf(1)) : Integer.valueOf(2);
        if (num != null) {
            int intValue = num.intValue();
            TextInputDialog dialog = owner;
            View findNextFocus = (dialog.editText == null ? null : dialog.editText).focusSearch(intValue);
            // If focus can't move, the keyboard is closed instead, but only while it is active for
            // this field.
            if (findNextFocus == null || !findNextFocus.requestFocus(intValue)) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(InputMethodManager.class);
                if (inputMethodManager != null) {
                    EditText editText = dialog.editText;
                    if (inputMethodManager.isActive(editText == null ? null : editText)) {
                        View view = dialog.editText;
                        inputMethodManager.hideSoftInputFromWindow((view == null ? null : view).getWindowToken(), 0);
                    }
                }
            }
            return true;
        }
        return false;
    }
}
