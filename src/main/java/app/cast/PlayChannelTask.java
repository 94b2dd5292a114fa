package app.cast;

import app.framerate.PlaybackSession;
import app.util.AppGlobals;

import android.app.Activity;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.Collections;

import l2.A_2;
import l2.B_2;

/**
 * Loads one live item onto the cast session, titled with the channel's display name. Nothing is
 * sent if the queuing activity is gone or finishing.
 */
public final class PlayChannelTask implements Runnable {
    public final WeakReference activityRef;
    public final r2.f_2 castContext;
    public final PlaybackSession session;
    public final String url;
    public PlayChannelTask(WeakReference weakRef, r2.f_2 castContext, PlaybackSession session, String url) {
        this.activityRef = weakRef;
        this.castContext = castContext;
        this.session = session;
        this.url = url;
    }
    @Override
    public void run() {
        try {
            if (activityRef != null) {
                Activity activity = (Activity) activityRef.get();
                if (activity == null)
                    return;
                if (activity.isFinishing())
                    return;
            }
            Analytics.track("chromecast", "play", "channel");
            B_2.a_2 metadata = new B_2.a_2();
            metadata.a = session.channel.getDisplayName();
            // A null url yields an item with no playback properties.
            Uri uri = url == null ? null : Uri.parse(url);
            // Any exception, including from R, is logged rather than thrown.
            castContext.R(Collections.singletonList(
                    new A_2("", new A_2.c_2(0L, Long.MIN_VALUE, false, false, false), uri != null ? new A_2.f_2(uri, "video/x-unknown", (String) null, (String) null, Collections.emptyList(), (String) null, Collections.emptyList(), null) : null, new A_2.e_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F), new B_2(metadata)
            )));
        } catch (Exception e) { AppGlobals.logError(e, null); }
    }
}
