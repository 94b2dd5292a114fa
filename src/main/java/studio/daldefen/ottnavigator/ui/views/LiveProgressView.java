/*
 * Draws a horizontal progress bar from two child views, a filled part and an empty part, whose
 * weights always sum to 100 after setPercent. setPercent clamps the value and reweights both
 * children. updateFromEvent computes a percentage from a program and a time, then passes it to
 * setPercent.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.epg.model.TvProgram;

import kotlin.Lazy;
import kotlin.Unit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.channel.actions.UiUtils;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.R;

public final class LiveProgressView extends LinearLayout {
    public static final int DEFAULT = 0;
    public final View fillView;
    public final View emptyView;

    public LiveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(0);
        View view = new View(context);
        view.setAlpha(0.5f);
        UiUtils uiUtils = UiUtils.INSTANCE;
        view.setBackground(new ColorDrawable(UiUtils.resolveColor(context, 2130969187)));
        this.fillView = view;
        // The bar starts at 40/60 until setPercent is first called.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 40.0f);
        // The 1-pixel margins on each side leave a visible gap between the two segments.
        layoutParams.setMargins(1, 1, 1, 1);
        Unit unit = Unit.INSTANCE;
        addView(view, layoutParams);
        View view2 = new View(context);
        view2.setAlpha(0.25f);
        view2.setBackground(new ColorDrawable(UiUtils.resolveColor(context, R.attr.controlFocusedColor)));
        this.emptyView = view2;
        LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1, 60.0f);
        layoutParams2.setMargins(1, 1, 1, 1);
        addView(view2, layoutParams2);
    }

    public final void updateFromEvent(TvProgram event, long time) {
        Lazy clock = AppGlobals.mainHandler;
        int elapsedSec = (int) ((((System.currentTimeMillis() + AppGlobals.timeOffset) - time) / ((long) 1000)));
        // Adult programs always show 0%.
        setPercent(100 * (event.isAdult() ? 0.0f : (float) (((long) elapsedSec) - event.startSec) / event.getDurationMin()));
    }

    public final void setPercent(Number percent) {
        // Clamped to 0..100, so 130 gives a fill of 100 and an empty part of 0, and -5 gives 0 and
        // 100.
        float clamped = Math.max(0.0f, Math.min(100.0f, percent.floatValue()));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.fillView.getLayoutParams();
        layoutParams.weight = clamped;
        this.fillView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.emptyView.getLayoutParams();
        layoutParams2.weight = 100 - clamped;
        this.emptyView.setLayoutParams(layoutParams2);
    }
}
