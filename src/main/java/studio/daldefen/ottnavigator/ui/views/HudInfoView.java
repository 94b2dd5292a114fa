/*
 * Builds a playback overlay from an inflated layout that shows either a status message, with an
 * optional percentage, or the current program's time range, title and position on a slider.
 * updateGravity reads the status-position setting and decides whether status goes inline in
 * infoText or into infoContainer pinned to the top or bottom; showStatus then branches on that
 * inlineInfo flag. updateProgress reuses currentEvent only while it fits the channel and time, and
 * otherwise blanks the fields and queues a ProgramLookupTask through AppGlobals.execute.
 * updateGravity and showStatus call hideAll first, so each starts from all sections hidden.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.menu.Settings2;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ramotion.fluidslider.FluidSlider;

import callbacks.ProgramLookupTask;



import studio.daldefen.ottnavigator.R;


import app.core.AppGlobals;

public final class HudInfoView extends FrameLayout {
    public static final int DEFAULT = 0;
    public final View infoContainer;
    public final TextView infoText;
    /**
     * Starts true and is rewritten by updateGravity; showStatus reads it to pick the inline text
     * or the container layout.
     */
    public boolean inlineInfo = true;
    public final TextView plainText;
    public final LiveProgressView progressBar;
    public final TextView progressPercent;
    public final TextView progressTitle;
    public final TextView programTitle;
    public final FluidSlider seekSlider;
    public final View timeContainer;
    public final TextView timeRange;
    /**
     * Cached program that updateProgress checks against the channel and time; this class only
     * reads it.
     */
    public TvProgram currentEvent;

    public HudInfoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(context, R.layout.hud_info_view, this);
        this.infoText = (TextView) findViewById(R.id.infoText);
        this.infoContainer = findViewById(R.id.infoContainer);
        this.plainText = (TextView) findViewById(R.id.plainText);
        this.progressTitle = (TextView) findViewById(R.id.progressTitle);
        this.progressPercent = (TextView) findViewById(R.id.progressPercent);
        this.progressBar = (LiveProgressView) findViewById(R.id.progressBar);
        UiUtils uiUtils = UiUtils.INSTANCE;
        // Tints the progress fill from the theme's selectedColor, replacing the color
        // LiveProgressView picks for itself.
        this.progressBar.fillView.setBackground(new ColorDrawable(UiUtils.resolveColor(context, R.attr.selectedColor)));
        this.timeContainer = findViewById(R.id.timeContainer);
        this.timeRange = (TextView) findViewById(R.id.time);
        this.programTitle = (TextView) findViewById(R.id.programTitle);
        this.seekSlider = (FluidSlider) findViewById(R.id.seekSlider);
        // Edit mode (layout preview) skips the settings read; with transparent windows the inline
        // status gets a fully transparent background (color 0).
        if (!isInEditMode() && Settings2.TransparentWindows.getBoolean(true)) {
            this.infoText.setBackgroundColor(0);
        }
        // Must run after every view is looked up, because it calls hideAll, which touches four of
        // them.
        updateGravity();
    }

    public static boolean canShowProgram() {
        Lazy lazyState = FeatureFlags.lazyState;
        return !FeatureFlags.isFlagFour();
    }

    public final void hideAll() {
        // 8 is View.GONE, so hidden sections take no space.
        this.infoText.setVisibility(8);
        this.infoContainer.setVisibility(8);
        this.timeContainer.setVisibility(8);
        this.seekSlider.setVisibility(8);
    }

    public final void updateGravity() {
        hideAll();
        if (!isInEditMode()) {
            String r = Settings2.PlayStatusPos.getString(true);
            // "top" pins the container with gravity 48 (Gravity.TOP) and "btm" with 80
            // (Gravity.BOTTOM); any other value, null included, selects inline mode.
            if (Intrinsics.areEqual((Object) r, (Object) "top")) {
                this.inlineInfo = false;
                View view = this.infoContainer;
                ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = 48;
            } else if (Intrinsics.areEqual((Object) r, (Object) "btm")) {
                this.inlineInfo = false;
                View view2 = this.infoContainer;
                ((FrameLayout.LayoutParams) view2.getLayoutParams()).gravity = 80;
            } else {
                this.inlineInfo = true;
            }
        }
    }

    public final void showStatus(String status, Integer percent) {
        hideAll();
        if (this.inlineInfo) {
            // For example "Loading" with 40 gives "Loading: 40%"; with null only "Loading" is
            // shown.
            String text = percent != null ? status + ": " + percent + "%" : status;
            this.infoText.setText(text);
            this.infoText.setVisibility(0);
        } else if (percent == null) {
            this.infoContainer.setVisibility(0);
            this.plainText.setText(status);
            this.plainText.setVisibility(0);
            this.progressTitle.setVisibility(8);
            this.progressPercent.setVisibility(8);
            this.progressBar.setVisibility(8);
        } else {
            this.infoContainer.setVisibility(0);
            this.plainText.setVisibility(8);
            this.progressTitle.setText(status);
            this.progressTitle.setVisibility(0);
            // The label is clamped to 0..100, so 130 shows "100" and -5 shows "0"; the bar clamps
            // separately in setPercent.
            this.progressPercent.setText(String.valueOf(Math.max(0, Math.min(100, percent.intValue()))));
            this.progressPercent.setVisibility(0);
            this.progressBar.setPercent(percent);
            this.progressBar.setVisibility(0);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateProgress(long now, Channel channel) {
        if (canShowProgram()) {
            // These two are only made visible here; when canShowProgram is false their visibility
            // is left as it was.
            this.timeContainer.setVisibility(0);
            this.seekSlider.setVisibility(0);
            TvProgram tvProgram = this.currentEvent;
            if (tvProgram != null) {
                // The cached program is only used while it belongs to this channel and covers the given time.
                if (Intrinsics.areEqual(tvProgram.channelKey, channel.searchKey)) {
                    long startMs = tvProgram.getStartMs();
                    // The program counts as current when start <= now <= end, both ends included.
                    if (now > tvProgram.getEndMs() || startMs > now) {
                        tvProgram = null;
                    }
                } else {
                    tvProgram = null;
                }
                if (tvProgram != null) {
                    this.timeRange.setText(DateUtils.formatHourMinute(tvProgram.getStartMs(), DateUtils.use12Hour) + " — " + DateUtils.formatHourMinute(tvProgram.getEndMs(), DateUtils.use12Hour) + "  ·  " + DateUtils.formatHmsOrHmsAmPm(now));
                    this.programTitle.setText(tvProgram.getDisplayTitle());
                    // Fraction of the program elapsed: with start 20:00, now 20:30 and a 60-minute
                    // duration this is 0.5.
                    this.seekSlider.setPosition((float) (now - tvProgram.getStartMs()) / tvProgram.getDurationMs());
                    String elapsed = DateUtils.formatGmtHms(now - tvProgram.getStartMs());
                    // When the elapsed text begins with "0:", everything up to the first colon is
                    // dropped, so "0:12:05" becomes "12:05", while "1:02:03" is kept whole.
                    this.seekSlider.setBubbleText(StringsKt.startsWith(elapsed, "0:", false) ? StringsKt.substringAfter(elapsed, ':', elapsed) : elapsed);
                    return;
                }
            }
            // No usable program: clear the fields and start an asynchronous lookup for this
            // channel at this time.
            this.timeRange.setText("");
            this.programTitle.setText("");
            this.seekSlider.setBubbleText("");
            AppGlobals.execute(new ProgramLookupTask(this, channel, now, 0));
        }
    }
}
