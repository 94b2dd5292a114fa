/*
 * Dims the player by stacking full-size views in a container, each found by its tag and created
 * the first time it is needed. "MBR" is a black layer whose alpha sets the dimming. "MBRN" is a
 * translucent colour layer and "MBRN2" is a grain image; both are shown only while active is set,
 * and this also lowers the player's current-time overlay. The static fields are shared by every
 * caller. setDimPercent converts a 0..255 step into an alpha, and showDimPicker reverses that
 * conversion to mark the current row.
 */
package app.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import app.channel.actions.Endpoints;
import app.dialog.ActionSheet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.imagepipeline.request.ImageRequest;
import app.player.SwitchDispatcher;
import kotlin.ranges.RangesKt;
import app.tasks.ActionTask;

import com.facebook.drawee.view.SimpleDraweeView;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

/**
 * Black dimming layer over the player, with an optional tinted layer and grain image.
 */
public final class PipDimmer {

    /**
     * Read by setDimAlpha and applyVisibility to decide whether the colour and grain layers are
     * visible.
     */
    public static boolean active;
    /**
     * Alpha of the black layer as last set through setDimPercent; when present, showDimPicker
     * prefers it over the view's own alpha.
     */
    public static Float dimLevel;
    public static Float savedDimLevel;
    /** dimLevel under the name the dialogs read; set with it. */
    public static Float dimAmount;
    /** The screen brightness the player's brightness bar last set (0..1); reapplied on resume. */
    public static Float brightness;

    /** setDimAlpha under the name PlayerActivity calls on resume. */
    public static void applyDim(Activity activity, FrameLayout container, float alpha) {
        setDimAlpha(activity, container, alpha);
    }

    /** showDimPicker under the names the player menus call. */
    public static void dim(Activity activity, FrameLayout container, Function0 onDismiss) {
        showDimPicker(activity, container, onDismiss);
    }

    public static void open(Activity activity, FrameLayout container, Function0 onDismiss) {
        showDimPicker(activity, container, onDismiss);
    }

    public static void setDimAlpha(final Activity activity, final FrameLayout container, final float alpha) {
        View dimmer = null;
        // Searches by tag, so repeated calls reuse the existing view; a null child inside the
        // bounds is treated as an index error.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child == null) throw new IndexOutOfBoundsException();
            if (Intrinsics.areEqual(child.getTag(), "MBR")) {
                dimmer = child;
                break;
            }
        }
        // Only added when the search found nothing, so this method adds at most one black layer
        // per container.
        if (dimmer == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
            dimmer = new View(activity);
            dimmer.setBackgroundColor(Color.BLACK);
            dimmer.setTag("MBR");
            container.addView(dimmer, params);
        }
        dimmer.setAlpha(alpha);

        // While active, the colour and grain layers are refreshed too; when they are first created
        // they are added after the black layer and sit above it.
        if (active) applyVisibility(activity, container);
    }

    public static void setDimPercent(Activity activity, FrameLayout container, int percent) {
        // The scale is 0..255 where 255 means no dimming: 255 gives alpha 0, and 135 gives 1 -
        // 135/255, about 0.47. The float cast keeps the division fractional.
        float alpha = 1f - ((float) percent / 255);
        dimLevel = alpha;
        dimAmount = alpha;
        setDimAlpha(activity, container, alpha);
    }

    public static void showDimPicker(final Activity activity, final FrameLayout container, final Function0 onDismiss) {
        ActionSheet sheet = new ActionSheet(4, onDismiss,
            BaseApplication.application.getString(2131952103), false);

        View dimmer = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child == null) throw new IndexOutOfBoundsException();
            if (Intrinsics.areEqual(child.getTag(), "MBR")) {
                dimmer = child;
                break;
            }
        }
        // With no black layer yet, 255 marks the undimmed row. Otherwise the alpha is converted
        // back into a 0..255 step.
        int currentPercent = 255;
        if (dimmer != null) {
            float currentAlpha = dimLevel != null ? dimLevel : dimmer.getAlpha();
            currentPercent = (int) ((1f - currentAlpha) * 255);
        }
        // Rounds down to a multiple of 15 so it lines up with a row. For example, alpha 0.3 gives
        // 0.7 * 255, truncated to 178, which becomes 165.
        currentPercent = (currentPercent / 15) * 15;

        boolean isActive = active;
        ActionSheet.addItem(sheet, BaseApplication.application.getString(2131952334),
            null, null, false, true, null, null, null, null, isActive, isActive,
            null, null, null, false, new ActionTask(activity, 14, container), 62446);

        // The rows run 255, 240, ... down to 30, since the next step, 15, falls below 20, giving
        // 16 rows. Labels use integer percent: 255 shows 100% and 30 shows 11%.
        for (int pct : RangesKt.step(RangesKt.downTo(255, 20), 15)) {
            int displayPct = pct * 100 / 255;
            String label = SwitchDispatcher.concatPrefix(displayPct, "%");
            boolean isCurrent = pct == currentPercent;
            ActionSheet.addItem(sheet, label, null, null, false, false, null, null, null, null,
                isCurrent, isCurrent, null, null, null, false,
                new LayoutSetupAction(activity, container, pct, onDismiss), 62462);
        }

        sheet.show(activity);
    }

    public static void applyVisibility(Activity activity, FrameLayout container) {
        View mbrView = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child == null) throw new IndexOutOfBoundsException();
            if (Intrinsics.areEqual(child.getTag(), "MBRN")) {
                mbrView = child;
                break;
            }
        }
        if (mbrView == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
            mbrView = new View(activity);
            // Translucent colour wash, created once per container.
            mbrView.setBackgroundColor(0x40FFBB88);
            mbrView.setTag("MBRN");
            container.addView(mbrView, params);
        }

        View mbrButton = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child == null) throw new IndexOutOfBoundsException();
            if (Intrinsics.areEqual(child.getTag(), "MBRN2")) {
                mbrButton = child;
                break;
            }
        }
        if (mbrButton == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
            SimpleDraweeView mbrBtn = new SimpleDraweeView(activity);
            mbrButton = mbrBtn;
            mbrButton.setAlpha(1f);
            mbrButton.setTag("MBRN2");
            container.addView(mbrButton, params);
            // The grain image is requested only when its view is first created.
            mbrBtn.setImageRequest(ImageRequest.fromUri(
                Endpoints.effectUri("grain2")));
        }

        if (active) {
            mbrView.setVisibility(View.VISIBLE);
            mbrButton.setVisibility(View.VISIBLE);
            if (activity instanceof PlayerActivity) {
                PlayerLayerOverlayView plo = ((PlayerActivity) activity).layerOverlay;
                // While active, the time overlay drops to 63/255, about 0.25 alpha; otherwise it
                // returns to 0.7.
                plo.getCurrent_time_overlay().setAlpha(63f / 255f);
            }
        } else {
            mbrView.setVisibility(View.GONE);
            mbrButton.setVisibility(View.GONE);
            if (activity instanceof PlayerActivity) {
                PlayerLayerOverlayView plo = ((PlayerActivity) activity).layerOverlay;
                plo.getCurrent_time_overlay().setAlpha(0.7f);
            }
        }
    }
}
