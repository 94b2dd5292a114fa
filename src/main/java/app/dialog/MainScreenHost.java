package app.dialog;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/** The screen a row presenter belongs to (ListScreen), as the result handler marks it. */
public abstract class MainScreenHost {
    /** Set when a new result arrived for the screen. */
    public boolean dirty;
    /** The description view beside the list; ListScreen sets it with its own p. */
    public ShowDescriptionView descriptionView;
}
