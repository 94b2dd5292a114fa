package app.epg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.epg.model.TvProgram;

/**
 * Programmes grouped by title, country, language and tag. The lists and maps are held as passed
 * in, not copied.
 */
public final class ChannelIndex {

    public final List<TvProgram> channels;

    public final Map<String, ArrayList<TvProgram>> byTitle;

    public final Map<String, ArrayList<TvProgram>> byCountry;

    public final Map<String, ArrayList<TvProgram>> byLanguage;

    public final Map<String, ArrayList<TvProgram>> byTag;

    public ChannelIndex(List channels, Map byTitle, Map byCountry, Map byLanguage, Map byTag) {
        this.channels = channels;
        this.byTitle = byTitle;
        this.byCountry = byCountry;
        this.byLanguage = byLanguage;
        this.byTag = byTag;
    }
}
