/*
 * Intercepts commitContent on an input connection and offers the content to a
 * CommitContentListener first. Every other call passes straight to the wrapped connection. If the
 * listener reports that it handled the content, the wrapped connection never sees it.
 */
package R;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.textinput.CommitContentListener;

public final class SurroundingInputConnection extends InputConnectionWrapper {
    public final CommitContentListener callback;

    public SurroundingInputConnection(InputConnection inputConnection, CommitContentListener callback) {
        // Passing false marks the target as not replaceable later through setTarget.
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputContentInfoCompat;
        // A null info or an SDK below 25 yields a null compat object, so the listener has to
        // accept null.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            inputContentInfoCompat = null;
        } else {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoCompat.Api25Impl(inputContentInfo));
        }
        if (this.callback.onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        // Runs only when the listener returns false; the wrapped connection then handles the
        // content as usual.
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
