/*
 * Switches a ShowDescriptionView from its poster to the video preview: it makes the preview fully
 * opaque and hides the poster. It then fills the quality label from the preview player's video
 * size, frame rate and audio track count. Each step is skipped when its view or player is null,
 * and any failure is logged.
 */
package app.description;

import android.view.View;
import android.widget.TextView;

import app.stream.StreamLabel;
import app.core.AppGlobals;

import kotlin.Pair;
import kotlin.Triple;

import player.VideoBackend;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class EpgTextUpdater implements Runnable {
    public final ShowDescriptionView view;

    public EpgTextUpdater(ShowDescriptionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ShowDescriptionView context = this.view;
        try {
            View videoPreview = context.getVideoPreview();
            if (videoPreview != null) {
                videoPreview.setAlpha(1.0f);
            }
            View poster = context.getPoster();
            if (poster != null) {
                // INVISIBLE keeps the poster's layout space when posters are always allowed;
                // otherwise GONE lets the layout collapse.
                poster.setVisibility(context.getPosterAllowedAlways() ? View.INVISIBLE : View.GONE);
            }
            TextView qualityLabel = context.qualityLabel;
            if (qualityLabel != null) {
                VideoBackend previewPlayer = context.videoPreviewPlayer;
                if (previewPlayer != null) {
                    // The first two parts of the Triple form the size pair, and the third is the
                    // frame rate as a Double. With no player or no size, the label keeps its
                    // previous text.
                    Triple size = previewPlayer.getVideoSize();
                    if (size != null) {
                        Pair videoSize = new Pair<>(size.getFirst(), size.getSecond());
                        Double videoFps = (Double) size.getThird();
                        VideoBackend currentPlayer = context.videoPreviewPlayer;
                        Integer audioTracks = currentPlayer != null ? currentPlayer.getAudioTrackCount() : null;
                        StreamLabel data = new StreamLabel(videoSize, null, videoFps, null, audioTracks, null, null, 490);
                        qualityLabel.setText(data.buildLabel(context.getContext()));
                    }
                }
            }

        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
