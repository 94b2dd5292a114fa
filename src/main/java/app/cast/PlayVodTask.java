package app.cast;

import app.playlist3.VodItem;
import app.util.AppGlobals;

import android.net.Uri;

import java.util.Collections;

import l2.A_2;
import l2.B_2;

/**
 * Loads one VOD item onto the cast session, titled from the item's info. There is no activity
 * check, so it runs whenever executed.
 */
public final class PlayVodTask implements Runnable {
    public final r2.f_2 castContext;
    public final VodItem item;
    public final String url;
    public PlayVodTask(r2.f_2 castContext, VodItem item, String url) {
        this.castContext = castContext;
        this.item = item;
        this.url = url;
    }
    @Override
    public void run() {
        try {
            Analytics.track("chromecast", "play", "vod");
            B_2.a_2 metadata = new B_2.a_2();
            metadata.a = item.info.getTitle();
            Uri uri = url == null ? null : Uri.parse(url);
            castContext.R(Collections.singletonList(
                    new A_2("", new A_2.c_2(0L, Long.MIN_VALUE, false, false, false), uri != null ? new A_2.f_2(uri, "video/x-unknown", (String) null, (String) null, Collections.emptyList(), (String) null, Collections.emptyList(), null) : null, new A_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F), new B_2(metadata)
            )));
        } catch (Exception e) { AppGlobals.logError(e, null); }
    }
}
