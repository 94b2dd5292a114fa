package app.guide;

import app.grid.GridBridge;

/** A guide screen: its content view holds the grid that a found programme is selected in. */
public class GuideScreen {
    public final Content content;

    public GuideScreen(Content content) {
        this.content = content;
    }

    /** The screen's content view. */
    public static class Content {
        public GridBridge<Object> gridBridge;
    }
}
