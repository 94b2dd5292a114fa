package app.extras;

import app.cast.PlaylistStore;

/** Time shifts of catch-up templates. */
public final class ShiftProvider {
    private ShiftProvider() {
    }

    /**
     * What a catch-up template is expanded with: the playlist entry (its token, login and password) and
     * the programme's start and end in seconds, which "{{shift:...}}" tokens move. TemplateMacro's
     * ExpansionState is the one kind there is.
     */
    public static class ExpansionState {
        public int endShift;
        public PlaylistStore.Entry entry;
        public int startShift;
    }
}
