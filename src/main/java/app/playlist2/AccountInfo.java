package app.playlist2;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The account of a playlist provider (provider.AccountInfo, the "data" block) with the user_info
 * part of its reply (Details).
 */
public abstract class AccountInfo extends provider.AccountInfo {
    public AccountInfo(Integer mTag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaultMarker) {
        super(mTag, parentCategory, epgUrlsLimit, getUrl, defaultMarker);
    }

    /** An account reply (its user_info and server_info blocks), as the user and server info readers fill it. */
    public static final class Details extends ContentApi.RequestOptions {
    }
}
