/*
 * Builds a playlist URL in two steps: it requests a token with the channel's login and password as
 * path segments, then puts that token into the playlist path.
 */
package app.playlist2;

import android.net.Uri;

import app.http.WebFetcher;
import app.util.UrlBuilder;

import org.json.JSONObject;

/**
 * Gets a token from '*host*\/PinApi\/*login*\/*password*' and builds playlist url
 * '*host*\/api\/*token*\/high\/ottnav.m3u8'
 */
public final class PinTokenProvider extends PlaylistSource {
	public final String host2;

	public PinTokenProvider(String host2) {
		super(Integer.valueOf(2), null, null, null, 14);
		this.host2 = host2;
	}

	@Override
	public final boolean hasCredentials() {
		// getUri puts both values into the request path, so both are required.
		return channel.login != null
				&& channel.pass != null;
	}
	
	@Override
	public final Uri getUri() {
		try {
			String host2 = this.host2;
			Uri.Builder builder = UrlBuilder.Factory.create(host2, null, 6, false).builder;
			builder.appendPath("PinApi");
			builder.appendPath(channel.login);
			builder.appendPath(channel.pass);
			// Each getUri call makes this network request again; a null or non-JSON reply gives
			// null or an exception.
			String res = WebFetcher.getString(builder.toString(), null, null, null, 62);
			if (res == null) return null;
			String token = new JSONObject(res).optString("token");
			// A reply without a "token" field yields an empty string, which is treated as a failed
			// login.
			if (token.isEmpty()) return null;
			Uri.Builder playlist = UrlBuilder.Factory.create(host2, null, 6, false).builder;
			playlist.appendPath("api");
			playlist.appendPath(token);
			playlist.appendPath("high");
			playlist.appendPath("ottnav.m3u8");
			return playlist.build();
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public final int getLimit() {
		return 1;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
