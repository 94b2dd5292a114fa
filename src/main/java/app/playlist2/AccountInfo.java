package app.playlist2;

import java.util.List;

import app.api.ApiClient;
import kotlin.jvm.functions.Function0;

/**
 * The account of a playlist provider (provider.AccountInfo, the "data" block) with the user_info
 * part of its reply (Details).
 */
public abstract class AccountInfo extends provider.AccountInfo {
    public AccountInfo(Integer mTag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaultMarker) {
        super(mTag, parentCategory, epgUrlsLimit, getUrl, defaultMarker);
    }

    /** The user_info block of an account reply, as the user info reader fills it. */
    public static final class Details extends ApiClient.AccountInfo {
    }
}
