package media;

import app.extras.TitleParser;
import kotlin.Lazy;
import movie.MovieInfo;

/**
 * Takes a parsed EPG record (JsonFieldHandler kind 8): writes its details back and lets the title
 * parser split its title for the group type given.
 */
public final class DetailsListener {
    public final Lazy parser;
    private TitleParser own;

    public DetailsListener(Lazy parser) {
        this.parser = parser;
    }

    public final void onDetails(int groupType, MovieInfo info) {
        info.applyTo();
        Object value = parser != null ? parser.getValue() : null;
        TitleParser titleParser;
        if (value instanceof TitleParser) {
            titleParser = (TitleParser) value;
        } else {
            if (own == null) {
                own = new TitleParser();
            }
            titleParser = own;
        }
        titleParser.parse(groupType, info.record);
    }
}
