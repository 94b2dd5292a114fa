package vlc;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import org.videolan.libvlc.LibVLC;

import java.util.ArrayList;

import app.core.AppGlobals;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * The shared libVLC of the VLC engines. It is loaded once, on its own thread, with the network
 * cache the buffer settings give; the callback gets it on the main thread. available is the
 * switch of the VLC codec: the app turns it off where VLC must not be offered, and a libVLC that
 * can't load (no native library for the device) leaves it unavailable as well.
 */
public class SoftVlcSupport {

    public static volatile boolean available = true;
    public static volatile LibVLC libVlc;
    /** The libVLC version, read once it is loaded. */
    public static String cachedVersion;
    /** The thread libVLC is loaded on. */
    public static final Lazy loader = LazyKt.lazy(() -> {
        HandlerThread thread = new HandlerThread("libvlc");
        thread.start();
        return new Handler(thread.getLooper());
    });
    private static volatile boolean loadFailed;

    /** loader under the name the VLC video backend reads. */
    public static final Lazy handlerLazy = loader;
    /** libVlc as the VLC video backend checks it; set with it when libVLC is loaded. */
    public static volatile LibVLC instance;

    protected SoftVlcSupport() {
    }

    public static boolean isAvailable() {
        return available && !loadFailed;
    }

    /** Whether libVLC can be had: true until a load of it fails, whether or not the codec is offered. */
    public static boolean canLoad() {
        return !loadFailed;
    }

    /**
     * Hands the libVLC to callback, loading it first when there is none: setting is the VLC
     * option set of the settings (1 adds hardware decoding off), minBufferMs the network cache.
     */
    /** initialize under the name the VLC video backend calls. */
    public static void startWithHandler(Context context, int setting, int minBufferMs, Function1 callback) {
        initialize(context, setting, minBufferMs, callback);
    }

    public static void initialize(Context context, int setting, int minBufferMs, Function1<Object, ?> callback) {
        Handler main = (Handler) AppGlobals.mainHandler.getValue();
        ((Handler) loader.getValue()).post(() -> {
            LibVLC vlc = libVlc;
            if (vlc == null) {
                ArrayList<String> options = new ArrayList<>();
                options.add("--network-caching=" + minBufferMs);
                if (setting == 1) {
                    options.add("--codec=avcodec");
                }
                try {
                    vlc = new LibVLC(context.getApplicationContext(), options);
                } catch (Throwable e) {
                    loadFailed = true;
                    AppGlobals.logError(e, null);
                    return;
                }
                libVlc = vlc;
                instance = vlc;
            }
            LibVLC loaded = vlc;
            main.post(() -> callback.invoke(loaded));
        });
    }
}
