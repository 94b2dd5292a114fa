/*
 * Focus listener that, when its view gains focus, writes a fixed text into another TextView with
 * the first letter upper-cased. It then forwards every focus change to a chained listener.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import app.ui.actions.CloseAction;
import app.upnp.AppUtils;

public final class CapitalizingFocusListener
        implements View.OnFocusChangeListener {
    public final TextView textView;
    public final String text;
    public final View.OnFocusChangeListener delegate;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            String text = this.text;
            // Empty text skips the capitalizing and clears the target view. A first character that
            // is already upper-case or is not a letter is kept as it is.
            if (text.length() > 0) {
                // Shows the text with its first character upper-cased.
                StringBuilder builder = new StringBuilder();
                char chara = text.charAt(0);
                String value =
                        Character.isLowerCase(chara) ? AppUtils.capitalizeChar(chara, Locale.getDefault()) : String.valueOf(chara);
                text = CloseAction.appendSuffix(builder, value, text, 1);
            }
            this.textView.setText(text);
        }
        // The delegate runs on both gain and loss of focus, so a listener the view had before this
        // one keeps working.
        View.OnFocusChangeListener nextListener = this.delegate;
        if (nextListener != null) {
            nextListener.onFocusChange(view, hasFocus);
        }
    }

    public CapitalizingFocusListener(TextView textView, String text, View.OnFocusChangeListener delegate) {
        this.textView = textView;
        this.text = text;
        this.delegate = delegate;
    }
}
