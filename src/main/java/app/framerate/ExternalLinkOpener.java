/*
 * Opens a channel's stream URL by choosing a handler from the channel's "ext" attribute. A "ytb"
 * value hands the URL to the system through a generic view intent, "ace" rewrites it into an
 * AceStream content request, and anything else goes through PlayerLauncher with a play request
 * carrying the URL and title. Every failure is reported through AppGlobals.reportError instead of
 * being thrown, so posting this runnable never crashes its caller.
 */
package app.framerate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.cast.PlayerLauncher;
import app.core.AppGlobals;
import app.epg.model.Channel;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExternalLinkOpener implements Runnable {
    public final Channel source;
    public final String url;
    public final Activity activity;
    public final String title;
    public final boolean external;

    public ExternalLinkOpener(Channel source, String url, Activity activity, String title,
            boolean external) {
        this.source = source;
        this.url = url;
        this.activity = activity;
        this.title = title;
        this.external = external;
    }

    @Override
    public final void run() {
        try {
            // Read inside the outer try so that a failure while reading the attribute is also
            // reported rather than thrown.
            String extType = source.getAttribute("ext");
            Activity activity = this.activity;
            String url = this.url;
            try {
                if (Intrinsics.areEqual(extType, "ytb")) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } else if (Intrinsics.areEqual(extType, "ace")) {
                    Intent intent = new Intent("org.acestream.action.start_content");
                    // Starts empty so a null URL still produces a well-formed request with an
                    // empty content_id.
                    String contentId = "";
                    if (url != null) {
                        String stripped = StringsKt.substringAfter(url, "://", url);
                        if (stripped != null) {
                            contentId = stripped;
                        }
                    }
                    intent.setData(Uri.parse("acestream:?content_id=" + contentId));
                    activity.startActivity(intent);
                } else {
                    PlayerLauncher.PlayRequest request =
                            new PlayerLauncher.PlayRequest(activity, false);
                    request.setUri(url);
                    request.title = title;
                    Lazy launchers = PlayerLauncher.launchers;
                    // A non-external request is launched with mode 1 and an external one with mode
                    // 0.
                    PlayerLauncher.launch(request, !external ? 1 : 0);
                }
            } catch (Exception e) {
                AppGlobals.reportError(e, null);
            }
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
