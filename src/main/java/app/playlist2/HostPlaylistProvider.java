package app.playlist2;

import android.net.Uri;

import kotlin.text.StringsKt;

/**
 * Builds playlist url 'http://host:8000/playlist.m3u8?token=*token*' ('auth' instead of 'token' when it contains ':')
 */
public final class HostPlaylistProvider extends PlaylistSource {
	
	public HostPlaylistProvider(String host3) {
		super(null, null, null, null, 15);
		this.host3 = host3;
	}
	
	@Override
	public final Uri getUri() {
		String baseHost = host3;
		baseHost = baseHost == null ? channel.url : baseHost;
		if (baseHost == null) return null;
		String host2 = baseHost;
		// Any colon counts as a port, so a value that already contains "://" gets no ":8000".
		if (!StringsKt.contains(host2, ':', false))
			host2 += ":8000";
		if (!StringsKt.contains(host2, "://", false))
			host2 = "http://" + host2;
		if (!StringsKt.contains(host2, "m3u8", false)) {
			if (!StringsKt.endsWith(host2, '/', false)) host2 = host2 + "/";
			host2 = host2 + "playlist.m3u8";
		}
		String token = channel.token;
		if (token == null) return null;
		Uri.Builder builder = Uri.parse(host2).buildUpon();
		// A token that contains a colon is sent as "auth".
		if (StringsKt.contains(token, ':', false))
			builder.appendQueryParameter("auth", token);
		else builder.appendQueryParameter("token", token);
		return builder.build();
	}
	@Override
	public final int getLimit() {
		return 1;
	}
	
	public final String host3;
}
