package app.playlist2;

import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * A playlist source whose playlist is a JSON channel list (read through ChannelDataHandler and
 * BackgroundTask kind 0). altMode is set for the provider FunctionTable builds in case 12.
 */
public class ChannelJsonReader extends AccountInfo {
    public boolean altMode;

    public ChannelJsonReader(Integer mTag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaultMarker) {
        super(mTag, parentCategory, epgUrlsLimit, getUrl, defaultMarker);
    }
}
