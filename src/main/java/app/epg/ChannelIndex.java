/*
 * Holds programme lists grouped by title, country, language and tag, and routes channel and group
 * lookups to a ChannelRepository2. Lookups use the index's own repository when one is set and
 * otherwise use the shared Repositories.channels, so a null index is accepted.
 */
package app.epg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.epg.model.TvProgram;

public final class ChannelIndex {

    public final List<TvProgram> channels;

    public final Map<String, ArrayList<TvProgram>> byTitle;

    public final Map<String, ArrayList<TvProgram>> byCountry;

    public final Map<String, ArrayList<TvProgram>> byLanguage;

    public final Map<String, ArrayList<TvProgram>> byTag;

    /**
     * The list and maps are stored by reference and not copied, so later changes the caller makes
     * show through the index.
     */
    public ChannelIndex(List channels, Map byTitle, Map byCountry, Map byLanguage, Map byTag) {
        this.channels = channels;
        this.byTitle = byTitle;
        this.byCountry = byCountry;
        this.byLanguage = byLanguage;
        this.byTag = byTag;
    }

    /** The channel repository this index looks channels and groups up in, when it has one. */
    public ChannelRepository2 repository;

    /** An index with no programmes that looks channels up in repository. */
    public static ChannelIndex of(ChannelRepository2 repository) {
        // Collections.emptyMap gives immutable maps; only the programme list is a mutable
        // ArrayList.
        ChannelIndex index = new ChannelIndex(new ArrayList(), java.util.Collections.emptyMap(), java.util.Collections.emptyMap(),
                java.util.Collections.emptyMap(), java.util.Collections.emptyMap());
        index.repository = repository;
        return index;
    }

    private static ChannelRepository2 repositoryOf(ChannelIndex index) {
        // Falls back to Repositories.channels when either the index or its repository is null.
        return index != null && index.repository != null ? index.repository : Repositories.channels;
    }

    public static app.epg.model.Channel findChannel(ChannelIndex index, String key) {
        return ChannelRepository2.findChannel(repositoryOf(index), key);
    }

    /**
     * key, name and mask reach ChannelRepository2.findGroup unchanged.
     */
    public static app.epg.model.ChannelGroup findGroup(ChannelIndex index, String key, String name, int mask) {
        return ChannelRepository2.findGroup(repositoryOf(index), key, name, mask);
    }
}
