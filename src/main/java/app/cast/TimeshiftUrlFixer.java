/*
 * Rewrites the catch-up playlist address of a programme that is on air now, using the current time
 * shifted by AppGlobals.timeOffset. A null programme or address, a time outside the airing window,
 * or an address without either marker comes back unchanged.
 */
package app.cast;

import app.epg.model.Channel;
import app.epg.model.TvProgram;

import app.core.AppGlobals;

import kotlin.Lazy;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

// While the program is on air, turns an archive/index playlist URL into a timeshift_abs one.
public final class TimeshiftUrlFixer implements Function3 {
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Channel channel = (Channel) p1;
        TvProgram program = (TvProgram) p2;
        String url = (String) p3;
        if (program != null) {
            long startMs = program.getStartMs();
            long endMs = program.getEndMs();
            Lazy lazyHolder = AppGlobals.mainHandler;
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            // Both window bounds are inclusive, so a time equal to the start or the end still gets
            // rewritten.
            if (startMs > now || now > endMs || url == null
                    || (!StringsKt.contains(url, "/archive-", false) && !StringsKt.contains(url, "/index-", false))) {
                return url;
            }
            // Example: .../ch/index-500-60.m3u8?t=x gives dir .../ch and id 500 and returns
            // .../ch/timeshift_abs-500.m3u8?t=x; without a query the result still ends in "?".
            String dir = StringsKt.substringBeforeLast(url, '/', url);
            String file = StringsKt.substringAfterLast(url, '/', url);
            String queryIdx = StringsKt.substringBefore(file, '?', file);
            String query = StringsKt.substringAfter(url, '?', "");
            String afterDash = StringsKt.substringAfter(queryIdx, '-', queryIdx);
            String mid = StringsKt.substringBefore(afterDash, '-', afterDash);
            String id = StringsKt.substringBefore(mid, '.', mid);
            return dir + "/timeshift_abs-" + id + ".m3u8?" + query;
        }
        return url;
    }
}
