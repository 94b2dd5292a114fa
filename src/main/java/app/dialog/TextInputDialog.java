/*
 * Dialog that asks for a line of text. It has an optional hint, a clear button, an OK button, a
 * button offered only when the clipboard holds text, and, where allowed, history and voice search
 * buttons. Callers set the starting text and hint through setTextAndHint or one of its
 * same-signature aliases, then call showDialog, or a wrapper of it, with a callback and a
 * consumer. showDialog builds the views, wires the buttons to listeners that receive this dialog,
 * and shows it. text, inputText, value and initialValue are kept in step, and the field is filled
 * from inputText.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.actions.ClickDispatcher;
import app.activity.ClickAction;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.core.AppGlobals;
import app.menu.Settings2;
import app.upnp.StringUtils;

public final class TextInputDialog extends BaseDialog {
    /**
     * Starting text from setTextAndHint; showDialog also copies value into it when value is set.
     */
    public String text;
    public final String title;
    /**
     * Shown after a prefix string in the description view when not blank; null or blank hides that
     * view.
     */
    public String hint;
    /**
     * Bound in showDialog and null before it, so the key and editor handlers need showDialog to
     * have run first.
     */
    public EditText editText;
    /**
     * Selects the number keyboard and keeps only digits from clipboard text.
     */
    public final boolean numericOnly;
    /**
     * True only when the constructor asked for it and Settings2.SearchLog is on; it makes
     * showDialog post the history task.
     */
    public final boolean searchLog;
    public View clearButton;
    /**
     * Text placed in the field when shown; the constructor makes it empty rather than null, and
     * onInputChanged updates it after each key.
     */
    public String inputText;
    /** text and inputText under the names the channel-number editor writes; kept in step with them. */
    public String value;
    public String initialValue;
    /**
     * Strings listed by the history button's action sheet; empty until filled, and an empty list
     * still opens an empty sheet.
     */
    public List<String> history;
    /** The input field (editText), as the key listener that types into it names it. */
    public TextView inputView;

    /**
     * The bits of i pick defaults: the 2 bit forces numericOnly off whatever z says, and the 4 bit
     * requests the search log. For example, i = 4 with z = true gives numericOnly true and a
     * search log request.
     */
    public TextInputDialog(int i, String str, boolean z) {
        this(str, (i & 2) != 0 ? false : z, (i & 4) != 0);
    }

    public TextInputDialog(String str, boolean z, boolean z2) {
        super(17);
        this.title = str;
        this.numericOnly = z;
        this.inputText = "";
        this.history = EmptyList.INSTANCE;
        boolean z3 = false;
        if (z2 && Settings2.SearchLog.getBoolean(true)) {
            z3 = true;
        }
        this.searchLog = z3;
    }

    // the bits of mask drop the given text (1) and hint (2)
    public static void setTextAndHint(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        if ((mask & 1) != 0) {
            sequence = null;
        }
        if ((mask & 2) != 0) {
            hint = null;
        }
        // A null text leaves all four text fields as they were, while the hint is always
        // overwritten, so mask 2 clears any earlier hint; mask 1 with hint "x" keeps the old text
        // and sets the hint to "x".
        if (sequence != null) {
            dialog.text = sequence.toString();
            dialog.inputText = sequence.toString();
            // value and initialValue mirror text and inputText, so when showDialog copies them
            // back the result is the same.
            dialog.value = dialog.text;
            dialog.initialValue = dialog.inputText;
        }
        dialog.hint = hint;
    }

    // The names other callers use for setTextAndHint.
    public static void setText(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void setup(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void setText$default(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void setInitialText(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void setInputText$default(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void prefill(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void configure$default(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void addLine(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void setValue(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void setPrevious(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    public static void configure(TextInputDialog dialog, CharSequence sequence, String hint, int mask) {
        setTextAndHint(dialog, sequence, hint, mask);
    }

    /** showDialog under the name the stream settings use. */
    public final void open(Activity activity, Function0<Unit> callback, Function1<? super String, Unit> consumer) {
        showDialog(activity, callback, consumer);
    }

    /** The input field and the OK button, once shown: a picked suggestion fills the one and focuses the other. */
    public TextView textView;
    public View focusView;
    /** The keys the caller expects to type ("123" for digits); numericOnly is what sets the keyboard. */
    public String inputMode;

    /** Takes the field's text as the current input after a key typed into it. */
    public final void onInputChanged(boolean fromUser) {
        // Needs showDialog to have bound inputView first.
        this.inputText = this.inputView.getText().toString();
    }

    /** For a menu handler built over a menu context: its menu step is the callback. */
    @SuppressWarnings("unchecked")
    public final void show(Activity activity, app.activity.MenuActionHandler handler, app.guide.FilterAction consumer) {
        showDialog(activity, (Function0<Unit>) handler.menuTask, consumer);
    }

    /** showDialog under the name most callers use. */
    public final void show(Activity activity, Function0<Unit> callback, Function1<? super String, Unit> consumer) {
        showDialog(activity, callback, consumer);
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return 2131624057;
    }

    @Override
    public final void onUnhandledKey(int keyCode, KeyEvent keyEvent) {
        // Only key-down events act: MEDIA_PLAY_PAUSE (85) moves focus to clearButton, MEDIA_REWIND
        // (89) deletes the last character, MEDIA_FAST_FORWARD (90) appends a space, and other keys
        // do nothing.
        if (keyEvent.getAction() == 0) {
            if (keyCode != 85) {
                if (keyCode != 89) {
                    if (keyCode == 90) {
                        EditText editText = this.editText;
                        (editText == null ? null : editText).getText().append(' ');
                    }
                    return;
                }
                EditText editText3 = this.editText;
                if (editText3 == null) {
                    editText3 = null;
                }
                int length = editText3.getText().length();
                // An empty field is left alone, so delete never gets a negative start; "abc" has
                // length 3, and delete(2, 3) leaves "ab".
                if (length > 0) {
                    EditText editText4 = this.editText;
                    if (editText4 == null) {
                        editText4 = null;
                    }
                    editText4.getText().delete(length - 1, length);
                    return;
                }
                return;
            }
            View view = this.clearButton;
            if (view == null) {
                view = null;
            }
            view.requestFocus();
        }
    }

    @Override
    public final int getContentLayoutId() {
        return 2131624058;
    }

    @SuppressLint("SetTextI18n")
    public final void showDialog(final Activity activity, Function0<Unit> callback, final Function1<? super String, Unit> consumer) {
        // A caller that prefilled value and initialValue directly: they are text and inputText.
        if (this.value != null) {
            this.text = this.value;
        }
        if (this.initialValue != null) {
            this.inputText = this.initialValue;
        }
        // prepare runs first; every findViewById below goes through the dialog it sets up.
        prepare(activity);
        Dialog dialog = super.dialog;
        String str = null;
        TextView textView = (TextView) (dialog == null ? null : dialog).findViewById(2131431664);
        textView.setText(this.title);
        Dialog dialog2 = super.dialog;
        final TextView descriptionText = (TextView) (dialog2 == null ? null : dialog2).findViewById(2131431068);
        String str2 = this.hint;
        // A blank hint such as "  " counts as none, so the description view is hidden.
        if (str2 != null && !StringsKt.isBlank(str2)) {
            descriptionText.setText(activity.getString(2131951998) + "\n" + this.hint);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        Dialog dialog3 = super.dialog;
        this.editText = (EditText) (dialog3 == null ? null : dialog3).findViewById(2131429077);
        // All three field names point to the same EditText, so later code may use any of them.
        this.inputView = this.editText;
        this.textView = this.editText;
        EditText editText = this.editText;
        (editText == null ? null : editText).setOnEditorActionListener(new SearchEditorActionListener(this, activity));
        TextView textview1 = this.editText;
        (textview1 == null ? null : textview1).setText(this.inputText);
        // Input type 2 is TYPE_CLASS_NUMBER, which brings up a numeric keyboard.
        if (this.numericOnly) {
            TextView textview2 = this.editText;
            (textview2 == null ? null : textview2).setInputType(2);
        }
        EditText editText2 = this.editText;
        (editText2 == null ? null : editText2).selectAll();
        Dialog dialog4 = super.dialog;
        View findViewById = (dialog4 == null ? null : dialog4).findViewById(2131428130);
        this.clearButton = findViewById;
        UiUtils uiUtils = UiUtils.INSTANCE;
        UiUtils.applyButtonAnimator(findViewById == null ? null : findViewById);
        View view2 = this.clearButton;
        (view2 == null ? null : view2).setOnClickListener(new ClickDispatcher(this, 4, consumer));
        Dialog dialog5 = super.dialog;
        View findViewById2 = (dialog5 == null ? null : dialog5).findViewById(2131428134);
        UiUtils.applyButtonAnimator(findViewById2);
        // The OK button gets both the callback and the consumer, and it becomes focusView for a
        // picked suggestion.
        findViewById2.setOnClickListener(new ClickAction(callback, this, consumer, 4));
        this.focusView = findViewById2;
        // Holds the clipboard text offered by its button; it stays null when the clipboard is
        // empty or can't be read, which hides that button.
        Ref.ObjectRef importState = new Ref.ObjectRef();
        try {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
            if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip != null) {
                    // Only the first clip item is read: a URI list gives the URI, plain text gives
                    // its text, and anything else, or a null from either, falls back to
                    // coerceToText.
                    ClipData.Item itemAt = primaryClip.getItemAt(0);
                    if (primaryClip.getDescription().hasMimeType("text/uri-list")) {
                        Uri uri = itemAt.getUri();
                        if (uri != null) {
                            str = uri.toString();
                        }
                    } else if (primaryClip.getDescription().hasMimeType("text/plain")) {
                        CharSequence charText = itemAt.getText();
                        if (charText != null) {
                            str = charText.toString();
                        }
                    }
                    if (str == null) {
                        str = itemAt.coerceToText(activity).toString();
                    }
                    String normalized = StringUtils.normalize(str);
                    importState.element = normalized;
                    // In numeric mode only '0' to '9' are kept (':' is the character after '9'),
                    // so "ch 12-3" becomes "123", which is then normalized again.
                    if (this.numericOnly) {
                        String str3 = normalized;
                        String sb2;
                        if (str3 != null) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < str3.length(); i++) {
                                char charAt = str3.charAt(i);
                                if ('0' <= charAt && charAt < ':') {
                                    sb.append(charAt);
                                }
                            }
                            sb2 = sb.toString();
                        } else {
                            sb2 = null;
                        }
                        importState.element = StringUtils.normalize(sb2);
                    }
                }
            }
        } catch (Exception e) {
            // A failure reading the clipboard is logged and only costs the clipboard button.
            AppGlobals.logError(e, null);
        }
        Dialog dialog6 = super.dialog;
        View findViewById3 = (dialog6 == null ? null : dialog6).findViewById(2131428148);
        UiUtils uiUtils2 = UiUtils.INSTANCE;
        UiUtils.applyButtonAnimator(findViewById3);
        // The history button starts hidden; the task posted at the end gets this view when
        // searchLog is on.
        findViewById3.setVisibility(View.GONE);
        findViewById3.setOnClickListener(new ActionClickListener(activity, this, 0));
        Dialog dialog7 = super.dialog;
        View findViewById4 = (dialog7 == null ? null : dialog7).findViewById(2131428145);
        // No clipboard text means the clipboard button is hidden and gets no listener.
        if (importState.element == null) {
            findViewById4.setVisibility(View.GONE);
        } else {
            UiUtils.applyButtonAnimator(findViewById4);
            findViewById4.setOnClickListener(new ClickAction(this, importState, activity, 5));
        }
        Dialog dialog8 = super.dialog;
        View findViewById5 = (dialog8 == null ? null : dialog8).findViewById(2131428159);
        if (findViewById5 != null) {
            // The voice button may be absent from the layout, and it is hidden when voice search
            // isn't available.
            if (!FeatureFlags.isVoiceSearchAvailable()) {
                findViewById5.setVisibility(View.GONE);
            } else {
                findViewById5.setOnClickListener(new ActionClickListener(activity, this, 1));
            }
        }
        // Focus goes to the field before show, so typing starts there.
        TextView textView5 = this.editText;
        (textView5 != null ? textView5 : null).requestFocus();
        Dialog dialog9 = super.dialog;
        (dialog9 != null ? dialog9 : null).show();
        if (this.searchLog) {
            // The history task runs later through AppGlobals.post and gets the history button view
            // to work on.
            AppGlobals.post(new DialogTask(this, 6, findViewById3));
        }
    }
}
