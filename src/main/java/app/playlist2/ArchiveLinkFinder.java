package app.playlist2;

import app.collections.MapUtils;
import app.files.FileUtils;
import app.functions.Consumer;
import app.internal.Counter;
import app.internal.ImportState;
import app.lang.Pair2;
import app.lang.Unit;
import app.text.StringUtils2;
import app.upnp.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the program airing at time in a JSON program array and stores its archive link in
 * result.value.
 */
public final class ArchiveLinkFinder implements Consumer {
    public final long time;
    public final Action owner;
    public final ImportState result;

    public ArchiveLinkFinder(long time, Action owner, ImportState result) {
        this.time = time;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final Object apply(Object payload) {
        try {
            JSONArray programs = (JSONArray) payload;
            int length = programs.length();
            for (int i = 0; i < length; i++) {
                JSONObject program = programs.getJSONObject(i);
                String start = StringUtils.emptyToNull(program.optString("start_timestamp"));
                program.toString();
                // A missing or non-numeric start stays 0, so the program counts as already
                // started. A missing or non-numeric stop stays 0, so it only matches when time is
                // at most 0.
                long startTime = 0;
                if (start != null) {
                    try {
                        startTime = Long.parseLong(start);
                    } catch (NumberFormatException e) {
                    }
                } else {
                    startTime = 0;
                }
                String stop = StringUtils.emptyToNull(program.optString("stop_timestamp"));
                program.toString();
                long stopTime = 0;
                if (stop != null) {
                    try {
                        stopTime = Long.parseLong(stop);
                    } catch (NumberFormatException e) {
                    }
                }
                long j = this.time;
                String id;
                // Both bounds are inclusive. With start 1000, stop 2000 and time 1500 the program
                // matches, and it also matches at 1000 and at 2000.
                if (startTime <= j && j <= stopTime && (id = program.optString("id")) != null) {

                    String mediaCmd = FileUtils.join("auto /media/", id, ".mpg");
                    PortalClient portalClient = (PortalClient) this.owner.portalClient.getValue();
                    portalClient.getClass();
                    Counter counter = new Counter();
                    counter.value = 2;
                    String response = StringUtils.emptyToNull(PortalClient.request(portalClient, MapUtils.mapOf(
                            new Pair2("type", "tv_archive"), new Pair2("action", "create_link"),
                            new Pair2("cmd", mediaCmd), new Pair2("series", ""),
                            new Pair2("forced_storage", ""), new Pair2("disable_ad", "0"),
                            new Pair2("download", "0"), new Pair2("force_ch_link_check", "0")), false,
                            false, new ParamFilter(counter, 0), false, 22));
                    // A blank reply is parsed as an empty object, so a missing or non-object js
                    // gives an empty cmd.
                    if (response == null) {
                        response = "{}";
                    }
                    Object js = new JSONObject(response).opt("js");
                    JSONObject jsObject = js == null ? new JSONObject() : !(js instanceof JSONObject) ? new JSONObject() : (JSONObject) js;
                    String link = jsObject.optString("cmd");
                    if (link != null) {
                        if (StringUtils2.containsChar(link, ' ')) {
                            String url = StringUtils2.substringAfter(link, ' ', link);

                            this.result.value = url;
                        } else {

                            this.result.value = link;
                        }
                        // The search ends at the first matching program that yields a cmd, and
                        // later programs are not checked.
                        break;
                    }
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Checked exceptions such as JSONException pass through unchanged even though apply
            // declares none.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
