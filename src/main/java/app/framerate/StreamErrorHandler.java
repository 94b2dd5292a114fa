package app.framerate;

import android.view.View;
import android.widget.TextView;

import app.activity.BreadCrumb;
import app.cast.Analytics;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * What the player does after a stream error: retry (RetryVideo times, "0" turns retrying off and
 * gives -1), restart the programme, switch channel, or show the error.
 */
public final class StreamErrorHandler extends SessionRef {
    /** Retries before giving up; -1 when retrying is off. */
    public final int maxRetries;

    public StreamErrorHandler(PlaybackSession session) {
        super(session);
        int retries = (int) Settings2.RetryVideo.getLong(true);
        this.maxRetries = retries <= 0 ? -1 : retries;
    }

    /** null counts one more retry; a number sets the count. */
    public final void setRetries(Integer retries) {
        setIndex(retries != null ? retries : session.activity.retryCount + 1);
    }

    /** Shows the error under the picture and records it. */
    public final void report(String error) {
        PlaybackSession.PlayerViews views = (PlaybackSession.PlayerViews) session.lazyHandler.getValue();
        TextView infoView = views.infoView;
        if (infoView != null && error != null) {
            infoView.setText(error);
            infoView.setVisibility(View.VISIBLE);
        }
        Analytics.track("stream_error", "message", error);
    }

    /** Plays another channel live. */
    public final void switchChannel(Channel channel, BreadCrumb breadcrumb) {
        session.activity.startPlayback(0, null, channel, breadcrumb, 0, 0L, false);
    }

    /** Plays the programme again from shift ms after its start. */
    public static void startProgram(StreamErrorHandler handler, TvProgram program, long shift) {
        PlaybackSession session = handler.session;
        session.activity.startPlayback(1, program, session.channel, session.breadcrumb, session.flags, shift, false);
    }

    /**
     * The stream can't go on: with a channel it is played live (code 2, the archive of a programme
     * still on air), else the error shows (code 3, the stream ended).
     */
    public static void handleFailure(StreamErrorHandler handler, Channel channel, int code) {
        PlayerActivity activity = handler.session.activity;
        if (channel != null) {
            handler.switchChannel(channel, handler.session.breadcrumb);
            return;
        }
        activity.overlayView.showOverlay(studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView.OverlayType.Error);
        handler.report(code == 3 ? "ended" : "error " + code);
    }
}
