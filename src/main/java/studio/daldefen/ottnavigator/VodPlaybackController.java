/*
 * Runs video-on-demand playback for VodPlayActivity around one shared VodInfo, which the
 * PlaybackState constructor installs as vodInfo, info and media. PlayerViews reads the activity's
 * views and calls updateTitle, so the PlaybackState must exist first. loadSource builds a media
 * source from the item's address, user agent and referer, records the start, then prepares and
 * starts the player. PlaybackTicker runs every second through handler, so handler must be set
 * before it starts. Each run moves the seek slider unless seeking is set, hides controls 5 s after
 * showControls last stamped hideControlsAt, refreshes stats and clock, and sends minute-played
 * events.
 */
package studio.daldefen.ottnavigator;

import app.ui.actions.BrightnessVolumeListener;
import app.ui.actions.DefaultValueProvider;
import app.ui.actions.DeferredAction;
import app.ui.actions.PlayerControlAction;
import app.ui.actions.PlayerMenuAction;
import app.ui.actions.PlayerOptionsAction;
import app.ui.actions.PlayerSeekAction;
import app.ui.actions.ValueSupplier;

import app.epg.AppStartup;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.WatchHistoryUtils;

import app.actions.DialogActionClickListener;

import app.dialog.ActionTask;
import app.dialog.ActionTask2;
import app.dialog.ItemFactory2;
import dialog.OptionClickListener;
import app.dialog.ScreenModel;

import app.activity.PausableHandler;
import app.cast.Analytics;
import app.cast.ChromecastHelper;
import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.description.LayoutUtils;
import app.framerate.RefreshRateSwitcher;
import app.grid.GridBridge;
import app.icon.DispatchAction;
import app.epg.model.TimeOffset;
import app.player.MediaSources;
import app.media.MediaPlayer2;
import app.player.PlayerBuilder;
import app.playlist3.VodItem;
import app.stream.StreamLabel;
import app.tasks.ActionRunner;
import app.tasks.SwitchedAction;
import app.guide.ActionHandler;
import app.upnp.StringUtils;

import app.core.AppGlobals;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Format;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.ramotion.fluidslider.FluidSlider;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import studio.daldefen.ottnavigator.ui.CastProxy;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

import app.menu.Settings2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VodPlaybackController {

    /**
     * Source of every view lookup, the launching intent, strings and system services.
     */
    public final VodPlayActivity activity;
    /**
     * May be null; each use in this class checks it first, and getPosition returns 0 without it.
     */
    public MediaPlayer2 player;

    public PlayerViews views;
    public LayoutInflater inflater;
    /**
     * PlaybackTicker reposts itself on this handler every 1000 ms.
     */
    public PausableHandler handler;

    /**
     * The current item. Every reader dereferences it directly, so it must be set (by
     * PlaybackState) before loadSource, updateTitle or the ticker run.
     */
    public VodInfo vodInfo;
    /** vodInfo under the name the minute-played event passes on; copied from it where read. */
    public VodInfo value;

    /**
     * App-clock time (system time plus AppGlobals.timeOffset) of the last showControls; the ticker
     * hides the controls once 5000 ms have passed since then.
     */
    public long hideControlsAt;
    /**
     * While true, the ticker leaves the seek slider's position alone.
     */
    public boolean seeking;

    /**
     * Feeds the track dialog in selectTrack and the track counts in the stats label; when it is
     * null, selectTrack shows nothing.
     */
    public com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackInfo;
    /** trackInfo under the name the track menus read; to be set with it where the player is built. */
    public com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;

    public TimeOffset overlayState;
    /** The URL that loadSource loaded last and how often it has failed since (ErrorReportTask's retry count). */
    public Pair<String, Integer> retryState;

    /**
     * Passed to RefreshRateSwitcher.resolveMode on each ready tick and replaced by its result.
     */
    public RefreshRateSwitcher.ModeCacheEntry zoomState;
    /**
     * Video size and aspect data read by applyVideoLayout and the stats label.
     */
    public int videoWidth, videoHeight, pixelWidth, pixelHeight, sarWidth, sarHeight;
    /**
     * Computed on first getValue only; applyVideoLayout reads both lazies as Numbers.
     */
    public final Lazy aspectRatioLazy = LazyKt.lazy(new DefaultValueProvider(this, 0));
    public final Lazy scaleLazy = LazyKt.lazy(new PlayerSeekAction(this, 0));
    /**
     * Starts from the ResizeMode setting parsed to an int; refreshLayout overwrites it with
     * displayMode.
     */
    public int resizeMode;

    public long savedPosition;

    /**
     * Supplies the menu actions that showOptionsMenu wires into each option.
     */
    public final PlayerActions actions;

    /**
     * The item being played. VodPlayActivity builds it as a PlaybackState; its constructor also
     * stores it as vodInfo and info, the names the controller and the menu actions read.
     */
    public PlaybackState playbackState;
    public VodInfo info;
    /** The same item under the name the seek bar's label reads (kept with vodInfo). */
    public VodInfo media;

    /** The display (resize) mode the player menu cycles through 1..8; refreshLayout applies it. */
    public int displayMode;

    /**
     * displayMode starts equal to resizeMode, so a refreshLayout made before any menu choice keeps
     * the setting's layout.
     */
    public VodPlaybackController(VodPlayActivity activity) {
        this.activity = activity;
        String mode = Settings2.ResizeMode.getString(true);
        resizeMode = Settings2.PrefsWriter.toInt(mode);
        actions = new PlayerActions(activity, this);
        displayMode = resizeMode;
    }

    /**
     * Saves whole seconds played, taken from getPosition, to watch history only when there is an
     * item and at least 30 s have been played. For example, 29 999 ms gives 29 and is skipped,
     * while 30 000 ms gives 30 and is saved.
     */
    public static void reportProgress(VodPlaybackController controller) {
        VodItem item = (controller.vodInfo != null ? controller.vodInfo : null).item;
        if (item != null) {
            int seconds = (int) (controller.getPosition() / 1000);
            if (seconds >= 30) {
                WatchHistoryUtils.saveProgress(item, null, null, seconds, 6);
            }
        }
    }

    /**
     * Opens the options row. showControls first restamps the hide deadline, and the ticker will
     * not hide the controls while channelList is visible, so they stay up while the row is open.
     */
    public static void showOptionsMenu(VodPlaybackController controller) {
        controller.showControls(false);

        OptionPresenter optionPresenter = controller.new OptionPresenter();
        // The adapter needs the presenter, so the presenter's link back to the adapter is filled
        // in only after the adapter exists.
        GridBridge<PlayerActions.Option> rowAdapter = new GridBridge(controller.views.channelList, optionPresenter, null, null, null, null, false, null, 0, 0, 3964);
        optionPresenter.rowAdapter = rowAdapter;
        PlayerActions playerActions = controller.actions;
        Iterable options = CollectionsKt.listOf(new PlayerActions.Option[]{
            new PlayerActions.InfoOption(new PlayerMenuAction(playerActions, 3), new PlayerControlAction(6), new PlayerMenuAction(playerActions, 4), new PlayerOptionsAction(playerActions, 4), 98),
            new PlayerActions.ExternalPlayerOption(new ValueSupplier(18), new PlayerControlAction(3), new PlayerMenuAction(playerActions, 0), null, 114),
            new PlayerActions.CastOption(new ValueSupplier(21), new PlayerControlAction(7), new PlayerMenuAction(playerActions, 1), null, 114),
            new PlayerActions.TrackOption(new PlayerOptionsAction(playerActions, 5), new ValueSupplier(22), new PlayerOptionsAction(playerActions, 6), new ValueSupplier(19), 98),
            new PlayerActions.DescriptionOption(new PlayerControlAction(5), new ValueSupplier(20), new PlayerOptionsAction(playerActions, 1), null, 114),
            new PlayerActions.ViewOption(new PlayerControlAction(2), new ValueSupplier(17), new PlayerOptionsAction(playerActions, 0), null, 114)
        });
        // Keeps only options whose visible supplier returns true, in listOf order.
        ArrayList arrayList = new ArrayList();
        for (Object option : options) {
            if (((PlayerActions.Option) option).visible.invoke().booleanValue()) {
                arrayList.add(option);
            }
        }

        ((GridBridge) rowAdapter).setItems(arrayList);
        controller.views.channelList.setVisibility(View.VISIBLE);
        ((GridBridge) rowAdapter).select(null, null);
        // Focus moves into the row so the remote's keys go to the options.
        controller.views.channelList.requestFocus();
    }

    /**
     * Lays out the surface and overlay for the current resizeMode, together with the size, the
     * aspect ratio and the two lazy values; views must already be built.
     */
    public final void applyVideoLayout() {
        int width = videoWidth, height = videoHeight, pixelW = pixelWidth, pixelH = pixelHeight;
        // ratio = (sarWidth·pixelWidth)/(sarHeight·pixelHeight). For example, a 1:1 sar with
        // 1920×1080 pixels gives 1920/1080 ≈ 1.78. The division is in double, so a zero
        // denominator gives Infinity or NaN rather than an exception.
        double ratio = (sarWidth * pixelW) / (double) (sarHeight * pixelH);
        double aspectRatio = ((Number) aspectRatioLazy.getValue()).doubleValue();
        double scale = ((Number) scaleLazy.getValue()).doubleValue();
        LayoutUtils.layoutVideo(width, height, pixelW, pixelH, ratio, aspectRatio, scale, resizeMode, null, views.surfaceView, views.overlayContainer);
    }

    // Position relative to the start of the current period.
    public final long getPosition() {
        // Stays 0 when there is no player; no timeline is read either in that case, so 0 is
        // returned.
        long currentPosition = 0L;
        SimpleExoPlayer positionPlayer = player;
        if (positionPlayer != null) {
            currentPosition = positionPlayer.getCurrentPosition();
        }
        Timeline.Period period = new Timeline.Period();
        SimpleExoPlayer timelinePlayer = player;
        Timeline timeline = timelinePlayer != null ? timelinePlayer.getCurrentTimeline() : null;
        SimpleExoPlayer periodPlayer = player;
        Integer periodIndex = periodPlayer != null ? periodPlayer.getCurrentPeriodIndex() : null;
        if (timeline != null) {
            // An empty timeline or a missing period index gives the raw player position.
            if (timeline.isEmpty() || periodIndex == null) {
                return currentPosition;
            }
            // Subtracts the current period's positionInWindowUs, converted to ms. For example, a
            // position of 65 000 ms with an offset of 5 000 000 µs gives 60 000 ms.
            long adjusted = currentPosition - C.usToMs(timeline.getPeriod(periodIndex, period, false).positionInWindowUs);
            if (adjusted != currentPosition) {
                return adjusted;
            }
        }
        return currentPosition;
    }

    /** getPosition under the name the seek keys of VodPlayActivity call. */
    public final long currentPosition() {
        return getPosition();
    }

    /** Applies the display mode chosen in the player menu to the video layout. */
    public final void refreshLayout() {
        resizeMode = displayMode;
        applyVideoLayout();
    }

    /**
     * Always restamps the hide deadline. With noSeekSlider true and the controls already visible,
     * the visibility call is skipped.
     */
    public final void showControls(boolean noSeekSlider) {
        hideControlsAt = System.currentTimeMillis() + AppGlobals.timeOffset;
        if (!noSeekSlider || views.controlsView.getVisibility() != View.VISIBLE) {
            views.controlsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the action, then opens the track dialog for type only when a selector exists and the
     * launcher reports it is available.
     */
    public final void selectTrack(int type) {
        Analytics.logAction("player", "track");
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector selector = trackInfo;
        if (selector != null) {
            PlayerBuilder.TrackDialogLauncher dialogLauncher = new PlayerBuilder.TrackDialogLauncher(selector, type);
            if (dialogLauncher.isAvailable()) {
                ItemFactory2 adapter = new ItemFactory2(25);
                dialogLauncher.show(activity, adapter);
            }
        }
    }

    /**
     * Plays vodInfo.url from the start. press additionally dispatches ActionTask2 code 25 for the
     * item once playback is under way.
     */
    public final void loadSource(boolean press) {
        String url = (vodInfo != null ? vodInfo : null).url;
        // A new load restarts the failure count at 0 for this address.
        retryState = new Pair<>(url, 0);
        VodItem item = (vodInfo != null ? vodInfo : null).item;
        // An address without an item, as from the intent alone, skips history, listeners and
        // casting but still plays.
        if (item != null) {
            WatchHistoryUtils.markStarted(null, null, item, 3);

            // Each EpgEvents listener is notified through the Dispatcher rather than called here.
            for (EpgEvents.Listener listener : EpgEvents.listeners) {
                Dispatcher.execute(new DispatchAction(listener, item));
            }

            ChromecastHelper.updateMedia(item, (vodInfo != null ? vodInfo : null).url, true);
        }

        SimpleExoPlayer sourcePlayer = player;
        if (sourcePlayer != null) {
            String sourceUrl = (vodInfo != null ? vodInfo : null).url;
            VodItem uaItem = (vodInfo != null ? vodInfo : null).item;
            // An item's "ua" property wins over the intent's vod_ua; the same rule picks "ref"
            // over vod_ref below.
            String ua = uaItem != null ? uaItem.getProperty("ua") : null;
            if (ua == null) {
                ua = (vodInfo != null ? vodInfo : null).userAgent;
            }

            VodItem refItem = (vodInfo != null ? vodInfo : null).item;
            String ref = refItem != null ? refItem.getProperty("ref") : null;
            if (ref == null) {
                ref = (vodInfo != null ? vodInfo : null).referer;
            }

            VodItem mediaItem = (vodInfo != null ? vodInfo : null).item;
            sourcePlayer.setMediaSource(MediaSources.createMediaSource(activity, sourceUrl, "?", null, ua, ref, mediaItem, null, 136));
        }

        // The order is source, then prepare, then playWhenReady: prepare loads the source set
        // above, and playback starts as soon as the player is ready.
        SimpleExoPlayer preparePlayer = player;
        if (preparePlayer != null) {
            preparePlayer.prepare();
        }

        SimpleExoPlayer startPlayer = player;
        if (startPlayer != null) {
            startPlayer.setPlayWhenReady(true);
        }

        if (press) {
            VodItem pressedItem = (vodInfo != null ? vodInfo : null).item;
            if (pressedItem != null) {
                Dispatcher.execute(new ActionTask2(pressedItem, 25, this));
            }
        }
    }

    /**
     * Unless press is set, saves the current item's progress before switching. An item different
     * from the current one is logged as an automatic next. The switch itself is left to a
     * DeferredAction on the Dispatcher.
     */
    public final void playItem(VodItem item, boolean press, boolean userPlayback) {
        if (!press) {
            reportProgress(this);
        }
        if (!Intrinsics.areEqual((vodInfo != null ? vodInfo : null).item, item)) {
            Analytics.logEvent("vod_auto_next");
        }
        Dispatcher.execute(new DeferredAction(0, item, this, userPlayback));
    }

    /** The next item has no address: says so and stays on the current item. */
    public static final class NoUrlTask implements Runnable {
        public final VodPlaybackController controller;

        public NoUrlTask(VodPlaybackController controller) {
            this.controller = controller;
        }

        @Override
        public final void run() {
            UiUtils.showMessageSafely(this.controller.activity, this.controller.activity.getString(R.string.no_information), null);
        }
    }

    /** Makes item, at its resolved address, the current one and starts it. */
    public static final class StartPlaybackTask implements Runnable {
        public final VodPlaybackController controller;
        public final VodItem item;
        public final String url;
        public final boolean press;

        public StartPlaybackTask(VodPlaybackController controller, VodItem item, String url, boolean press) {
            this.controller = controller;
            this.item = item;
            this.url = url;
            this.press = press;
        }

        @Override
        public final void run() {
            // Mutates the shared VodInfo in place, so info and media, which point to the same
            // object, see the new item too.
            VodInfo info = this.controller.vodInfo;
            info.item = this.item;
            info.url = this.url;
            info.title = this.item.info.displayName();
            // The title is refreshed only when the views already exist.
            if (this.controller.views != null) {
                this.controller.views.updateTitle();
            }
            // loadSource reads the url stored just above.
            this.controller.loadSource(this.press);
        }
    }

    /**
     * Presents PlayerActions.Option entries in the options row. inflater must be set before the
     * first row is created.
     */
    public final class OptionPresenter extends Presenter {
        public GridBridge<PlayerActions.Option> rowAdapter;

        @Override
        public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            View inflate = inflater.inflate(R.layout.description_section, viewGroup, false);
            // With the TransparentWindows setting on, each row gets the faded background.
            if (Settings2.TransparentWindows.getBoolean(true)) {
                inflate.findViewById(R.id.vOptionLayout).setBackgroundResource(R.drawable.player_fade);
            }
            // Focusable in both focus modes and clickable, so rows can be chosen with either keys
            // or touch.
            inflate.setFocusable(true);
            inflate.setFocusableInTouchMode(true);
            inflate.setClickable(true);
            return new ScreenModel.OptionViewHolder(inflate);
        }

        @Override
        public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
            PlayerActions.Option option = (PlayerActions.Option) item;
            ScreenModel.OptionViewHolder holder = (ScreenModel.OptionViewHolder) viewHolder;
            // Restricted options are shown struck through
            if (!MainApplication.instance.shouldShowAd() && option.restricted) {
                holder.title.setPaintFlags(holder.title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.title.setPaintFlags(holder.title.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The icon supplier returns a Number that is used as the icon resource id.
            holder.icon.setIconRes(((Number) option.icon.invoke()).intValue());
            CharSequence s = option.label.invoke();
            holder.title.setText(s);
            // Each bind replaces the click listener, so a reused holder acts on the option now
            // bound to it.
            holder.view.setOnClickListener(new OptionClickListener(option, VodPlaybackController.this, this, 1));
        }

        @Override
        public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        }
    }

    /** What the seek bar's label reads of the player's views: the seek bar (PlayerViews is one). */
    public static class Controls {
        public com.ramotion.fluidslider.FluidSlider seekBar;
    }

    /**
     * All views come from the activity, so its layout must be inflated before construction. The
     * constructor also sets up the brightness, volume and seek listeners, the clock and the cast
     * button, and it calls updateTitle, which needs vodInfo.
     */
    public final class PlayerViews extends Controls {
        public final FrameLayout overlayContainer;
        public final SurfaceView surfaceView;
        public final SubtitleView subtitleView;
        public final View controlsView;
        public final TextView titleView;
        public final TextView descriptionView;
        public final FluidSlider seekSlider;
        /** seekSlider under the name VodPlayActivity reads. */
        public final FluidSlider seekBar;
        public final androidx.leanback.widget.BaseGridView channelList;
        public final TextView clockView;
        public final FrameLayout hudContainer;
        public final TextView statsView;

        public final VerticalSeekBar brightnessBar;
        public final VerticalSeekBar volumeBar;
        public final boolean manualVolume;
        /**
         * Each showBriefly call increments its bar's token, so a fade that finishes after a newer
         * show does not hide the bar.
         */
        public final AtomicInteger brightnessToken = new AtomicInteger(1);
        public final AtomicInteger volumeToken = new AtomicInteger(1);
        /** The tokens, the manual-volume flag and the overlay container under the names the bar listener and the menu read. */
        public final AtomicInteger brightnessCounter = brightnessToken;
        public final AtomicInteger volumeCounter = volumeToken;
        public final boolean softwareVolume;
        public final FrameLayout container;

        public PlayerViews() {
            overlayContainer = (FrameLayout) activity.findViewById(R.id.overlayContainer);
            container = overlayContainer;
            surfaceView = (SurfaceView) activity.findViewById(R.id.surfaceView);
            subtitleView = (SubtitleView) activity.findViewById(R.id.subtitleView);
            controlsView = activity.findViewById(R.id.controlsView);
            titleView = (TextView) activity.findViewById(R.id.txtTitle);
            descriptionView = (TextView) activity.findViewById(R.id.txtDescription);
            seekSlider = (FluidSlider) activity.findViewById(R.id.seekSlider);
            seekBar = seekSlider;
            super.seekBar = seekSlider;
            channelList = (androidx.leanback.widget.BaseGridView) activity.findViewById(R.id.channelList);
            CastProxy castProxy = (CastProxy) activity.findViewById(R.id.castProxy);
            clockView = (TextView) activity.findViewById(R.id.clockView);
            hudContainer = (FrameLayout) activity.findViewById(R.id.hudContainer);
            statsView = (TextView) activity.findViewById(R.id.statsView);
            brightnessBar = (VerticalSeekBar) activity.findViewById(R.id.brightnessBar);
            volumeBar = (VerticalSeekBar) activity.findViewById(R.id.volumeBar);

            manualVolume = Settings2.ManualVolume.getBoolean(true);
            softwareVolume = manualVolume;

            updateTitle();

            // The bar starts hidden; showBriefly makes it visible.
            brightnessBar.setAlpha(0.0f);
            brightnessBar.setMax(255);
            // Uses the system screen brightness on the 0..255 scale, or 0 when the setting cannot
            // be read.
            int brightness = 0;
            ContentResolver resolver = MainApplication.instance.getContentResolver();
            try {
                brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception ex) {}
            brightnessBar.setProgress(brightness);
            brightnessBar.setListener(new BrightnessVolumeListener(this, VodPlaybackController.this, 0));
            brightnessBar.setAlpha(0);

            // With manual volume the bar uses a 0..100 scale starting at the cached limit;
            // otherwise it uses the music stream's maximum and hands the audio manager to
            // ActionTask2 code 26.
            int maxVolume = 100;
            if (manualVolume) {
                volumeBar.setProgress(AppStartup.getCachedLimit());
            } else {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                Dispatcher.execute(new ActionTask2(audioManager, 26, this));
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            volumeBar.setMax(maxVolume);
            volumeBar.setListener(new BrightnessVolumeListener(this, VodPlaybackController.this, 1));

            // Not focusable, so focus movement by keys passes over the slider.
            seekSlider.setFocusable(false);
            seekSlider.setPositionListener(new ActionHandler(VodPlaybackController.this, 9, this));
            seekSlider.setBeginTrackingListener(new PlayerSeekAction(VodPlaybackController.this, 2));
            seekSlider.setEndTrackingListener(new ActionTask(VodPlaybackController.this, 19, this));

            activity.findViewById(R.id.btnOptions).setOnClickListener(new DialogActionClickListener(15, VodPlaybackController.this));

            Settings2 clockSetting = Settings2.ShowClockInPlayer;
            String clockValue = clockSetting.getString(true);
            // The clock setting's text is looked up in choiceMap; a value missing from the map
            // gives clock mode 0.
            Pair clockMode = (Pair) ((Map) Settings2.choiceMap.getValue()).get(clockValue);
            LayoutUtils.applyClockMode(clockView, clockMode != null ? ((Number) clockMode.getFirst()).intValue() : 0);

            // The cast button is hidden when features are restricted or casting is unavailable;
            // the view may be missing, hence the null check.
            if (FeatureFlags.isRestricted() || !UiUtils.isCastAvailable(null)) {
                if (castProxy != null) {
                    castProxy.setVisibility(View.GONE);
                }
            } else {
                ChromecastHelper.attach(activity, castProxy);
            }
        }

        /**
         * Shows vodInfo's title and normalized description. It also blanks the stats, which the
         * ticker refills on its first ready tick and then every 60th.
         */
        public final void updateTitle() {
            String titleText = (vodInfo != null ? vodInfo : null).title;
            titleView.setText(titleText);
            statsView.setText("");

            String descText = (vodInfo != null ? vodInfo : null).description;
            descText = StringUtils.normalize(descText);
            descriptionView.setText(descText);
        }

        // Shows the bar and fades it out unless it was shown again meanwhile.
        /** showBriefly under the name the bar listener calls. */
        public static void showFor(VerticalSeekBar bar, AtomicInteger token) {
            showBriefly(bar, token);
        }

        /**
         * For example, the token goes from 1 to 2 and this call keeps 2. A second call within the
         * 1000 ms fade makes it 3, so the first fade's end sees 3 ≠ 2 and leaves the bar shown.
         */
        public static void showBriefly(VerticalSeekBar bar, AtomicInteger token) {
            int localToken = token.incrementAndGet();
            // Cancels any running fade before a new one starts.
            bar.clearAnimation();
            bar.setAlpha(1.0f);

            AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(1000);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (token.get() == localToken) {
                        // The animation does not keep its final alpha, so without this the bar
                        // would return to fully visible.
                        bar.setAlpha(0.0f);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bar.startAnimation(anim);
        }
    }

    /**
     * Runs once a second. ticks counts only seconds in which the player is ready (state 3) with
     * playWhenReady set, so paused or buffering time adds nothing to the stats or minute events.
     */
    public final class PlaybackTicker implements Runnable {
        public int ticks;

        @Override
        public final void run() {
            try {
                if (!seeking) {
                    FluidSlider fluidSlider = views.seekSlider;
                    float position = getPosition();
                    // The slider fraction is position / duration. For example, 30 000 / 120 000 =
                    // 0.25. The duration is floored at 1, so an unset duration of 0 gives the
                    // position itself rather than a division by zero.
                    fluidSlider.setPosition(position / Math.max(1L, (vodInfo != null ? vodInfo : null).duration));
                }

                // Hides the controls once the deadline from showControls is 5000 ms past, unless
                // the options row is open.
                if (views.controlsView.getVisibility() == View.VISIBLE && hideControlsAt + 5000L < System.currentTimeMillis() + AppGlobals.timeOffset && views.channelList.getVisibility() != View.VISIBLE) {
                    views.controlsView.setVisibility(View.GONE);
                }

                SimpleExoPlayer statePlayer = player;
                if (statePlayer != null && statePlayer.getPlaybackState() == 3) {
                    SimpleExoPlayer playingPlayer = player;
                    if (playingPlayer != null && playingPlayer.getPlayWhenReady()) {
                        ticks++;

                        // Uses the video format's frame rate when it exceeds 1, otherwise
                        // MediaSources.ratio, and keys the mode by the item's key, or "" without
                        // an item.
                        zoomState = RefreshRateSwitcher.resolveMode(
                            activity, zoomState, pixelWidth, pixelHeight,
                            (player != null ? player.getVideoFormat() : null) != null && (player != null ? player.getVideoFormat() : null).frameRate > 1 ? (player != null ? player.getVideoFormat() : null).frameRate : MediaSources.ratio,
                            (vodInfo != null ? vodInfo : null).item != null ? (vodInfo != null ? vodInfo : null).item.getKey() : ""
                        );

                        // The stats label is rebuilt on the first playing tick and every 60th
                        // after that, not every second.
                        if (ticks % 60 == 0 || ticks == 1) {
                            Format videoFormat = player != null ? player.getVideoFormat() : null;
                            Format audioFormat = player != null ? player.getAudioFormat() : null;
                            StreamLabel label = new StreamLabel(
                                new Pair(videoWidth, videoHeight), videoFormat != null ? Integer.valueOf(videoFormat.bitrate) : null, videoFormat != null ? Double.valueOf(videoFormat.frameRate) : null, audioFormat != null ? audioFormat.channelCount : null,
                                Integer.valueOf(PlayerBuilder.buildTrackList(player, trackInfo, 1).size()),
                                Integer.valueOf(PlayerBuilder.buildTrackList(player, trackInfo, 2).size()),
                                Integer.valueOf(PlayerBuilder.buildTrackList(player, trackInfo, 3).size()),
                                384
                            );
                            views.statsView.setText(label.format(activity));
                        }

                        // Every 60 playing ticks, that is 60 playing seconds, sends one
                        // minute-played event and one analytics event.
                        if (ticks % 60 == 0) {
                            EpgEvents.dispatch(new SwitchedAction(29, VodPlaybackController.this));
                            Analytics.logEvent("played_for_minute");
                        }
                    }
                }

                // The clock text updates only while the clock is visible, with seconds when
                // ShowClockInPlWS is on and hours and minutes otherwise.
                if (views.clockView.getVisibility() == View.VISIBLE) {
                    TextView textView = views.clockView;
                    if (Settings2.ShowClockInPlWS.getBoolean(true)) {
                        textView.setText(DateUtils.formatHmsOrHmsAmPm(AppGlobals.timeOffset + System.currentTimeMillis()));
                    } else {
                        textView.setText(DateUtils.formatHourMinute(AppGlobals.timeOffset + System.currentTimeMillis(), DateUtils.use12Hour));
                    }
                }
            } catch (Exception ex) {
                AppGlobals.report(ex, null);
            }

            // The repost sits outside the try, so a tick that throws still schedules the next one.
            Handler tickHandler = handler != null ? handler : null;
            tickHandler.postDelayed(this, 1000L);
        }
    }

    /**
     * The once-a-second progress tick as VodPlayActivity starts it: runs a PlaybackTicker, which
     * then reposts itself.
     */
    public final class ProgressUpdater implements Runnable {
        public final PlaybackTicker ticker = new PlaybackTicker();

        @Override
        public final void run() {
            ticker.run();
        }
    }

    /** What the seek bar reads of the played item: its duration (ms); VodInfo is one. */
    public static class Media {
        /**
         * Milliseconds; it stays 0 until set, and the ticker treats that as 1.
         */
        public long duration;
    }

    /**
     * Fills the item's fields from the launching intent's extras; each stays null when there is no
     * intent. When the last opened item matches the requested season, episode, name, episode title
     * and part exactly, it becomes item. Otherwise an ActionRunner is dispatched with this object
     * and those parts.
     */
    public class VodInfo extends Media {
        public String title; // nullable
        public String description; // nullable
        public String url; // nullable
        public final String userAgent; // nullable
        public final String referer; // nullable
        public VodItem item; // nullable

        public VodInfo() {
            title = activity.getIntent() != null ? activity.getIntent().getStringExtra("vod_title") : null;
            description = activity.getIntent() != null ? activity.getIntent().getStringExtra("vod_desc") : null;
            url = activity.getIntent() != null ? activity.getIntent().getStringExtra("vod_url") : null;
            userAgent = activity.getIntent() != null ? activity.getIntent().getStringExtra("vod_ua") : null;
            referer = activity.getIntent() != null ? activity.getIntent().getStringExtra("vod_ref") : null;

            // A missing name becomes "", so it compares equal only to an item whose name is also
            // "".
            String partName = activity.getIntent() != null ? activity.getIntent().getStringExtra("vod_name") : null;
            if (partName == null) {
                partName = "";
            }
            // A missing season, episode or part extra reads as 0.
            Integer partSeason = activity.getIntent() != null ? Integer.valueOf(activity.getIntent().getIntExtra("vod_season", 0)) : null;
            Integer partEpisode = activity.getIntent() != null ? Integer.valueOf(activity.getIntent().getIntExtra("vod_ep", 0)) : null;
            Integer partOrder = activity.getIntent() != null ? Integer.valueOf(activity.getIntent().getIntExtra("vod_part", 0)) : null;
            String partEpisodeName = activity.getIntent() != null ? activity.getIntent().getStringExtra("vod_ep_name") : null;

            // Reuse the last opened item when it is the requested episode part
            Reference reference = Dispatcher.historyTask.itemRef;
            // The reference may have been cleared, which counts as no match.
            VodItem candidate = reference != null ? (VodItem) reference.get() : null;
            // The Integer parts are unboxed for the int comparisons; the null checks come first,
            // so that unboxing does not throw.
            VodItem matched = candidate != null && partSeason != null && candidate.info.seasonNumber == partSeason && partEpisode != null && candidate.info.episodeNumber == partEpisode && Intrinsics.areEqual(candidate.info.name, partName) && Intrinsics.areEqual(candidate.info.episodeTitle, partEpisodeName) && partOrder != null && candidate.info.partNumber == partOrder ? candidate : null;

            item = matched;
            if (item == null) {
                Dispatcher.execute(new ActionRunner(this, partName, partSeason, partEpisode, partEpisodeName, partOrder));
            }
        }
    }

    /** The VodInfo that VodPlayActivity creates; it registers itself as the controller's item. */
    public final class PlaybackState extends VodInfo {
        /**
         * This runs after VodInfo's constructor, so the intent fields are already filled when the
         * object is published as vodInfo.
         */
        public PlaybackState() {
            vodInfo = this;
            info = this;
            media = this;
        }
    }

    /** The player's views as the end of a seek reads them: the seek slider of PlayerViews. */
    public static final class SeekControls {
        public final FluidSlider seekSlider;

        public SeekControls(PlayerViews views) {
            // Keeps the slider reference as it is at construction.
            this.seekSlider = views.seekSlider;
        }
    }
}
