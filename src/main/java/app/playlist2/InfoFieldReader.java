/*
 * Reads fields of a VOD JSON object into VodDetails while JsonHelper.readObject passes in each
 * field name. Mode 0 handles the outer object: it sends "info" to a nested reader in mode 1 and
 * "movie_data" to a FieldHandler, and skips other fields. Mode 1 maps known info fields onto the
 * result.
 */
package app.playlist2;

import android.util.JsonReader;

import app.tasks.FieldHandler;
import app.upnp.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.util.JsonHelper;

import java.util.Objects;

/**
 * {@link ContentApi}: reads the fields of a VOD JSON object (mode 0) or of its Info JSON object (mode 1)
 */
public final class InfoFieldReader implements Function1 {
	
	public InfoFieldReader(ContentApi.VodDetails res, JsonReader in, ContentApi owner, String name) {
		this.mode = 1;
		this.res = res;
		this.in = in;
		this.owner = owner;
	}
	
	public InfoFieldReader(JsonReader in, ContentApi.VodDetails res, ContentApi owner) {
		this.mode = 0;
		this.in = in;
		this.res = res;
		this.owner = owner;
	}
	
	@Override
	public final Object invoke(Object o) {
		try {
			String name = (String) o;
			switch (mode) {
				case 0:
					if (Objects.equals(name, "info")) {
						JsonHelper.readObject(in, new InfoFieldReader(res, in, owner, name));
					} else if (Objects.equals(name, "movie_data")) {
						JsonHelper.readObject(in, new FieldHandler(10, res, in, name));
					} else {
						// Every branch has to consume or skip the value so the reader stays
						// positioned on the next field name.
						in.skipValue();
					}
					return Unit.INSTANCE;
				default:
					if (name.equals("duration")) {
						String data = in.nextString();
						// Only values containing a colon are parsed; parts that are not numbers
						// count as 0. Example: "01:02:03" gives 3 + 2*60 + 1*3600 = 3723, and
						// "5:30" gives 330 with no hours.
						data = StringUtils.trimToNull(StringsKt.contains(data, ':', false) ? data : null);
						if (data != null) {
							Integer num = StringsKt.toIntOrNull(StringsKt.substringAfterLast(data, ':', data), 10);
							int ss = num != null ? num.intValue() : 0;
							data = StringsKt.substringBeforeLast(data, ':', data);
							num = StringsKt.toIntOrNull(StringsKt.substringAfterLast(data, ':', data), 10);
							int mm = num != null ? num.intValue() : 0;
							int hh = 0;
							if (StringsKt.contains(data, ':', false)) {
								num = StringsKt.toIntOrNull(StringsKt.substringBeforeLast(data, ':', data), 10);
								if (num != null) hh = num;
							}
							int total = mm * 60 + hh * 3600 + ss;
							// A zero or negative total leaves any earlier duration in place.
							if (total > 0) res.duration = total;
						}
					} else if (name.equals("director")) res.director = in.nextString();
					else if (name.equals("actors") || name.equals("cast")) {
						String data = in.nextString();
						data = StringsKt.isBlank(data) ? null : data;
						// Blank actor lists do not overwrite an earlier value, so "cast" and
						// "actors" can fill the same field in either order.
						if (data != null) res.actors = data;
					} else if (name.equals("plot")) {
						String data = in.nextString();
						res.plot = data;
					} else if (name.equals("releasedate")) res.releaseDate = in.nextString();
					else if (name.equals("duration_secs")) {
						Integer num = StringsKt.toIntOrNull(in.nextString(), 10);
						// Only positive seconds are kept; whichever of "duration" and
						// "duration_secs" comes later in the object wins.
						Integer val = num == null ? null : num > 0 ? num : null;
						if (val != null) res.duration = val;
					} else if (name.equals("movie_image")) {
						String data = in.nextString();
						data = StringUtils.trimToNull(data);
						res.poster = data;
					} else if (name.equals("genre")) res.genre = in.nextString();
					else if (name.equals("backdrop_path")) res.backdrops = ContentApi.parseStringList(in);
					else if (name.equals("youtube_trailer") || name.equals("trailer")) {
						String data = in.nextString();
						data = StringUtils.trimToNull(data);
						// Blank trailers are ignored so a trailer set by the other key name
						// survives.
						if (data != null) res.trailer = data;
					} else in.skipValue();
					return Unit.INSTANCE;
			}
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}
	
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	public final int mode;
	public final JsonReader in;
	public final ContentApi.VodDetails res;
	public final ContentApi owner;
}
