package app.playback;

import org.videolan.libvlc.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import player.VlcVideoBackend;

/**
 * VLC player events of a VLC backend (kind 4, set by ActionHandler2 kind 2): the first playing
 * event runs the backend's ready callback, an error is reported through reportError.
 */
public final class PlayerEventHandler implements MediaPlayer.EventListener {
    public final int kind;
    public final VlcVideoBackend backend;
    private boolean ready;

    public PlayerEventHandler(int kind, VlcVideoBackend backend) {
        this.kind = kind;
        this.backend = backend;
    }

    @Override
    public final void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Playing:
                if (!ready) {
                    ready = true;
                    Function0<Unit> onReady = backend.onReady;
                    if (onReady != null) {
                        onReady.invoke();
                    }
                }
                break;
            case MediaPlayer.Event.EncounteredError:
                backend.reportError(true);
                break;
            case MediaPlayer.Event.Stopped:
                ready = false;
                break;
            default:
                break;
        }
    }
}
