package app.textinput;

import android.os.Bundle;

import R.InputContentInfoCompat;

/** Told of content (an image, a file) an input method commits; true when it took the content. */
public interface CommitContentListener {
    boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
}
