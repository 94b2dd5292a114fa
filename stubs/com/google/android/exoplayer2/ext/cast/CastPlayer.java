// Stand-in for ExoPlayer's extension-cast CastPlayer (extension-cast is not served by the
// registry): tracks the cast session of a CastContext and loads media items on its
// RemoteMediaClient. Only the members the app calls.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.List;

/**
 * The library's CastPlayer is a full Player that follows the receiver's playback state through
 * RemoteMediaClient callbacks; this stub keeps only the client and the availability listener.
 */
public final class CastPlayer implements app.callbacks.ChannelCallback, app.player.MediaSession {

    private RemoteMediaClient remoteMediaClient;
    private SessionAvailabilityListener sessionAvailabilityListener;

    public CastPlayer(CastContext castContext) {
        SessionManager sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(new SessionListener(), CastSession.class);
        CastSession session = sessionManager.getCurrentCastSession();
        remoteMediaClient = session != null ? session.getRemoteMediaClient() : null;
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return remoteMediaClient != null;
    }

    /** Loads the first item on the receiver; items without a URI are not sent. */
    public void setMediaItems(List<MediaItem> mediaItems) {
        // Only the first item reaches the receiver, in one load request with autoplay set; the
        // library's CastPlayer converts every item and loads them all as a queue.
        RemoteMediaClient client = remoteMediaClient;
        if (client == null || mediaItems.isEmpty() || mediaItems.get(0).playbackProperties == null) {
            return;
        }
        MediaItem item = mediaItems.get(0);
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        if (item.mediaMetadata.title != null) {
            metadata.putString(MediaMetadata.KEY_TITLE, item.mediaMetadata.title.toString());
        }
        MediaInfo info = new MediaInfo.Builder(item.playbackProperties.uri.toString())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(item.playbackProperties.mimeType)
                .setMetadata(metadata)
                .build();
        client.load(new MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(true).build());
    }

    private void setRemoteMediaClient(RemoteMediaClient client) {
        boolean wasAvailable = remoteMediaClient != null;
        remoteMediaClient = client;
        SessionAvailabilityListener listener = sessionAvailabilityListener;
        if (listener == null || wasAvailable == (client != null)) {
            return;
        }
        if (client != null) {
            listener.onCastSessionAvailable();
        } else {
            listener.onCastSessionUnavailable();
        }
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setRemoteMediaClient(session.getRemoteMediaClient());
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            setRemoteMediaClient(null);
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }
    }
}
