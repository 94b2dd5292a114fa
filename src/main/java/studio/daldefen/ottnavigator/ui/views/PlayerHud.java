/*
 * Builds and refreshes the on-screen player overlay for a PlaybackSession. The constructor fixes
 * the restricted flag and inflates one of several layouts chosen by the HudType setting, caching
 * its views and wiring click and slider listeners. bindPlayer must run before anything that reads
 * playerInfo, because setSeekPosition, updateInfo and updateControls all dereference it.
 * updateControls sets up the mode-dependent controls and the channel identity, then calls
 * updateInfo, which redraws the clock, stream label, title, description and following-show panel.
 * rebuild re-inflates the layout from the current settings and replays the same binding sequence.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.icon.DispatchAction;

import app.tasks.SwitchedAction;
import app.tasks.TaskRunner;

import app.epg.model.TvProgram;

import app.cast.ChromecastHelper;

import app.epg.ChannelRepository;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import app.framerate.PlaybackSession;

import description.Buffer;
import description.ViewActionListener;
import description.ViewTapListener;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.channel.actions.DateUtils;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;

import app.activity.BreadCrumb;

import com.ramotion.fluidslider.FluidSlider;

import app.core.AppGlobals;

import app.ui.actions.Suppliers;


import java.util.Locale;
import java.util.Map;


import epg2.EpgRecord;

import app.stream.StreamLabel;


import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.CastProxy;

import app.menu.Settings2;
import kotlin.ranges.IntRange;

public final class PlayerHud extends FrameLayout {
   public static final int INITIAL_STATE = 0;
   public TextView titleText;
   public TextView channelNumberText;
   public TextView channelNameText;
   public TextView descriptionText;
   public TextView infoText;
   public TextView clockText;
   public FollowingShowView followingView;
   public CurrentShowView currentShowView;
   public View leftPanel;
   public View rightPanel;
   public View previousButton;
   public View nextButton;
   public View seekBarContainer;
   public FluidSlider seekSlider;
   public View menuButton;
   public CastProxy castProxy;
   public ChannelIconView channelIcon;
   public PlayerActivity activity;
   public PlaybackSession playerInfo;
   public boolean hudShown;
   /** hudShown (true while the seek slider is dragged) under the name the HUD ticker reads; set with it. */
   public boolean seeking;
   /** playerInfo and seekSlider under the names the player tasks read; set with them. */
   public PlaybackSession session;
   public FluidSlider slider;
   /**
    * True when child mode is on or the Difficulty setting is negative; it hides the stream info
    * and the archive previous/next buttons. It is final and fixed at construction, so a later
    * change to either setting needs a new PlayerHud.
    */
   public final boolean restricted;

   public PlayerHud(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // Child mode is read from ChildModeGuard's cache first. Only on a cache miss is the setting
      // read, stored back and shared, so later HUDs skip the settings lookup.
      Boolean isChildMode = ChildModeGuard.childModeCached;
      boolean childMode;
      if (isChildMode != null) {
         childMode = isChildMode;
      } else {
         childMode = Settings2.ChildMode.getBoolean(true);
         ChildModeGuard.childModeCached = childMode;
         ChildModeGuard.share(ChildModeGuard.childModeCached);
      }

      this.restricted = childMode || (int) Settings2.Difficulty.getLong(true) < 0;
      this.inflateLayout();
   }

   /**
    * Inflates the layout without attaching it, caches the view references, wires listeners and
    * finally adds the layout to this frame. Views a layout lacks stay null and most optional ones
    * are null-checked later, but titleText, clockText, infoText and seekSlider are used directly,
    * so every layout must contain them.
    */
   public final void inflateLayout() {
      int hudType = (int) Settings2.HudType.getLong(true);
      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      // Types 5 and 6 share one layout, as do 7 and 8; the even member of each pair differs only
      // by the left-panel gravity set below. Any unlisted value, including 2, falls to the default
      // layout.
      View view = switch (hudType) {
         case 1 -> inflater.inflate(R.layout.player_hud_classic, this, false);
         case 3 -> inflater.inflate(R.layout.player_hud_tablet_left, this, false);
         case 4 -> inflater.inflate(R.layout.player_hud_tablet_right, this, false);
         case 5, 6 -> inflater.inflate(2131624245, this, false);
         case 7, 8 -> inflater.inflate(2131624246, this, false);
         default -> inflater.inflate(R.layout.player_hud, this, false);
      };
      this.titleText = (TextView) view.findViewById(R.id.programme_title);
      this.descriptionText = (TextView) view.findViewById(R.id.programme_description);
      this.clockText = (TextView) view.findViewById(R.id.main_clock);
      this.channelIcon = (ChannelIconView) view.findViewById(R.id.channel_icon);
      this.infoText = (TextView) view.findViewById(R.id.live_stream_info);
      // With the "num" stream-quality option, the info text size is replaced by a dimension
      // resolved from a theme attribute and given in pixels (unit 0).
      if (Intrinsics.areEqual(Settings2.ShowStreamQuality.getString(true), "num")) {
         this.infoText.setTextSize(0, UiUtils.resolveDimension(this.getContext(), 2130969245));
      }

      this.currentShowView = (CurrentShowView) view.findViewById(R.id.current_show_view);
      this.followingView = (FollowingShowView) view.findViewById(R.id.following_show_view);
      this.seekBarContainer = view.findViewById(R.id.player_seek_bar);
      this.seekSlider = (FluidSlider) view.findViewById(R.id.seek_slider);
      // The slider alias is reassigned on every inflation, so it follows each new layout created
      // by rebuild.
      this.slider = this.seekSlider;
      this.seekSlider.setFocusable(false);
      this.seekSlider.setPositionListener(new SwitchedAction(20, this));
      this.seekSlider.setBeginTrackingListener(new DispatchAction(22, this));
      this.seekSlider.setEndTrackingListener(new TaskRunner(23, this));
      this.leftPanel = view.findViewById(R.id.left_panel);
      // Gravity 48 is Gravity.TOP. The cast assumes the left panel's parent in these layouts is a
      // FrameLayout.
      if ((hudType == 6 || hudType == 8) && this.leftPanel != null) {
         ViewGroup.LayoutParams layoutParams = this.leftPanel.getLayoutParams();
         if (layoutParams != null) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = 48;
         }
      }

      this.rightPanel = view.findViewById(R.id.right_panel);
      // When the flag is set, both side panels become click targets that share one listener, stay
      // out of focus traversal, and get 4dp more bottom margin. setLayoutParams is called again so
      // that the margin change is applied.
      if (FeatureFlags.isFlagFour()) {
         for (View it : CollectionsKt.listOf(new View[]{this.rightPanel, this.leftPanel})) {
            if (it != null) {
               it.setOnClickListener(new ViewActionListener(this, 0));
               it.setFocusable(false);
               ViewGroup.LayoutParams layoutParams = it.getLayoutParams();
               ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams
                  ? (ViewGroup.MarginLayoutParams) layoutParams
                  : null;
               if (params != null) {
                  params.bottomMargin = UiUtils.dpToPx(4) + params.bottomMargin;
                  it.setLayoutParams(params);
               }
            }
         }
      }

      this.channelNameText = (TextView) view.findViewById(R.id.playing_channel_name);
      this.channelNumberText = (TextView) view.findViewById(R.id.playing_channel_number);
      this.previousButton = view.findViewById(R.id.previous_program_button);
      if (this.previousButton != null) {
         this.previousButton.setOnClickListener(new ViewTapListener(this, 0));
      }

      this.nextButton = view.findViewById(R.id.next_program_button);
      if (this.nextButton != null) {
         this.nextButton.setOnClickListener(new ViewActionListener(this, 1));
      }

      this.menuButton = view.findViewById(R.id.player_menu_button);
      if (this.menuButton != null) {
         this.menuButton.setOnClickListener(new ViewTapListener(this, 1));
      }

      if (this.menuButton != null) {
         this.menuButton.setOnLongClickListener(new Buffer(0, this));
      }

      this.castProxy = (CastProxy) view.findViewById(R.id.appbar_cast);
      // With TransparentWindows on, backgrounds are cleared per layout type (color 0 is fully
      // transparent). Types 0 and 5 to 8, and any other type, keep their backgrounds.
      if (Settings2.TransparentWindows.getBoolean(true)) {
         switch (hudType) {
            case 1:
               // The clock option string is looked up in the shared option map. A nonzero first
               // value hides the clock entirely (GONE), while a missing entry or zero keeps it
               // with a transparent background.
               Pair clockMode = (Pair) ((Map) Settings2.optionValues.getValue()).get(Settings2.ShowClockInPlayer.getString(true));
               if ((clockMode != null ? ((Number) clockMode.getFirst()).intValue() : 0) != 0) {
                  this.clockText.setVisibility(8);
               } else {
                  this.clockText.setBackgroundColor(0);
               }

               if (this.channelIcon != null) {
                  this.channelIcon.setBackgroundColor(0);
               }

               this.infoText.setBackgroundColor(0);
               if (this.leftPanel != null) {
                  this.leftPanel.setBackgroundColor(0);
               }

               if (this.rightPanel != null) {
                  this.rightPanel.setBackgroundColor(0);
               }
               break;
            case 2:
            case 3:
               if (this.leftPanel != null) {
                  this.leftPanel.setBackgroundColor(0);
               }

               if (this.channelIcon != null) {
                  this.channelIcon.setBackgroundColor(0);
               }

               this.infoText.setBackgroundColor(0);
               break;
            case 4:
               if (this.rightPanel != null) {
                  this.rightPanel.setBackgroundColor(0);
               }
         }
      }

      // The layout fills this frame in both directions (-1 is MATCH_PARENT) and is centered
      // (gravity 17).
      this.addView(view, new FrameLayout.LayoutParams(-1, -1, 17));
   }

   /**
    * Maps a shift in ms to the slider's fraction of the show duration; for example, 900,000 ms
    * into a 3,600,000 ms show gives 0.25. With no show it divides by 1, so the raw ms value is
    * passed.
    */
   public final void setSeekPosition(long position) {
      TvProgram show = this.playerInfo.show;
      this.seekSlider.setPosition((float) position / (show != null ? show.durationMs() : 1L));
   }

   /**
    * Inverse of setSeekPosition: 0.25 of a 3,600,000 ms show returns 900,000. With no show the
    * duration counts as 0, so the result is 0.
    */
   public final long getSeekBarMs() {
      float position = this.seekSlider.getPosition();
      TvProgram show = this.playerInfo.show;
      return (long) (position * (show != null ? show.durationMs() : 0L));
   }

   /**
    * Callers in this class pass tick 0, which always passes the throttle check and the
    * every-third-tick following-show refresh. While Dispatcher.throttled is set, ticks above 1000
    * return before anything is redrawn.
    */
   public final void updateInfo(long tick) {
      if (Dispatcher.throttled && tick > 1000L) {
         return;
      }

      // The clock is updated on every call that gets past the throttle, using device time plus
      // AppGlobals.timeOffset.
      this.clockText.setText(DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, DateUtils.use12Hour));
      // stream info is only refreshed while the HUD is visible and not restricted
      if (this.getShown() && !this.restricted) {
         StreamLabel label = this.playerInfo.activity.player.getStreamLabel();
         CharSequence info = label.buildLabel(this.activity);
         // An empty label makes the view INVISIBLE (4) rather than GONE, so it keeps its space and
         // the layout does not shift.
         if (info.length() == 0) {
            this.infoText.setVisibility(4);
         } else {
            this.infoText.setVisibility(0);
            this.infoText.setText(info);
         }
      }

      TvProgram show = this.playerInfo.show;
      String addAbout;
      // layouts without a channel name view carry the channel in the title
      if (this.channelNameText == null) {
         BreadCrumb breadcrumb = this.playerInfo.breadcrumb;
         // The trailing newline puts the channel title on its own line above the show title.
         addAbout = UiUtils.INSTANCE.getDisplayTitle(breadcrumb != null ? breadcrumb.toBrowsePage() : null, this.playerInfo.channel) + "\n";
      } else {
         addAbout = "";
      }

      // When Suppliers.enabled is set, the real title is replaced. A fixed sample string is used
      // when a show exists; otherwise the title is a capitalized string from DeviceIdHelper built
      // with a random argument of 2, 3 or 4. The description is not touched in this branch.
      if (Suppliers.enabled) {
         String title;
         if (show != null) {
            title = "Sample TV program";
         } else {
            title = DeviceIdHelper.format(DeviceIdHelper.generate(RangesKt.random(new IntRange(2, 4), kotlin.random.Random.Default), 2));
            Locale locale = Locale.getDefault();
            // capitalize the first letter
            if (title.length() > 0) {
               char first = title.charAt(0);
               if (Character.isLowerCase(first)) {
                  StringBuilder builder = new StringBuilder();
                  char titleCase = Character.toTitleCase(first);
                  // A character whose title-case form differs from its upper case uses that form.
                  // Otherwise the first character is upper-cased with the default locale.
                  if (titleCase != Character.toUpperCase(first)) {
                     builder.append(titleCase);
                  } else {
                     builder.append(title.substring(0, 1).toUpperCase(locale));
                  }

                  title = builder.append(title.substring(1)).toString();
               }
            }
         }

         this.titleText.setText(title);
      } else if (show != null) {
         String title = "" + addAbout + show.getTitle();
         String subtitle = show.subtitle;
         if (subtitle != null) {
            title = title + " — " + subtitle;
         }

         int season = show.season;
         String seasonInfo;
         // Season and episode appear only when positive. Season 2, episode 5 adds a second line
         // "<season_short> 2, <episode_short> 5"; a lone season or episode shows just that part,
         // and neither adds nothing.
         if (season > 0 && show.episode > 0) {
            String seasonLabel = BaseApplication.instance.getString(R.string.season_short);
            int seasonNumber = show.season;
            seasonInfo = "\n" + seasonLabel + " " + seasonNumber + ", " + BaseApplication.instance.getString(R.string.episode_short) + " " + show.episode;
         } else if (season > 0) {
            seasonInfo = "\n" + BaseApplication.instance.getString(R.string.season_short) + " " + show.season;
         } else if (show.episode > 0) {
            seasonInfo = "\n" + BaseApplication.instance.getString(R.string.episode_short) + " " + show.episode;
         } else {
            seasonInfo = "";
         }

         String showName = "" + title + seasonInfo;
         this.titleText.setText(showName);
         if (this.descriptionText != null) {
            this.descriptionText.setVisibility(0);
         }

         if (this.descriptionText != null) {
            // The EPG record's description wins when present; otherwise the show's own text is
            // used, or an empty string. Newlines become spaces so the text reads as one paragraph.
            EpgRecord record = show.vtProgram;
            String description;
            if (record == null || (description = record.getDescription()) == null) {
               description = show.descriptionText;
               if (description == null) {
                  description = "";
               }
            }

            this.descriptionText.setText(description.replace('\n', ' '));
         }
      } else {
         // With no show, the title holds only the channel prefix (empty when a channel name view
         // exists) and the description is removed (GONE).
         this.titleText.setText(addAbout);
         if (this.descriptionText != null) {
            this.descriptionText.setVisibility(8);
         }
      }

      // The menu button is visible only in touch mode; otherwise it is INVISIBLE, so it still
      // takes its space.
      boolean inTouchMode = this.clockText.isInTouchMode();
      if (this.menuButton != null) {
         this.menuButton.setVisibility(inTouchMode ? 0 : 4);
      }

      // For archive playback, the previous and next buttons appear only in touch mode on an
      // unrestricted HUD, and the following-show panel is removed. Live playback shows the panel
      // and removes both buttons.
      if (this.playerInfo.isArchive()) {
         if (this.previousButton != null) {
            this.previousButton.setVisibility(!this.restricted && inTouchMode ? 0 : 8);
         }

         if (this.nextButton != null) {
            this.nextButton.setVisibility(this.restricted || !inTouchMode ? 8 : 0);
         }

         if (this.followingView != null) {
            this.followingView.setVisibility(8);
         }
      } else {
         if (this.previousButton != null) {
            this.previousButton.setVisibility(8);
         }

         if (this.nextButton != null) {
            this.nextButton.setVisibility(8);
         }

         if (this.followingView != null) {
            this.followingView.setVisibility(0);
         }

         FollowingShowView following = this.followingView;
         // the following show is refreshed every third tick
         if (following != null && tick % 3 == 0L) {
            TvProgram nextShow = following.presenter.nextShow;
            TvProgram upcoming = null;
            // Adult shows are never previewed. When there is no show to preview, the three texts
            // are cleared so they do not keep stale values.
            if (nextShow != null && !nextShow.isAdult()) {
               upcoming = nextShow;
            }

            if (upcoming != null) {
               following.titleView.setText(DateUtils.formatHourMinute(upcoming.startMs(), DateUtils.use12Hour) + "-" + DateUtils.formatHourMinute(upcoming.stopMs(), DateUtils.use12Hour));
               following.actionView.setText(upcoming.getDisplayTitle());
               TextView subtitleView = following.subtitleView;
               Resources resources = following.getResources();
               // Minutes until the start are startSec minus the offset-adjusted current time in
               // seconds, divided by 60 with truncation; for example, a start 650 s away gives 10.
               subtitleView.setText(DateUtils.formatDuration(((long) upcoming.startSec - (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000)) / 60, resources));
            } else {
               following.titleView.setText("");
               following.actionView.setText("");
               following.subtitleView.setText("");
            }
         }
      }
   }

   /**
    * Applies the mode-dependent controls and the channel identity, then ends with a full
    * updateInfo. Mode 0 hides the seek bar and shows the following panel; mode 1 does the reverse
    * and labels the bar's end with the show duration. Other modes leave visibility as it was.
    */
   public final void updateControls() {
      int number = 0;
      switch (this.playerInfo.mode) {
         case 0:
            if (this.seekBarContainer != null) {
               this.seekBarContainer.setVisibility(8);
            }

            this.seekSlider.setVisibility(8);
            if (this.followingView != null) {
               this.followingView.setVisibility(0);
            }
            break;
         case 1:
            if (this.seekBarContainer != null) {
               this.seekBarContainer.setVisibility(0);
            }

            this.seekSlider.setVisibility(0);
            TvProgram show = this.playerInfo.show;
            this.seekSlider.setEndText(DateUtils.formatGmtHms(show != null ? show.durationMs() : 0L));
            if (this.followingView != null) {
               this.followingView.setVisibility(8);
            }
      }

      if (this.channelNameText != null) {
         this.channelNameText.setText(this.playerInfo.channel.getDisplayName());
      }

      // The number is resolved only when numbers are enabled. When they are not, or when the
      // result is 0 or less, the number view shows an empty string.
      if (UiUtils.INSTANCE.shouldShowNumbers()) {
         BreadCrumb breadcrumb = this.playerInfo.breadcrumb;
         number = ChannelRepository.resolveNumber(Dispatcher.updateTask, this.playerInfo.channel, breadcrumb != null ? breadcrumb.toBrowsePage() : null, 4);
      }

      if (this.channelNumberText != null) {
         this.channelNumberText.setText(number > 0 ? String.valueOf(number) : "");
      }

      if (this.channelIcon != null) {
         this.channelIcon.bindChannel(this.playerInfo.channel);
      }

      this.updateInfo(0L);
   }

   /**
    * Old children are removed first so that two layouts are not stacked. Re-inflation replaces
    * every view field, so bindPlayer runs again with the stored playerInfo and activity, which
    * means an earlier bindPlayer is required. updateControls and the activity's timer reset
    * follow.
    */
   public final void rebuild() {
      this.removeAllViews();
      this.inflateLayout();
      this.bindPlayer(this.playerInfo, this.activity);
      this.updateControls();
      this.playerInfo.activity.resetHudTimers(true);
   }

   /**
    * Stores the session under both field names and hands it to the following panel as presenter,
    * which updateInfo reads nextShow from. It then positions the seek bar at the session's shift,
    * attaches the cast button and does a full info refresh.
    */
   public final void bindPlayer(PlaybackSession playerInfo, PlayerActivity activity) {
      this.activity = activity;
      this.playerInfo = playerInfo;
      this.session = playerInfo;
      FollowingShowView following = this.followingView;
      if (following != null) {
         following.presenter = playerInfo;
      }

      this.setSeekPosition(playerInfo.shiftMs);
      ChromecastHelper.attachCastButton(activity, this.castProxy);
      this.updateInfo(0L);
   }

   /**
    * Brings the HUD up to date for a new playback: the seek bar to the session's shift, the
    * controls, and a full info refresh (tick 0).
    */
   public final void reset() {
      this.setSeekPosition(this.playerInfo.shiftMs);
      this.updateControls();
      this.updateInfo(0L);
   }

   /** Hides the HUD view. */
   public final void hide() {
      this.setVisibility(8);
   }

   /**
    * Only VISIBLE (0) counts as shown; INVISIBLE and GONE both count as hidden.
    */
   public final boolean getShown() {
      return this.getVisibility() == 0;
   }
}
