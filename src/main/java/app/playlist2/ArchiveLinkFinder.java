/*
 * Resolves an archive playback link for one moment in time. invoke receives a JSONArray of
 * programs and picks the first program whose start and stop timestamps enclose time. It then asks
 * the portal to create a tv_archive link for that program and writes the resulting URL into the
 * shared result ref, which the caller reads after invoke returns. When no program matches, result
 * is left untouched.
 */
package app.playlist2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.upnp.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArchiveLinkFinder implements Function1 {
    public final long time;
    public final Action owner;
    public final Ref.ObjectRef result;

    public ArchiveLinkFinder(long time, Action owner, Ref.ObjectRef result) {
        this.time = time;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final Object invoke(Object payload) {
        try {
            JSONArray programs = (JSONArray) payload;
            int length = programs.length();
            for (int i = 0; i < length; i++) {
                JSONObject program = programs.getJSONObject(i);
                String start = StringUtils.trimToNull(program.optString("start_timestamp"));
                program.toString();
                // A missing or unparsable start leaves 0, so such a program counts as started for
                // any non-negative time.
                long startTime = 0;
                if (start != null) {
                    try {
                        startTime = Long.parseLong(start);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    startTime = 0;
                }
                String stop = StringUtils.trimToNull(program.optString("stop_timestamp"));
                program.toString();
                // A missing or unparsable stop leaves 0, so such a program can only match when
                // time is 0 or less.
                long stopTime = 0;
                if (stop != null) {
                    try {
                        stopTime = Long.parseLong(stop);
                    } catch (NumberFormatException e) {
                    }
                }
                long j = this.time;
                String id;
                // Both bounds are inclusive: with start 100 and stop 200, times 100 and 200 both
                // match.
                if (startTime <= j && j <= stopTime && (id = program.optString("id")) != null) {

                    String mediaCmd = "auto /media/" + id + ".mpg";
                    PortalClient portalClient = (PortalClient) this.owner.portalClient.getValue();
                    portalClient.getClass();
                    Ref.IntRef counter = new Ref.IntRef();
                    counter.element = 2;
                    String response = StringUtils.trimToNull(PortalClient.request(portalClient, MapsKt.mapOf(
                            new Pair("type", "tv_archive"), new Pair("action", "create_link"),
                            new Pair("cmd", mediaCmd), new Pair("series", ""),
                            new Pair("forced_storage", ""), new Pair("disable_ad", "0"),
                            new Pair("download", "0"), new Pair("force_ch_link_check", "0")), false,
                            false, new ParamFilter(counter, 0), false, 22));
                    // An empty reply becomes an empty object, so the js lookup below finds nothing
                    // instead of throwing.
                    if (response == null) {
                        response = "{}";
                    }
                    Object js = new JSONObject(response).opt("js");
                    JSONObject jsObject = js == null ? new JSONObject() : !(js instanceof JSONObject) ? new JSONObject() : (JSONObject) js;
                    String link = jsObject.optString("cmd");
                    if (link != null) {
                        if (StringsKt.contains(link, ' ', false)) {
                            String url = StringsKt.substringAfter(link, ' ', link);

                            this.result.element = url;
                        } else {

                            this.result.element = link;
                        }
                        // Only the first matching program is requested; later programs are not
                        // looked at.
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Any failure, including a JSONException from getJSONObject, reaches the caller
            // unchanged and unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
