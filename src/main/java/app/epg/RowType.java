package app.epg;

/**
 * Kinds of virtual rows in the browse screen. The order is relied on: VirtualChannelGroup and
 * BackgroundTask switch on the ordinal (0-2 the three VOD sections, 3 a group of its own members,
 * then the All, Fav, Categories, Country, Years and Age rows of each section, then History and
 * Continue).
 */
public enum RowType {
    Movies,
    TvSeries,
    TvShow,
    Group,
    MoviesAll,
    TvSeriesAll,
    TvShowsAll,
    MoviesFav,
    TvSeriesFav,
    TvShowsFav,
    MoviesCategories,
    TvSeriesCategories,
    TvShowCategories,
    MoviesCountry,
    TvSeriesCountry,
    TvShowCountry,
    MoviesYears,
    TvSeriesYears,
    TvShowYears,
    MoviesAge,
    TvSeriesAge,
    TvShowAge,
    History,
    Continue
}
