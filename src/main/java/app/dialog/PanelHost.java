package app.dialog;

import android.view.View;

/** Gives MessageWindow its member type Panel: the window as its pop-in animation reads it. */
public interface PanelHost {
    /** A view lookup (TaskRunner's default kind finds the animated view through it). */
    interface Panel {
        <T extends View> T findViewById(int id);
    }
}
