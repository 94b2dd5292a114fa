package app.ui;

import app.playlist3.ItemBuilder;

/** Names the genre label a VOD details reader builds (TaskRunner kind 13). */
public final class ThemeParser {
    private ThemeParser() {
    }

    /** One genre label of a VOD item, filled from its JSON object. */
    public static final class Result extends ItemBuilder.Label {
    }
}
