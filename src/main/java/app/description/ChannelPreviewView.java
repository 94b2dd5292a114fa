/*
 * Shows a live preview of a channel inside a FrameLayout, using a video backend chosen from the
 * codec setting when the view is built. loadChannel stores the new channel and EPG record right
 * away, then posts a PlayerStartRunnable to the main handler 50 ms later. If the view is still
 * attached, the runnable wires the view's surfaces into the backend and resets it when the channel
 * changed. It then installs a DescriptionProvider and invokes the caller's callback. The backend
 * calls the provider to resolve the stream: a programme cache key when an EPG record is set, the
 * live stream URL otherwise.
 */
package app.description;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.ref.WeakReference;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.FeatureFlags;
import app.codec.SoftVlcSupport;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.core.AppGlobals;

import epg2.EpgRecord;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import player.ExoVideoBackend;
import player.VideoBackend;
import player.VideoViewBackend;
import player.VlcVideoBackend;

import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

public final class ChannelPreviewView extends FrameLayout implements app.panel.PlayerPanel {
    public final ChannelIconView channelIcon;
    public final TextView channelTitle;
    public final TextView indexText;
    public final TextView showTitle;
    public final View textHolder;
    public final SurfaceView surfaceView;
    public final VideoView videoView;

    public final VideoBackend player;
    public EpgRecord epg;
    public boolean loaded;
    public Channel channel;

    public ChannelPreviewView(Context context) {
        super(context, null, 0);

        inflate(context, R.layout.view_description_preview, this);

        surfaceView = findViewById(R.id.surfaceView);
        videoView = findViewById(R.id.videoView);

        indexText = findViewById(R.id.text_index);

        textHolder = findViewById(R.id.text_holder);
        channelIcon = findViewById(R.id.channel_icon);
        channelTitle = findViewById(R.id.channel_title);
        showTitle = findViewById(R.id.show_title);

        // Flavor 0 means automatic: it becomes 1 unless FeatureFlags.isFlagFive() is true, in
        // which case it stays 0. Flavor 3 needs SoftVlcSupport; without it the flavor falls back
        // to 1, so a device set to 3 without VLC gets the factory backend.
        int flavor = Settings2.StudioCodec.get();
        if (flavor == 0) {
            flavor = !FeatureFlags.isFlagFive() ? 1 : 0;
        }
        if (flavor == 3 && !SoftVlcSupport.isAvailable()) {
            flavor = 1;
        }

        // Mapping: 3 gives VLC, 5 gives VideoView, 6 gives Exo, and 1 or any other value
        // (including 0) gives whatever VideoBackendFactory.create returns.
        this.player = (flavor != 1) ?
                (flavor != 3) ?
                        (flavor != 5) ?
                                (flavor != 6) ?
                                        VideoBackend.VideoBackendFactory.create(context) :
                                        new ExoVideoBackend(context) :
                                new VideoViewBackend(context) :
                        new VlcVideoBackend(context) :
                VideoBackend.VideoBackendFactory.create(context);

        player.startMuted = false;
    }

    /**
     * A reset is requested only when a different channel was already loaded (by equals); the first
     * load and reloading the same channel do not reset. The fields change at once, so getChannel
     * and getEpg report the new values before the player has been touched.
     */
    public final void loadChannel(Channel newChannel, EpgRecord newEpg, Function0<Unit> callback) {
        Channel channel = this.channel;
        boolean shouldReset = channel != null && !channel.equals(newChannel);
        this.channel = newChannel;
        this.epg = newEpg;
        long delay = 50L;
        PlayerStartRunnable task = new PlayerStartRunnable(new WeakReference<>(this), this, shouldReset, callback, newEpg, newChannel);
        // delay is fixed at 50, so the task goes through postDelayed on the main handler, and the
        // callback runs after it.
        if (delay <= 0L) {
            AppGlobals.mainHandler.getValue().post(task);
        } else {
            AppGlobals.mainHandler.getValue().postDelayed(task, delay);
        }
    }

    /**
     * Carries a snapshot of the request so that a later loadChannel call does not change what this
     * run starts. The weak reference is used only for the attached-to-window check.
     */
    public static final class PlayerStartRunnable implements Runnable {
        public final Channel channel;
        public final EpgRecord epg;
        public final ChannelPreviewView owner;
        public final boolean reset;
        public final Function0<Unit> callback;

        public PlayerStartRunnable(WeakReference<ChannelPreviewView> weakReference, ChannelPreviewView channelPreviewView, boolean z, Function0<Unit> callback, EpgRecord epgRecord, Channel channel) {
            this.reference = weakReference;
            this.owner = channelPreviewView;
            this.reset = z;
            this.callback = callback;
            this.epg = epgRecord;
            this.channel = channel;
        }

        @Override
        public final void run() {
            try {
                View view;
                WeakReference weakReference = this.reference;
                VideoBackend backend;
                EpgRecord epgRecord;
                Channel channel;
                // Proceeds when there is no reference, or when the referenced view still exists
                // and is attached. A detached or collected view makes the run do nothing, and the
                // callback is then never invoked.
                if (weakReference == null || ((view = (View) weakReference.get()) != null && view.isAttachedToWindow())) {
                    // initialize comes first, then the surfaces are attached, and only then is the
                    // reset applied, so the reset acts on a backend that already has its views.
                    owner.getPlayer().initialize();
                    owner.getPlayer().surfaceView = owner.surfaceView;
                    owner.getPlayer().videoView = owner.videoView;
                    if (reset) {
                        owner.getPlayer().reset();
                    }
                    backend = owner.getPlayer();
                    epgRecord = epg;
                    channel = this.channel;
                    // The provider is set before reportError(false) and before the callback, so
                    // the callback sees the backend with its new source in place.
                    Function0 provider = new DescriptionProvider(channel, epgRecord);
                    backend.sourceProvider = provider;
                    backend.reportError(false);
                    Function0 cb = callback;
                    if (cb != null) {
                        cb.invoke();
                    }
                    return;
                }
            } catch (Exception e2) {
                // Any failure is logged and swallowed; if it happens before the callback, the
                // callback is skipped.
                AppGlobals.logError(e2, null);
            }
        }

        /**
         * May be null, in which case run skips the attach check entirely.
         */
        public final WeakReference<?> reference;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final EpgRecord getEpg() {
        return this.epg;
    }

    public final TextView getTextIndex() {
        return this.indexText;
    }

    public final View getTextHolder() {
        return this.textHolder;
    }

    public final ChannelIconView getChannelIcon() {
        return this.channelIcon;
    }

    public final TextView getChannelTitle() {
        return this.channelTitle;
    }

    public final TextView getShowTitle() {
        return this.showTitle;
    }

    /**
     * The runnable reaches the backend through this getter rather than the field.
     */
    public final VideoBackend getPlayer() {
        return this.player;
    }

    /**
     * Resolves the playback source lazily, at the time the backend invokes it, using the channel
     * and EPG captured when loadChannel ran.
     */
    public static final class DescriptionProvider implements Function0<Triple> {
        public final Channel channel;
        public final EpgRecord epg;

        public DescriptionProvider(Channel channel, EpgRecord epgRecord) {
            epg = epgRecord;
            this.channel = channel;
        }

        @Override
        public final Triple invoke() {
            Channel channel = this.channel;

            String key = null;
            EpgRecord epgRecord = epg;
            // With an EPG record, the key is the provider's cache key for that programme (wrapped
            // as a TvProgram, last argument 0). Without one, it is the live stream URL. In both
            // cases a missing PlaylistStore entry or a missing provider leaves the key null.
            if (epgRecord != null) {
                PlaylistStore.Entry entry = PlaylistStore.findEntryOrNull(channel);
                if (entry != null) {
                    StreamSource streamSource = entry.provider;
                    if (streamSource != null) {
                        key = streamSource.getCacheKey(channel, new TvProgram(epgRecord), 0);
                    }
                }
            } else {
                PlaylistStore.Entry entry = PlaylistStore.findEntryOrNull(channel);
                if (entry != null) {
                    StreamSource streamSource = entry.provider;
                    if (streamSource != null) {
                        key = streamSource.getStreamUrl(channel);
                    }
                }
            }
            // A null key yields null rather than a Triple, so the caller gets no source at all;
            // the EPG record inside the Triple may itself be null.
            if (key != null) {
                return new Triple<>(key, channel, epgRecord);
            }
            return null;
        }
    }
}
