package media;

import app.extras.M3uTags;

/**
 * Information a playlist source gives about itself. Its fields are the attributes of the
 * playlist header, so Field is implemented by M3uTags.Key and names the keys the source-info
 * readers fill.
 */
public final class SourceInfo {

    private SourceInfo() {
    }

    public interface Field extends M3uTags.ChannelTag {
        M3uTags.Key URL_TVG = M3uTags.Key.URL_TVG;
        M3uTags.Key CATCHUP_TYPE = M3uTags.Key.CATCHUP_TYPE;
        M3uTags.Key CATCHUP_DAYS = M3uTags.Key.CATCHUP_DAYS;
        M3uTags.Key MAX_CONN = M3uTags.Key.MAX_CONN;
        M3uTags.Key BILLED_TILL = M3uTags.Key.BILLED_TILL;
        M3uTags.Key BILLED_MSG = M3uTags.Key.BILLED_MSG;
        M3uTags.Key REFRESH = M3uTags.Key.REFRESH;
        M3uTags.Key REFRESH_AT = M3uTags.Key.REFRESH_AT;
        M3uTags.Key VOD_LIBRARY = M3uTags.Key.VOD_LIBRARY;
    }
}
