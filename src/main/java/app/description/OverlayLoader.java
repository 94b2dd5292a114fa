package app.description;

import android.media.AudioManager;

import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

/**
 * Reads the music stream volume off the main thread and sets the player overlay's volume bar to
 * it (kind 1, the only kind the player builds).
 */
public final class OverlayLoader implements Function0 {
    public final PlayerLayerOverlayView overlay;
    public final int kind;

    public OverlayLoader(PlayerLayerOverlayView overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int volume = overlay.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        AppGlobals.mainHandler.getValue().post(() -> overlay.volumeBar.setProgress(volume));
        return Unit.INSTANCE;
    }
}
