/*
 * Starts a video preview for a ShowDescriptionView; ShowDescriptionView.schedulePreview posts it
 * to the main handler, now or after a delay. It first gives up if the weakly held view is gone or
 * detached, or if the connection id it carries is no longer current. It then creates the view's
 * video backend once, choosing the backend type by codec index. On every run it resets that
 * backend and loads the channel's URL into it. Any exception is logged rather than thrown.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.core.AppGlobals;
import app.epg.model.Channel;
import app.menu.Settings2;

import epg2.EpgRecord;

import player.ExoVideoBackend;
import player.HlsVideoBackend;
import player.VideoBackend;
import player.VideoViewBackend;
import player.VlcVideoBackend;

import android.view.SurfaceView;
import android.view.View;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

/**
 * Runnable для запуска видео превью
 */
public final class PreviewPlayerTask implements Runnable {

    /**
     * Weak so a pending task does not keep a discarded view alive; null skips the attachment
     * check.
     */
    public final WeakReference imageRef;
    /**
     * Connection id captured when the task was scheduled; null skips the check. scheduleUpdate and
     * stopPreview increment connectionCounter, so a task scheduled with 5 returns once the counter
     * has reached 6.
     */
    public final Integer num;
    public final ShowDescriptionView descriptionView;
    public final String url;
    public final Channel channel;

    public PreviewPlayerTask(
            WeakReference name, Integer num, ShowDescriptionView descriptionView,
            String url, Channel channel, EpgRecord record) {
        this.imageRef = name;
        this.num = num;
        this.descriptionView = descriptionView;
        this.url = url;
        this.channel = channel;
    }

    @Override
    public final void run() {
        try {
            if (imageRef != null) {
                View view = (View) imageRef.get();
                if (view == null) {
                    return;
                }
                if (!view.isAttachedToWindow()) {
                    return;
                }
            }
            if (num != null && num.intValue() != descriptionView.connectionCounter.get()) {
                return;
            }
            // The backend is built only on the first run for a view; onDetachedFromWindow nulls
            // it, so a later run builds a new one.
            if (descriptionView.videoPreviewPlayer == null) {
                View view = descriptionView.getVideoPreview();
                VideoBackend backend;
                // getCodecForPreview yields only 1, 3, 5 or 6, and each is mapped to its own
                // backend here.
                switch (descriptionView.getCodecForPreview()) {
                    case 1:
                        backend = new HlsVideoBackend(descriptionView.getContext(),
                                Settings2.ShowVideoPreviewSound.getBoolean(true));
                        break;
                    case 3:
                        backend = new VlcVideoBackend(descriptionView.getContext());
                        break;
                    case 5:
                        backend = new VideoViewBackend(descriptionView.getContext());
                        break;
                    case 6:
                        backend = new ExoVideoBackend(descriptionView.getContext());
                        break;
                    default:
                        backend = new VideoViewBackend(descriptionView.getContext());
                        break;
                }
                backend.onReady = new PreviewDismissCallback(descriptionView);
                // preparePreview makes a VideoView for codec 5 and a SurfaceView otherwise; the
                // view is attached to the matching backend field before initialize.
                if (view instanceof VideoView) {
                    backend.videoView = (VideoView) view;
                } else if (view instanceof SurfaceView) {
                    backend.surfaceView = (SurfaceView) view;
                }
                backend.initialize();
                // Playback starts unmuted only when the view is not previewing during playback and
                // the preview-sound setting is on; in every other case it starts muted.
                backend.startMuted = !descriptionView.previewWhilePlaying &&
                        Settings2.ShowVideoPreviewSound.getBoolean(true) ? false : true;
                descriptionView.videoPreviewPlayer = backend;
            }
            if (descriptionView.qualityLabel != null) {
                descriptionView.qualityLabel.setText("");
            }
            View view = descriptionView.getVideoPreview();
            if (view != null) {
                // The preview surface stays transparent while the new stream loads.
                view.setAlpha(0f);
            }
            if (descriptionView.videoPreviewPlayer != null) {
                // The previous stream is reset before the new URL is loaded into the same backend.
                descriptionView.videoPreviewPlayer.reset();
            }
            if (descriptionView.videoPreviewPlayer != null) {
                descriptionView.videoPreviewPlayer.load(channel, url);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }

}
