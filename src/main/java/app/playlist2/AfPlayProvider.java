/*
 * Builds the channel-list, playlist, live-stream and archive URLs for one token-based service,
 * with a second set of hosts and paths when ruVariant is set. The token comes from the inherited
 * channel settings, and every URL method returns null or an empty list when it is missing.
 * getStreamUrl and getCacheKey both take a channel's stored URL apart with splitSegments and
 * rebuild it, choosing an HLS or MPEG-TS form from the StreamTech setting.
 */
package app.playlist2;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.epg2.EpgLoadState;
import app.epg.MediaTree;
import app.menu.Settings2;
import app.playlist3.PlaylistParser3;
import app.playlist3.VodItem;
import kotlin.text.StringsKt;
import app.util.UrlBuilder;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class AfPlayProvider extends PlaylistSource {
	public final boolean ruVariant;

	public AfPlayProvider(boolean ruVariant) {
		super(null, null, null, null, 15);
		this.ruVariant = ruVariant;
	}

	@Override
	public final List<VodItem> listChildren(VodItem parent, MediaTree.LoadProgress logs) {
		// Without a token neither the channel list nor a channel's programs can be requested, so
		// the empty list is returned.
		String token = channel.token;
		List<VodItem> res = Collections.emptyList();
		if (token == null) return res;
		if (parent == null) { // подгрузить список каналов
			PlaylistParser3 loader = new PlaylistParser3();
			// The top-level list is an XML file named after the token, e.g. token "abc" gives a
			// last path segment of "abc.xml".
			UrlBuilder base = UrlBuilder.Factory.create("media.af-play.com", null, 6, false);
			String name = token.concat(".xml");
			Uri.Builder builder = base.builder;
			builder.appendPath(name);
			String uri = builder.toString();
			loader.parseQueryParams(uri);
			res = loader.loadChannels(uri, null, logs);
		} else { // подгрузить список программ канала
			// Only children that carry a URL in transientTag can be expanded; others yield the
			// empty list.
			if (parent.transientTag == null) return res;
			PlaylistParser3 loader = new PlaylistParser3();
			String uri = parent.transientTag;
			if (uri != null) {
				loader.parseQueryParams(uri);
				res = loader.loadChannels(uri, parent, logs);
			}
		}
		return res;
	}
	
	@Override
	public final Uri getUri() {
		String token = channel.token;
		if (token == null) return null;
		if (ruVariant) {
			Uri.Builder builder = UrlBuilder.Factory.create("ru-list.com", null, 4, true).builder;
			builder.appendPath("play");
			builder.appendPath(token.concat(".m3u8"));
			return builder.build();
		}
		Uri.Builder builder = UrlBuilder.Factory.create("af-play.com", null, 4, true).builder;
		builder.appendPath("playlist");
		builder.appendPath(token.concat(".m3u8"));
		return builder.build();
	}
	
	@Override
	public final int getLimit() {
		return 1;
	}
	
	@Override
	public final String getStreamUrl(Channel item) {
		// Throws if item.url has fewer than three path segments, because splitSegments indexes
		// segment 2 directly.
		List<String> urlParts = splitSegments(item.url);
		String baseHost    = urlParts.get(0);
		String freeSegment = urlParts.get(1);
		String token       = urlParts.get(2);
		Uri.Builder builder = Uri.parse("http://" + baseHost).buildUpon();
		if (freeSegment != null) builder.appendPath(freeSegment);
		// Any StreamTech value other than "ts" selects the HLS playlist.
		if (!Objects.equals(Settings2.StreamTech.getString(true), "ts")) builder.appendPath("index.m3u8");
		else builder.appendPath("mpegts");
		// The value sent as "token" is the URL's second path segment, not channel.token.
		if (token != null) builder.appendQueryParameter("token", token);
		return builder.toString();
	}
	
	/**
	 * @return host, the third path segment and the second path segment of the stream url
	 */
	public final List<String> splitSegments(String streamUrl) {
		Uri uri = Uri.parse(streamUrl);
		String host = uri.getHost(), freeSegment, channelId;
		// Example: path segments ["x", "123", "abc.def"] give freeSegment "def" in this variant
		// and "abc.def" otherwise; a segment with no dot is kept whole.
		if (ruVariant) {
			String token = uri.getPathSegments().get(2);
			freeSegment = StringsKt.substringAfterLast(token, '.', token);
		} else {
			freeSegment = uri.getPathSegments().get(2);
		}
		channelId = uri.getPathSegments().get(1);
		return Arrays.asList(host, freeSegment, channelId);
	}
	
	@Override
	public final List<String> getCategories(EpgLoadState epgLoadState2) {
		return ruVariant ? Collections.singletonList("https://rutv.aws-static-hosting.com/epg.xml.gz") : super.getCategories(epgLoadState2);
	}
	
	/**
	 * @param date offset in seconds added to the program start
	 */
	@Override
	public final String getCacheKey(Channel item, TvProgram program, int date) {
		List<String> urlParts = splitSegments(item.url);
		String baseHost      = urlParts.get(0);
		String freeSegment   = urlParts.get(1);
		String token         = urlParts.get(2);
		// Widened to long before adding so a large start plus offset does not overflow int.
		// Example: startSec 1000 and date 60 give 1060, so the HLS form ends
		// "archive-1060-<durationMin>.m3u8" and the TS form "timeshift_abs-1060.ts".
		long dt = (long) program.startSec + date;
		Uri.Builder builder = Uri.parse("http://" + baseHost).buildUpon();
		if (freeSegment != null) builder.appendPath(freeSegment);
		if (!Objects.equals(Settings2.StreamTech.getString(true), "ts")) {
			builder.appendPath("archive-" + dt + "-" + program.getDurationMin() + ".m3u8");
		} else {
			builder.appendPath("timeshift_abs-" + dt + ".ts");
		}
		if (token != null) builder.appendQueryParameter("token", token);
		return builder.toString();
	}
}
