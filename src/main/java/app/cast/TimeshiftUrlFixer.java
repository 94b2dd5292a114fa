package app.cast;

import app.epg.model.Channel;
import app.epg.model.TvProgram;

import util.AppGlobals;

import common.FileUtils;

// While the program is on air, turns an archive/index playlist URL into a timeshift_abs one.
public final class TimeshiftUrlFixer implements f5.q_2 {
    /**
     * Returns url unchanged unless the program is set, the url is non-null, the offset-adjusted
     * clock lies within start to end inclusive, and the "/archive-" or "/index-" check passes.
     */
    @Override
    public final Object f(Object p1, Object p2, Object p3) {
        Channel channel = (Channel) p1;
        TvProgram program = (TvProgram) p2;
        String url = (String) p3;
        if (program != null) {
            long startMs = program.getStartMs();
            long endMs = program.getEndMs();
            T4.f_2 lazyHolder = AppGlobals.lazyHolder;
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            if (startMs > now || now > endMs || url == null
                    || (!o5.k_2.c0(url, "/archive-", false) && !o5.k_2.c0(url, "/index-", false))) {
                return url;
            }
            String dir = o5.k_2.H0(url, '/', url);
            String file = o5.k_2.E0(url, '/', url);
            String queryIdx = o5.k_2.F0(file, '?');
            String query = o5.k_2.C0(url, '?', url);
            String afterDash = o5.k_2.C0(queryIdx, '-', queryIdx);
            String mid = o5.k_2.F0(afterDash, '-');
            String id = o5.k_2.F0(mid, '.');
            // The result has the shape dir + "/timeshift_abs-" + id + ".m3u8?" + query.
            return FileUtils.join(dir, "/timeshift_abs-", id, ".m3u8?", query);
        }
        return url;
    }
}
