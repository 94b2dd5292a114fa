package actions;

import app.epg.EpgEvents;
import app.epg.model.TvProgram;

/**
 * The first EPG listener that WL registers. No caller reads anything from it and no file shows what
 * it reacts to, so it takes every event and changes nothing; it only holds its place in
 * EpgEvents.listeners, ahead of WhitelistLoader.
 */
public final class BrowseScreen implements EpgEvents.EpgListener {
    @Override
    public final void onProgramChanged(TvProgram program) {
    }
}
