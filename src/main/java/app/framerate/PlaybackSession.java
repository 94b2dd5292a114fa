package app.framerate;

import android.app.Activity;
import app.activity.PlaybackOrigin;
import app.requests.PlaybackRequest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import app.activity.BreadCrumb;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.core.CacheMap;
import app.core.DelayedAction;
import app.dialog.ActionSheet;
import app.epg.ChannelRepository2;
import app.epg.ChannelSearchTask;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.InitTask;
import app.epg.ParentalRestriction;
import app.epg.SyncTask;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.menu.ButtonAction;
import app.menu.Settings2;
import app.tasks.ActionTask;
import epg2.EpgRecord;
import kotlin.Pair;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

/**
 * Session state for the player: channel, programme, live or archive mode, shift and per-source
 * positions. setSource replaces these fields together.
 */
public final class PlaybackSession {
  /**
   * Built on first access through SessionInitializer, with synchronized initialization, so the
   * handler exists once per session.
   */
  public final Lazy lazyHandler;

  public final PlayerActivity activity;
  /** activity under the name the picture-size menu reads it by (app.player, the current player). */
  public final PlayerActivity app;
  public Channel channel;
  /** channel under the name the zoom code reads; kept in step at every write of channel. */
  public Channel source;
  /** channel under the name the tunneling switch (PlayerTask) reads; kept in step at every write of channel. */
  public Channel playback;
  /** 0 for live playback, 1 for archive playback. */
  public int mode;
  /** mode under the name the start callback checks; set with it. */
  public int requestedMode;

  public TvProgram show;
  /** show under the name the HUD seek bubble reads; kept in step at every write of show. */
  public TvProgram program;
  public TvProgram nextShow;
  /** show under the name the live refresh writes; kept in step with show at its writers. */
  public TvProgram currentData;
  /** The programme on air or, failing that, the last one ended (the live refresh's archive lookup). */
  public TvProgram archiveData;
  public long startTime;
  public BreadCrumb breadcrumb;
  /** breadcrumb as a PlaybackOrigin, for the timeshift job; set with it. */
  public PlaybackOrigin origin;
  /** Flags passed to {@link #setSource}. */
  public int flags;
  /** flags under the name the programme restart reads; copied from flags where read. */
  public int settings;
  /** Playback shift in milliseconds. */
  public long shiftMs;
  /** Set to 3 by {@link #loadFromIntent}, lowered by one on each {@link #setSource} call down to 0. */
  public int state;
  public boolean paused;
  public boolean ready;
  public PlayerLayerOverlayView.OverlayListener callback;
  public PlayerRefresh.IntervalListener listener;
  public Pair<Channel, BreadCrumb> cachedPair;
  /** cachedPair (the channel played before this one) under the name the stream-error fallback reads; set with it. */
  public Pair<Channel, BreadCrumb> pendingPair;
  /** The display mode picked for the playing stream's frame rate; HudUpdater re-evaluates it while playing. */
  public RefreshRateSwitcher.ModeCacheEntry displayMode;
  /**
   * What the display-mode switch keys its cache on: the playing channel's key, set with channel
   * (a VOD item passes its own key).
   */
  public final Config config = new Config();

  public static final class Config {
    public String refreshRateMode = "";
  }
  public List<? extends TvProgram> tracks;
  /** tracks under the name the playback start clears; the start copies it back. */
  public List<? extends TvProgram> queue;
  public Buffer playerState;
  public int positionA;
  public int positionB;
  public int positionC;
  public Integer pendingId;
  public double playbackSpeed;
  /** True from the request of a stream until the player has it. */
  public volatile boolean loading;
  /** Session time the stream was last opened at. */
  public long position;
  /** Pending check of the programme end, see PendingTimer. */
  public PendingTimer timer = new PendingTimer(null);

  public PlaybackSession(PlayerActivity activity, Channel channel) {
    this.activity = activity;
    this.app = activity;
    this.channel = channel;
    this.source = this.channel;
    this.playback = this.channel;
    this.config.refreshRateMode = this.channel != null ? this.channel.searchKey : "";
    playerState = new Buffer(null);
    playbackSpeed = 1.0;
    tracks = EmptyList.INSTANCE;
    lazyHandler = LazyKt.lazy(new SessionInitializer(0, this));
  }

  public final PlayerActivity getActivity() {
    return activity;
  }

  /** Runs a player action as its key would; false when nothing handled it. */
  public final boolean handleAction(ButtonAction action) {
    KeyHandler keyHandler = activity.keyHandler;
    return keyHandler != null && keyHandler.runAction(action, null);
  }

  public final Channel getChannel() {
    return channel;
  }

  public final boolean isLive() {
    return mode == 0;
  }

  public final boolean isArchive() {
    return mode == 1;
  }

  /**
   * Returns a URL or cache key, or null when the channel has no stream source. Archive mode passes
   * the position in whole seconds, e.g. 90500 ms gives 90. Live mode ignores the position.
   */
  public final String describeProgress(long positionMs) {
    String targetUrl;
    if (mode == 1) {
      StreamSource streamSource = PlaylistStore.findEntryForItem(channel);
      targetUrl = streamSource == null ? null : streamSource.getCacheKey(channel, show, (int)(positionMs / 1000));
    } else {
      StreamSource streamSource = PlaylistStore.findEntryForItem(channel);
      targetUrl = streamSource == null ? null : streamSource.getStreamUrl(channel);
    }
    return targetUrl;
  }

  /**
   * Archive playback never asks for a refresh. Live playback always does while show or nextShow is
   * still unknown.
   */
  public final boolean needsRefresh(long positionSecs) {
    if (!isLive()) return false;

    TvProgram currentProgram = this.show;
    if (currentProgram != null && this.nextShow != null) {
      // Compares the programme end with the offset-adjusted clock, the same clock used for
      // startTime.
      if (currentProgram.getStartMs() + currentProgram.getDurationMs() < System.currentTimeMillis() + AppGlobals.timeOffset) {
        return true;
      }
      // An adult current programme triggers a refresh every 10 seconds, at positions 9, 19, 29 and
      // so on.
      if (currentProgram.isAdult() && positionSecs % 10 == 9) {
        return true;
      }

      TvProgram nextProgram = this.nextShow;
      // An adult next programme is checked less often, at positions 29, 129, 229 and so on.
      if (nextProgram != null && nextProgram.isAdult() && positionSecs % 100 == 29) {
        return true;
      }
      return false;
    } else {
      return true;
    }
  }

  public final boolean dispatchKey(ButtonAction action) {
    return activity.keyHandler.runAction(action, null);
  }

  /**
   * Switches to a new source and returns true when the player has to reload. Per-source fields are
   * reset even when false is returned.
   */
  /** setSource under the name the in-place programme restart calls. */
  public final boolean start(int targetMode, Channel targetChannel, TvProgram targetProgram, BreadCrumb targetBreadcrumb, int flags, long blockTimestamp) {
    return setSource(targetMode, targetChannel, targetProgram, targetBreadcrumb, flags, blockTimestamp);
  }

  public final boolean setSource(int targetMode, Channel targetChannel, TvProgram targetProgram, BreadCrumb targetBreadcrumb, int flags, long blockTimestamp) {
    boolean contentChanged;

    // Saves the outgoing live channel and breadcrumb before they are overwritten. Flag bit 4
    // suppresses this.
    if (isLive() && !Intrinsics.areEqual(this.channel, targetChannel) && (flags & 4) != 4) {
      this.cachedPair = new Pair<>(this.channel, this.breadcrumb);
      this.pendingPair = this.cachedPair;
    }

    // The state is read before it is counted down. The call made while state is 2 always counts as
    // changed, unless the same-archive rule below overrides it.
    int currentState = this.state;
    if (currentState == 2 || targetMode != this.mode) {
      contentChanged = true;
    } else if (targetMode == 1) {
      // In archive mode, a different channel, a missing or different programme, or a different
      // start second counts as a change.
      contentChanged = !Intrinsics.areEqual(targetChannel, this.channel) || targetProgram == null || !targetProgram.equals(this.show) || targetProgram.startSec != this.show.startSec;
    } else {
      contentChanged = !Intrinsics.areEqual(targetChannel, this.channel);
    }

    // Counts down 3, 2, 1, 0. At 0 the state stays 0.
    switch (currentState) {
      case 1:
        this.state = 0;
        break;
      case 2:
        this.state = 1;
        break;
      case 3:
        this.state = 2;
        break;
    }

    // startTime still holds the previous call's value here because it is only reset further down.
    if (targetMode == 1 && this.mode == 1 &&
        Intrinsics.areEqual(targetChannel, this.channel) && targetProgram != null &&
        targetProgram.equals(this.show) && targetProgram.startSec == this.show.startSec) {
      // The same archive programme counts as changed only when requested again within a second.
      contentChanged = System.currentTimeMillis() + AppGlobals.timeOffset - this.startTime < 1000L;
    }

    // Keeps the current breadcrumb when staying on the same channel without a new one.
    if (targetBreadcrumb == null && Intrinsics.areEqual(targetChannel, this.channel)) {
      targetBreadcrumb = this.breadcrumb;
    }

    this.mode = targetMode;
    this.requestedMode = this.mode;
    this.channel = targetChannel;
    this.source = this.channel;
    this.playback = this.channel;
    this.config.refreshRateMode = this.channel != null ? this.channel.searchKey : "";
    this.show = targetProgram;
    this.program = this.show;
    this.currentData = this.show;
    this.nextShow = null;
    this.shiftMs = blockTimestamp;
    this.breadcrumb = targetBreadcrumb;
    this.origin = new PlaybackOrigin(this.breadcrumb);
    this.flags = flags;
    this.startTime = System.currentTimeMillis() + AppGlobals.timeOffset;
    this.paused = false;
    this.callback = null;
    this.tracks = EmptyList.INSTANCE;
    this.positionA = 0;
    this.positionB = 0;
    this.positionC = 0;
    // playerState is kept when the content is unchanged, so a repeated call on the same source
    // does not lose it.
    if (contentChanged) {
      this.playerState = new Buffer(targetProgram == null ? null : targetProgram.toEpgEvent());
    }

    return contentChanged;
  }

  /**
   * Returns false only when no channel is passed and the "channel" extra matches none. state is
   * set to 3 even then.
   */
  public final boolean loadFromIntent(Intent intent, Channel channel) {
    this.state = 3;
    Channel entry = channel;
    if (channel == null) {
      ChannelRepository2 fetchTask = Dispatcher.fetchTask;
      String channelId = intent.getStringExtra("channel");
      entry = ChannelRepository2.findChannelById(fetchTask, channelId);
      if (entry == null) {
        return false;
      }
    }

    this.channel = entry;
    this.source = this.channel;
    this.playback = this.channel;
    this.config.refreshRateMode = this.channel != null ? this.channel.searchKey : "";
    // These fields are written before setSource is called, so for live playback that call sees the
    // same channel and does not count as a change.
    this.show = (TvProgram)intent.getSerializableExtra("show");
    this.program = this.show;
    this.currentData = this.show;
    this.nextShow = null;
    this.breadcrumb = (BreadCrumb)intent.getParcelableExtra("bread");
    this.origin = new PlaybackOrigin(this.breadcrumb);

    Boolean mode = (Boolean)intent.getSerializableExtra("mode");
    // A "mode" extra of true means live (0) and false means archive (1). Without the extra,
    // playback is live when there is no show and archive when there is one.
    int playbackMode = (mode == null ? show == null : (boolean)mode) ? 0 : 1;
    this.mode = playbackMode;
    this.requestedMode = this.mode;

    // "shift" is given in seconds and widened to long before multiplying, e.g. 90 becomes 90000
    // ms.
    long localShiftMs = (long)intent.getIntExtra("shift", 0) * 1000;
    int playbackFlags = intent.getIntExtra("flags", 0);
    setSource(playbackMode, this.channel, this.show, this.breadcrumb, playbackFlags, localShiftMs);
    return true;
  }

  /**
   * Returns null when there is no programme. For an adult programme it returns the programme's own
   * event only when fallback is set.
   */
  /** getStreamInfo under the name the playback start calls: the record the stream is for. */
  public final PlaybackRequest buildRequest(boolean fallback) {
    return getStreamInfo(fallback);
  }

  /** getStreamInfo under the name the timeshift start reads: the record now playing. */
  public final EpgRecord currentEntry(boolean fallback) {
    return getStreamInfo(fallback);
  }

  public final EpgRecord getStreamInfo(boolean fallback) {
    TvProgram program = show;
    if (isLive() && program == null) {
      ChannelRepository2 fetchTask = Dispatcher.fetchTask;
      // Live playback without a known show looks up the channel's current programme.
      program = ChannelRepository2.findProgram(fetchTask, channel, false, 0L, 4);
    }

    if (program == null || program.isAdult()) {
      return fallback && program != null ? program.toEpgEvent() : null;
    }

    EpgRecord programInfo = program.vtProgram;
    if (programInfo != null) return programInfo;

    // The result is stored on the programme. A null result is stored as null, so the lookup runs
    // again on the next call.
    programInfo = SyncTask.findProgramNow(program.getStartMs(), channel);
    program.vtProgram = programInfo;
    return programInfo;
  }

  public static final Companion Companion = new Companion();

  /** The launcher under the name the programme menu calls. */
  public static final class Companion {
    public void playTvProgram$default(Activity sourceActivity, int mode, Channel channel, TvProgram program, BreadCrumb breadcrumb, long positionMs,
                                      Map playbackOptions, boolean closeSource, boolean overrideBreadcrumb, int flags, int extraFlags) {
      PlaybackLauncher.launch(sourceActivity, mode, channel, program, breadcrumb, positionMs, playbackOptions, closeSource, overrideBreadcrumb, flags, extraFlags);
    }
  }

  public static final class PlaybackLauncher {

    /** launch under the name the auto-start launcher calls. */
    public static void launch$default(Activity sourceActivity, int mode, Channel channel, TvProgram program, BreadCrumb breadcrumb, long positionMs,
                                      Map playbackOptions, boolean closeSource, boolean overrideBreadcrumb, int flags, int extraFlags) {
      launch(sourceActivity, mode, channel, program, breadcrumb, positionMs, playbackOptions, closeSource, overrideBreadcrumb, flags, extraFlags);
    }

    public static void launch(
      Activity sourceActivity,
      int mode,
      Channel channel,
      TvProgram program,
      BreadCrumb breadcrumb,
      long positionMs,
      Map playbackOptions,
      boolean closeSource,
      boolean overrideBreadcrumb,
      int flags,
      int extraFlags
    ) {
      // Each set bit in extraFlags replaces one argument with its default: 8 programme, 32
      // position, 64 extras, 128 closeSource, 256 overrideBreadcrumb, 512 flags.
      TvProgram targetProgram = (extraFlags & 8) != 0 ? null : program;
      long startPositionMs = (extraFlags & 32) != 0 ? 0L : positionMs;
      Map extras = (extraFlags & 64) != 0 ? null : playbackOptions;
      boolean shouldCloseSource = (extraFlags & 128) != 0 ? false : closeSource;
      boolean skipPreCheck = (extraFlags & 256) != 0 ? false : overrideBreadcrumb;
      int resolvedFlags = (extraFlags & 512) != 0 ? 0 : flags;

      // Nothing is launched when the source activity is missing or finishing.
      if (sourceActivity == null || sourceActivity.isFinishing()) {
        return;
      }

      if (channel.isHidden()) {
        // A hidden channel launches only after the code prompt, through UnlockedLaunchTask.
        ParentalRestriction.showCodePrompt(
            sourceActivity,
            1,
            true,
            new UnlockedLaunchTask(
                sourceActivity,
                mode,
                channel,
                targetProgram,
                breadcrumb,
                startPositionMs,
                extras,
                shouldCloseSource,
                skipPreCheck
            )
        );
      } else {
        if (!skipPreCheck) {
          StreamSource streamSource = PlaylistStore.findEntryForItem(channel);
          if (streamSource != null) {
            Integer validityRange = streamSource.createDescription().timeRange;

            if (validityRange != null) {
              long now = System.currentTimeMillis() + AppGlobals.timeOffset;
              long msPerSecond = 1000;
              // Checks that timeRange lies in [now/2, now) in seconds. For example, now = 1000 s
              // accepts 500 to 999. Only then is the warning shown.
              if (RangesKt.until((int)(now / msPerSecond) / 2,
                  (int)((System.currentTimeMillis() + AppGlobals.timeOffset) / msPerSecond)).contains(validityRange)) {

                ActionSheet sheet = new ActionSheet(
                    6,
                    null,
                    BaseApplication.instance.getString(R.string.updates_playlist_source_timestamp_warning),
                    false
                );
                ActionSheet.addLine(sheet, BaseApplication.instance.getString(R.string.dlg_cancel_button), null, 2);
                String continueLabel = BaseApplication.instance.getString(R.string.dlg_continue_alt_button);
                // Time given to the continue item's DelayedAction: 20 seconds.
                long timeoutMs = 20 * 1000L;
                ActionSheet.addItem(
                    sheet,
                    continueLabel,
                    null,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    new DelayedAction(timeoutMs),
                    false,
                    new ForcedLaunchTask(sourceActivity, mode, channel, targetProgram, breadcrumb, startPositionMs, extras, shouldCloseSource),
                    49150
                );
                ActionSheet.addItem(
                    sheet,
                    BaseApplication.instance.getString(R.string.dlg_refresh_button),
                    null, null, false, false,
                    null, null, null, null, null, false, null, null,
                    null, false,
                    new ActionTask(streamSource, 17, sourceActivity),
                    65534
                );
                sheet.show(sourceActivity);
                // The launch is then left to the sheet: continue runs ForcedLaunchTask, and
                // refresh runs ActionTask on the stream source.
                return;
              }
            }
          }
        }

        // Uses the page from the breadcrumb, falling back to the channel's own group.
        ChannelGroup group = breadcrumb == null ? null : breadcrumb.toBrowsePage();
        if (group == null) {
          group = channel.group;
        }
        EpgEvents.selectProgram(channel, group, targetProgram);

        // Codec 4 goes through ChannelSearchTask instead of the player.
        String extAttr = channel.getAttribute("ext");
        // Only channels without an "ext" attribute can reach the player. Every other case falls
        // through to ChannelSearchTask below.
        if (extAttr == null && (Settings2.IgnoreLastCodec.getBoolean(true) || InitTask.resolveCodec(channel) != 4)) {
          Map codecMap = Settings2.prefsWriter.getCodecMap();
          PlaylistStore.Entry playlistEntry = PlaylistStore.findEntryOrNull(channel);
          String codecKey = null;
          if (playlistEntry != null) {
            CacheMap<String, String> attributes = playlistEntry.attributes;
            if (attributes != null) {
              codecKey = attributes.get("cdc");
            }
          }
          // The override is looked up with the playlist entry's "cdc" attribute, or with a null
          // key when the entry or its attributes are missing.
          Pair codecOverride = (Pair) codecMap.get(codecKey);
          if ((codecOverride == null || ((Number) codecOverride.getSecond()).intValue() != 4) &&
              Settings2.Codec.intValue() != 4) {

            long delayMs = -1;
            // The launch is posted to the main handler, so it runs after this method returns.
            Runnable launchRunnable = new PlayerLaunchRunnable(
                sourceActivity, mode, channel, targetProgram, breadcrumb, startPositionMs, resolvedFlags, extras, shouldCloseSource
            );

            if (delayMs > 0) {
              AppGlobals.mainHandler.getValue().postDelayed(launchRunnable, delayMs);
              return;
            }
            AppGlobals.mainHandler.getValue().post(launchRunnable);
            return;
          }
        }

        Dispatcher.scheduleDefault(
            new ChannelSearchTask(targetProgram, channel, mode == 0, sourceActivity)
        );
        // Only this path finishes the source here. On the player path, shouldCloseSource goes to
        // PlayerLaunchRunnable.
        if (shouldCloseSource) {
          sourceActivity.finish();
        }
      }
    }
  }

  /**
   * Holds the player views. Surfaces are kept through weak references, so a collected surface is
   * created again on demand.
   */
  public static final class PlayerViews {

    public final Activity activity;
    public WeakReference<SurfaceView> overlaySurface;
    public WeakReference<SurfaceView> primarySurface;
    public WeakReference<SurfaceView> secondarySurface;
    public VideoView videoView;
    public View overlayView;
    public final SubtitleView subtitleView;
    public final FrameLayout container;
    public final TextView infoView;
    /** The plain text line that the VideoView engine shows subtitles in (it has no SubtitleView). */
    public final TextView subtitleText;
    /** activity, under the name the engines create their views with. */
    public final Activity context;
    /**
     * The surfaces under the names the engines use; each is kept in step with primarySurface,
     * secondarySurface or overlaySurface wherever either name is written.
     */
    public WeakReference<SurfaceView> surfaceRef;
    public WeakReference<SurfaceView> surfaceViewRef;
    public WeakReference<SurfaceView> secondSurfaceRef;
    public WeakReference<SurfaceView> oldSurfaceRef;
    /** videoView under the names the other engines hide it by; set with it. */
    public View placeholder;
    public View placeholderView;
    /** subtitleView under the name VideoViewPlayer hides it by (it shows its text in subtitleText). */
    public View overlay;
    /** The subtitle layout VideoPlayerView adds to the container. */
    public View subtitles;
    /** subtitles under the names the other engines hide it by when they start; set with it. */
    public View secondaryView;
    public View auxView;
    public View placeholder2;

    public PlayerViews(Activity activity) {
      this.activity = activity;
      this.context = activity;
      container = (FrameLayout)activity.findViewById(R.id.player_view);
      subtitleView = (SubtitleView)activity.findViewById(R.id.player_subtitle_view);
      infoView = (TextView)activity.findViewById(R.id.player_error_view);
      subtitleText = (TextView)activity.findViewById(R.id.player_subtitle_text);
      // The other engines hide the VideoView engine's subtitle text by this name.
      overlayView = subtitleText;
      overlay = subtitleView;
      // Forces the alpha to 0xFF so subtitles are opaque, e.g. 0x00FFFFFF becomes 0xFFFFFFFF.
      int textColor = (int)(UiUtils.resolveColor(activity, R.attr.main_textColor) | 0xFF000000L);
      // Transparent windows use black with alpha 0x60 behind the subtitle text.
      int bgColor = Settings2.TransparentWindows.getBoolean(true) ? 0x60000000 : UiUtils.resolveColor(activity, R.attr.main_backgroundColor);
      Typeface font = ResourcesCompat.getFont(activity, R.font.sf_pro_rounded_semibold);
      // Transparent window colour, with an opaque black outline around the glyphs.
      subtitleView.setStyle(new CaptionStyleCompat(textColor, bgColor, 0, CaptionStyleCompat.EDGE_TYPE_OUTLINE, (int)0xFF000000, font));
    }

    /**
     * Reuses the primary surface while it is still referenced. Otherwise it adds a new full-size,
     * centred one to the container.
     */
    public final SurfaceView getSurfaceView() {
      SurfaceView surfaceView;
      WeakReference<SurfaceView> ref = primarySurface;
      if (ref != null && (surfaceView = ref.get()) != null) {
        return surfaceView;
      } else {
        surfaceView = new SurfaceView(activity);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = 17;
        container.addView(surfaceView, params);

        primarySurface = new WeakReference<>(surfaceView);
        surfaceRef = surfaceViewRef = primarySurface;
        return surfaceView;
      }
    }

    /**
     * Removes only the secondary and overlay surfaces. The primary surface stays in the container.
     */
    /** clearSurfaces under the name VideoViewPlayer calls. */
    public final void reset() {
      clearSurfaces();
    }

    public final void clearSurfaces() {
      if (secondarySurface != null) {
        SurfaceView surfaceView = secondarySurface.get();
        if (surfaceView != null) {
          container.removeView(surfaceView);
        }
      }

      secondarySurface = null;
      secondSurfaceRef = null;

      if (overlaySurface != null) {
        SurfaceView surfaceView = overlaySurface.get();
        if (surfaceView != null) {
          container.removeView(surfaceView);
        }
      }

      overlaySurface = null;
      oldSurfaceRef = null;
    }
  }
}
