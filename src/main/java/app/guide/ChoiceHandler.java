package app.guide;

import android.app.Activity;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * A choice screen of the guide as its click listeners and its description callback (ActionHandler
 * kind 0) use it: the activity it shows in, its filter and the choosing step. The screen that
 * extends it says what choosing, resetting and the current item mean.
 */
public abstract class ChoiceHandler {
    public final Activity activity;
    public final Filter filter;

    protected ChoiceHandler(Activity activity, Filter filter) {
        this.activity = activity;
        this.filter = filter;
    }

    /** Takes the current choice. */
    public abstract void choose();

    /** What the screen shows: the current item, and the panel with the filter's settings. */
    public abstract static class Filter {
        public final Panel panel;

        protected Filter(Panel panel) {
            this.panel = panel;
        }

        /** True when the item is the one the screen currently shows. */
        public abstract boolean isCurrent(Object item);

        public abstract void reset();
    }

    /** The panel with the filter's settings. */
    public abstract static class Panel {
        public abstract void reset();
    }

    /** A row of the screen, with the view that describes its item (none when null). */
    public static class ViewHolder {
        public ShowDescriptionView description;
    }
}
