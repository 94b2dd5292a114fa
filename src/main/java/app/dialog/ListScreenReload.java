package app.dialog;

import java.lang.ref.WeakReference;

/** Posted by DelayedPostTask kind 0: reloads the shown level of the screen, focusing the value. */
public final class ListScreenReload extends ListScreen.DialogTask {
    public ListScreenReload(WeakReference listRef, ListScreen owner, Object value) {
        super(listRef, owner, value);
    }
}
