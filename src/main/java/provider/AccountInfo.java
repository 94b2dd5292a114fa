package provider;

import java.util.List;

import app.playlist2.PlaylistSource;
import kotlin.jvm.functions.Function0;

/**
 * A playlist source that also holds the account the provider reports in its "data" block
 * (JsonFieldHandler kind 2): server, package, VOD access, the private token and the end time.
 * app.playlist2.AccountInfo (ChannelJsonReader's base) extends it.
 */
public abstract class AccountInfo extends PlaylistSource {
    public String server;
    public String packageName;
    public boolean vod;
    public String privateToken;
    /** end_time as the raw int of the reply. */
    public int endTime;

    public AccountInfo(Integer mTag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaultMarker) {
        super(mTag, parentCategory, epgUrlsLimit, getUrl, defaultMarker);
    }
}
