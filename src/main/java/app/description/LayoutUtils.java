/*
 * Static helpers that size and place views over the player. applyOverlayPosition shows or hides a
 * text label, moves it to one of six positions and sets its text size from a setting.
 * aspectRatioLabel turns a scaling mode into a display label. scaleVideoLayout computes the sizes
 * of the video view and its frame for a scaling mode and applies both on the main thread.
 * applyClockMode, describeMode and layoutVideo only forward to these.
 */
package app.description;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import app.menu.Settings2;
import app.overlay.BaseOverlayService;
import studio.daldefen.ottnavigator.BaseApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class LayoutUtils {
    @SuppressLint("RtlHardcoded")
    public static void applyOverlayPosition(TextView textView, int position) {
        if (position == 0) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            switch (position) {
                case 1:
                    layoutParams2.gravity = 53;
                    break;
                case 2:
                    layoutParams2.gravity = 85;
                    break;
                case 3:
                    layoutParams2.gravity = 83;
                    break;
                case 4:
                    layoutParams2.gravity = 51;
                    break;
                case 5:
                    layoutParams2.gravity = 49;
                    break;
                case 6:
                    layoutParams2.gravity = 81;
                    break;
            }
            // Setting the params back makes the view pick up the changed gravity.
            textView.setLayoutParams(layoutParams);
            // The text size comes from one of two dimension attributes, chosen by the
            // ShowClockInPlHuge setting.
            if (Settings2.ShowClockInPlHuge.getBoolean(true)) {
                UiUtils uiUtils = UiUtils.INSTANCE;
                textView.setTextSize(0, UiUtils.resolveDimension(textView.getContext(), 2130969241));
            } else {
                UiUtils uiUtils2 = UiUtils.INSTANCE;
                textView.setTextSize(0, UiUtils.resolveDimension(textView.getContext(), 2130969242));
            }
        }
    }

    /** applyOverlayPosition for the player's clock, whose setting gives one of the same positions. */
    public static void applyClockMode(TextView textView, int position) {
        applyOverlayPosition(textView, position);
    }

    /** aspectRatioLabel under the name the player menu uses. */
    public static String describeMode(int scalingMode) {
        return aspectRatioLabel(scalingMode);
    }

    /** scaleVideoLayout under the name the VOD player uses. */
    public static void layoutVideo(int videoWidth, int videoHeight, int visibleWidth, int visibleHeight, double aspectRatio, double availableWidth, double availableHeight, int scalingMode, Function2 sizeAdjuster, View view, FrameLayout frameLayout) {
        scaleVideoLayout(videoWidth, videoHeight, visibleWidth, visibleHeight, aspectRatio, availableWidth, availableHeight, scalingMode, sizeAdjuster, view, frameLayout);
    }

    /**
     * Modes 5 to 7 are fixed ratio strings. Modes 1 to 4 and 8 come from string resources, and any
     * other value gets the same label as mode 1. The resource lookups need
     * BaseApplication.instance to be set.
     */
    public static String aspectRatioLabel(int scalingMode) {
        String string;
        switch (scalingMode) {
            case 1:
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                string = context.getString(2131952386);
                break;
            case 2:
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                string = context2.getString(2131952385);
                break;
            case 3:
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                string = context3.getString(2131952388);
                break;
            case 4:
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                string = context4.getString(2131952389);
                break;
            case 5:
                string = "16:9";
                break;
            case 6:
                string = "21:9";
                break;
            case 7:
                string = "18:9";
                break;
            case 8:
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                string = context5.getString(2131951899);
                break;
            default:
                Context context6 = BaseApplication.instance;
                if (context6 == null) {
                    context6 = null;
                }
                string = context6.getString(2131952386);
                break;
        }
        return string;
    }

    public static void scaleVideoLayout(int videoWidth, int videoHeight, int visibleWidth, int visibleHeight, double aspectRatio, double availableWidth, double availableHeight, int scalingMode, Function2 sizeAdjuster, View view, FrameLayout frameLayout) {
        // Does nothing unless both video dimensions exceed 1 pixel.
        if (videoWidth <= 1 || videoHeight <= 1) {
            return;
        }
        double width = availableWidth - 0 - 0;
        double height = availableHeight - 0 - 0;
        // The ratio is taken before margins are removed, so mode 1 compares the video aspect
        // against the full area.
        double availableRatio = width / height;
        UiUtils uiUtils = UiUtils.INSTANCE;
        // A positive Margins setting in dp is taken off each side. For example, 16 px on a
        // 1920×1080 area leaves 1888×1048.
        int dpToPx = UiUtils.dpToPx((int) Settings2.Margins.getLong(true));
        Number margin = dpToPx;
        if (dpToPx <= 0) {
            margin = null;
        }
        if (margin != null) {
            width -= margin.intValue() * 2;
            height -= margin.intValue() * 2;
        }
        double targetWidth;
        double targetHeight;
        // Mode 1 fits the whole picture inside the area. With a 1920×1080 area and aspectRatio
        // 4/3, availableRatio 1.78 exceeds 1.33, so height limits the picture to 1080 × 4/3 = 1440
        // wide. Mode 2 stretches the picture to the area, mode 3 fills the width, mode 4 enlarges
        // the width fit by 1.2, and mode 8 shrinks the area by 0.8.
        switch (scalingMode) {
            case 1:
                if (availableRatio < aspectRatio) {
                    targetHeight = width / aspectRatio;
                    targetWidth = width;
                    break;
                } else {
                    targetWidth = height * aspectRatio;
                    targetHeight = height;
                    break;
                }
            case 2:
                targetWidth = width;
                targetHeight = height;
                break;
            case 3:
                targetHeight = width / aspectRatio;
                targetWidth = width;
                break;
            case 4:
                targetWidth = width * 1.2d;
                targetHeight = width / aspectRatio * 1.2d;
                break;
            case 5: {
                // Widens by 280 per 1920 of width and keeps the aspect. A width of 1920 gives 2200
                // wide and 2200 / aspectRatio high.
                double extraWidth = width / 1920 * 280.0d;
                targetWidth = width + extraWidth;
                targetHeight = extraWidth / aspectRatio + width / aspectRatio;
                break;
            }
            case 6: {
                // Adds 340 per 1080 of height, but the width grows by only a third of that times
                // aspectRatio. Height 1080 with ratio 16/9 gives 1420 high and 1920 + 113.3 × 16/9
                // ≈ 2121.5 wide.
                double extraHeight = height / 1080 * 340.0d;
                targetWidth = extraHeight / 3 * aspectRatio + width;
                targetHeight = height + extraHeight;
                break;
            }
            case 7:
                // Stretches unevenly, adding 240 per 1920 of width and 120 per 1080 of height, so
                // 1920×1080 becomes 2160×1200.
                targetWidth = width / 1920 * 240 + width;
                targetHeight = height / 1080 * 120 + height;
                break;
            case 8:
                targetWidth = width * 0.8d;
                targetHeight = 0.8d * height;
                break;
            default:
                // Any mode outside 1 to 8 throws.
                throw new IllegalArgumentException(BaseOverlayService.concatPrefix(scalingMode, " is unsupported as scaling mode"));
        }
        // An optional adjuster receives the computed size and returns a Pair that replaces it.
        if (sizeAdjuster != null) {
            Pair pair = (Pair) sizeAdjuster.invoke(Double.valueOf(targetWidth), Double.valueOf(targetHeight));
            targetWidth = ((Number) pair.getFirst()).doubleValue();
            targetHeight = ((Number) pair.getSecond()).doubleValue();
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The video view is scaled by the whole-to-visible ratio so that the visible part fills
        // the target. A 1088-row frame showing 1080 rows at target height 1080 gets ceil(1088 ×
        // 1080 / 1080) = 1088.
        layoutParams.width = (int) Math.ceil(videoWidth * targetWidth / visibleWidth);
        layoutParams.height = (int) Math.ceil(videoHeight * targetHeight / visibleHeight);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        // The frame is capped at the margin-reduced area. Its height also loses the hidden rows
        // times aspectRatio, and then the VideoCutout setting. With 8 hidden rows, ratio 16/9 and
        // cutout 0, a 1080 target gives min(1080, 1080 − 15) = 1065.
        layoutParams3.width = (int) Math.floor(Math.min(width, targetWidth));
        layoutParams3.height = (int) Math.floor(Math.min(height, targetHeight - Math.ceil(Math.abs(videoHeight - visibleHeight) * aspectRatio)))
                - (int) Settings2.VideoCutout.getLong(true);
        // Margins are cleared and a fixed gravity is set, replacing any earlier placement of the
        // frame.
        layoutParams3.leftMargin = 0;
        layoutParams3.topMargin = 0;
        layoutParams3.rightMargin = 0;
        layoutParams3.bottomMargin = 0;
        layoutParams3.gravity = 17;
        long longValue = Integer.valueOf(-1).longValue();
        WeakReference weakReference = new WeakReference<>(view);
        // Applies both params on the main thread. It does nothing once the view is collected or no
        // longer attached to a window, and it logs exceptions instead of throwing them.
        Runnable relayout = new Runnable() {
            @Override
            public final void run() {
                View view2 = view;
                try {
                    Reference weakReference2 = weakReference;
                    if (weakReference2 != null) {
                        View attached = (View) weakReference2.get();
                        if (attached == null) {
                            return;
                        }
                        if (!attached.isAttachedToWindow()) {
                            return;
                        }
                    }
                    frameLayout.setLayoutParams(layoutParams3);
                    view2.setLayoutParams(layoutParams);
                    view2.invalidate();
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                }
            }
        };
        // The delay is fixed at -1, so the relayout is posted at once.
        if (longValue <= 0) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(relayout);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(relayout, longValue);
        }
    }
}
