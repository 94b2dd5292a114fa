/*
 * Matches the display's refresh rate and resolution to the playing content. resolveMode decides
 * whether a new request differs from the cached ModeCacheEntry and, if it does, calls
 * startFrameRateSwitch. That method can broadcast a start intent to an external package and can
 * set the window's preferredDisplayModeId from the supported modes. releaseFrameRate undoes both,
 * and applyFixedMode applies a mode named directly in settings. preferredModeIds holds the
 * native-resolution mode ids; it is computed on the first switch and shared with the release path.
 */
package app.framerate;

import app.cast.Flags;
import app.cast.FunctionComparator;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.menu.Settings2;
import app.nullvalue.Collections2;
import app.tasks.ProgramActionFunction;
import app.upnp.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgression;

public final class RefreshRateSwitcher {

    /**
     * The last requested frame rate switch, remembered so that repeated requests can be skipped.
     */
    public static final class ModeCacheEntry {

        /**
         * The logMsg given to resolveMode. A later request with an equal key keeps this entry
         * instead of switching.
         */
        public final String key;

        public final int width;

        public final int height;

        public final float refreshRate;

        /**
         * Offset-adjusted creation time; resolveMode keeps this entry for 10,000 ms after it.
         */
        public final long createdAt;

        public ModeCacheEntry(String key, int width, int height, float refreshRate) {
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            this.key = key;
            this.width = width;
            this.height = height;
            this.refreshRate = refreshRate;
            this.createdAt = now;
        }
    }

    /**
     * Ids of the modes at the native screen resolution; the first one is restored when the switch is released.
     */
    public static List<Integer> preferredModeIds = EmptyList.INSTANCE;

    /**
     * Supported modes of the activity's display with a refresh rate of at least 23 Hz, in the
     * order the display reports them. A null mode array gives an empty list.
     */
    public static List<Display.Mode> getHighRateModes(Activity activity) {
        Display.Mode[] supportedModes = UiUtils.INSTANCE.getDisplaySafe(activity).getSupportedModes();
        if (supportedModes == null) {
            return EmptyList.INSTANCE;
        }
        List<Display.Mode> filtered = new ArrayList<>();
        for (Display.Mode mode : supportedModes) {
            if (mode.getRefreshRate() >= 23.0f) {
                filtered.add(mode);
            }
        }
        return filtered;
    }

    /** resolveMode under the name the live player's HUD ticker calls. */
    public static ModeCacheEntry updateDisplayMode(Activity activity, ModeCacheEntry cached, int width, int height, double refreshRate, String logMsg) {
        return resolveMode(activity, cached, width, height, refreshRate, logMsg);
    }

    /**
     * Returns the entry for the mode now requested. Content smaller than 320×200 or slower than 23
     * fps gives null, and nothing is switched.
     */
    public static ModeCacheEntry resolveMode(Activity activity, ModeCacheEntry cached, int width, int height, double refreshRate, String logMsg) {
        if (width < 320 || height < 200 || refreshRate < 23.0d) {
            return null;
        }
        if (cached != null) {
            // The display is already set for this mode when the size is equal and the rates match,
            // with the cached rate passed through Collections2.E and the requested one through
            // Collections2.D.
            if (cached.width == width && cached.height == height && Collections2.E(cached.refreshRate) == Collections2.D(refreshRate)) {
                return cached;
            }
            // Different content within 10 seconds of the last switch is also ignored, and so is a
            // request with the same key. Example: a switch at t=0 followed by a new size at t=5000
            // returns the old entry; the same request at t=12000 with another key switches.
            if (cached.createdAt + 10000L >= System.currentTimeMillis() + AppGlobals.timeOffset || Intrinsics.areEqual(cached.key, logMsg)) {
                return cached;
            }
        }
        // The new entry is returned even when the switch throws, so later calls for the same
        // content get the cached entry instead of retrying.
        ModeCacheEntry newEntry = new ModeCacheEntry(logMsg, width, height, (float) refreshRate);
        try {
            startFrameRateSwitch(activity, width, height, refreshRate);
        } catch (Exception await) {
            AppGlobals.logError(await, null);
        }
        return newEntry;
    }

    public static void startFrameRateSwitch(Activity activity, int width, int height, double refreshRate) {
        // The broadcast path runs only while AppState.enabled is false. Flags.enabled makes the
        // Flags.loaded test run once. Flags.loaded becomes true on API 28 and later when
        // FeatureFlags.isFlagFour() is false and at most one mode of 23 Hz or more exists.
        if (!AppState.enabled) {
            float fps = (float) refreshRate;
            if (!Flags.enabled) {
                Flags.enabled = true;
                boolean booleanValue = false;
                if (Build.VERSION.SDK_INT >= 28 && !FeatureFlags.isFlagFour() && getHighRateModes(activity).size() <= 1) {
                    booleanValue = true;
                }
                Flags.loaded = booleanValue;
            }
            // With the ApiTvQuickActions setting on, the external package is asked to start its
            // own switch. The rate goes in the float extra fps, and the size in the width and
            // height extras.
            if (Flags.loaded && Settings2.ApiTvQuickActions.getBoolean(true)) {
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                Intent intent = new Intent();
                intent.setPackage("dev.vodik7.tvquickactions");
                intent.setAction("dev.vodik7.tvquickactions.START_AFR");
                intent.putExtra("fps", fps);
                intent.putExtra("height", height);
                intent.putExtra("width", width);
                context.sendBroadcast(intent);
            }
        }
        // A finishing activity gets no window change; the broadcast above has already been sent.
        if (activity.isFinishing()) {
            return;
        }
        BaseApplication app = BaseApplication.instance;
        // Window changes happen only when BaseApplication.instance.shouldShowAd() is true and
        // AutoFrameRate is not "no". A non-blank FixedScreenMode leaves the mode to
        // applyFixedMode.
        if ((app == null ? null : app).shouldShowAd() && !Intrinsics.areEqual(Settings2.AutoFrameRate.getString(true), "no")) {
            String r2 = Settings2.FixedScreenMode.getString(true);
            if (r2 != null && !StringsKt.isBlank(r2)) {
                return;
            }
            List<Display.Mode> highRateModes = getHighRateModes(activity);
            // With fewer than two usable modes there is nothing to choose between.
            if (highRateModes.size() < 2) {
                return;
            }
            // preferredModeIds is filled once, from the usable modes whose physical size equals
            // the screen size, in the order set by FunctionComparator over
            // ProgramActionFunction(15). If no mode matches, the list stays empty, nothing is
            // switched and the search repeats on the next call.
            if (preferredModeIds.isEmpty()) {
                List<Display.Mode> highRateModes2 = getHighRateModes(activity);
                Pair screenSize = UiUtils.INSTANCE.getScreenSize(activity);
                int intValue = ((Number) screenSize.getFirst()).intValue();
                int intValue2 = ((Number) screenSize.getSecond()).intValue();
                ArrayList<Display.Mode> arrayList = new ArrayList<>();
                for (Display.Mode obj : highRateModes2) {
                    Display.Mode mode = obj;
                    if (mode.getRefreshRate() >= 23.0f && mode.getPhysicalWidth() == intValue && mode.getPhysicalHeight() == intValue2) {
                        arrayList.add(obj);
                    }
                }
                List<Display.Mode> sortedModes = CollectionsKt.sortedWith(
                        arrayList,
                        new FunctionComparator(
                                new ProgramActionFunction(15),
                                3
                        )
                );

                ArrayList<Integer> arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedModes, 10));
                for (Display.Mode mode : sortedModes) {
                    arrayList3.add(Integer.valueOf(mode.getModeId()));
                }
                preferredModeIds = CollectionsKt.toList(arrayList3);
                if (preferredModeIds.isEmpty()) {
                    return;
                }
            }

            // A non-blank AutoFrameRateRes in the form width×height limits the candidates to that
            // physical size. The value must split into two integer parts; otherwise get or
            // parseInt throws, and resolveMode logs the exception.
            String r3 = StringUtils.trimToNull(Settings2.AutoFrameRateRes.getString(true));
            List<Integer> list2 = preferredModeIds;
            if (r3 != null) {
                List<String> x0 = StringsKt.split(r3, new String[]{"×"}, false, 0);
                String str = x0.get(0);
                String str2 = x0.get(1);
                ArrayList<Display.Mode> arrayList2 = new ArrayList<>();
                Iterator<Display.Mode> it2 = highRateModes.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }

                    Display.Mode next = it2.next();
                    Display.Mode mode = next;
                    if (!(mode.getPhysicalWidth() == Integer.parseInt(str) && mode.getPhysicalHeight() == Integer.parseInt(str2))) {
                        continue;
                    }

                    arrayList2.add(next);
                }
                ArrayList<Integer> arrayList4 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                for (Display.Mode mode : arrayList2) {
                    arrayList4.add(Integer.valueOf(mode.getModeId()));
                }
                list2 = arrayList4;
            } else if (Intrinsics.areEqual(Settings2.AutoFrameRate.getString(true), "res")) {
                ArrayList<Display.Mode> arrayList5 = new ArrayList<>();
                Iterator<Display.Mode> it3 = highRateModes.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    }

                    Display.Mode next3 = it3.next();
                    Display.Mode mode2 = next3;
                    if (!(mode2.getPhysicalWidth() >= width && mode2.getPhysicalHeight() >= height)) {
                        continue;
                    }

                    arrayList5.add(next3);
                }
                ArrayList<Integer> arrayList6 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
                for (Display.Mode mode2 : arrayList5) {
                    arrayList6.add(Integer.valueOf(mode2.getModeId()));
                }
                list2 = arrayList6;
            }

            // Candidate ids are mapped back to the usable modes, keeping the display's order.
            ArrayList<Display.Mode> arrayList7 = new ArrayList<>();
            for (Display.Mode obj4 : highRateModes) {
                if (list2.contains(obj4.getModeId())) {
                    arrayList7.add(obj4);
                }
            }
            ArrayList<Display.Mode> arrayList8 = new ArrayList<>();
            for (Display.Mode obj5 : arrayList7) {
                Display.Mode mode3 = obj5;
                // The rate test depends on AutoFrameRate, which is read again for each mode. "1x"
                // needs equal rates, and any value other than "1x" or "2x" accepts a mode at least
                // as fast as the content. Example for "2x" with 24 fps content: a 48 Hz mode is
                // tested at 48, 24, 16 and so on, and the loop stops at the first divisor whose
                // result matches.
                String r5 = Settings2.AutoFrameRate.getString(true);
                boolean z2 = false;
                if (Intrinsics.areEqual(r5, "1x")) {
                    if (Collections2.E(mode3.getRefreshRate()) == Collections2.D(refreshRate)) {
                        z2 = true;
                    }
                } else if (Intrinsics.areEqual(r5, "2x")) {
                    // the mode's rate divided by 1..5 must match the content rate
                    IntProgression range = new IntRange(1, 5);
                    if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                        Iterator rangeIterator = range.iterator();
                        while (((IntProgressionIterator) rangeIterator).hasNext()) {
                            int divisor = ((IntIterator) rangeIterator).nextInt();
                            if (Collections2.E(mode3.getRefreshRate() / divisor) == Collections2.D(refreshRate)) {
                                z2 = true;
                                break;
                            }
                        }
                    }

                } else if (Collections2.E(mode3.getRefreshRate()) >= Collections2.D(refreshRate)) {
                    z2 = true;
                }

                if (z2) {
                    arrayList8.add(obj5);
                }
            }
            // When no mode passes the rate test, the window keeps its current mode.
            if (arrayList8.isEmpty()) {
                return;
            }

            // The head of the list, sorted with a DisplayModeComparator built from the content
            // rate, becomes the window's preferred mode. Setting preferredDisplayModeId asks
            // Android to switch the display to that mode.
            List<Display.Mode> sortedByEfficiency = CollectionsKt.sortedWith(arrayList8, new FunctionComparator(new DisplayModeComparator(refreshRate), 2));

            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.preferredDisplayModeId = CollectionsKt.first(sortedByEfficiency).getModeId();
            activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Applies the FixedScreenMode setting, written as width×height×rate. Each part is compared as
     * text with String.valueOf of the mode's values, so the rate must be written the way a float
     * prints: "1920×1080×50.0" matches a 50 Hz mode, but "1920×1080×50" matches nothing. The first
     * matching usable mode is applied; no match leaves the window unchanged, and fewer than three
     * parts makes get throw.
     */
    public static void applyFixedMode(Activity activity) {
        String e = StringUtils.trimToNull(Settings2.FixedScreenMode.getString(true));
        if (e == null) {
            return;
        }
        List<String> x0 = StringsKt.split(e, new String[]{"×"}, false, 0);
        String str = x0.get(0);
        String str2 = x0.get(1);
        String str3 = x0.get(2);
        Iterator<Display.Mode> it2 = getHighRateModes(activity).iterator();
        Object next = null;
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next2 = it2.next();
            Display.Mode mode = (Display.Mode)next2;
            if (Intrinsics.areEqual(String.valueOf(mode.getPhysicalWidth()), str) && Intrinsics.areEqual(String.valueOf(mode.getPhysicalHeight()), str2) && Intrinsics.areEqual(String.valueOf(mode.getRefreshRate()), str3)) {
                next = next2;
                break;
            }
        }
        Display.Mode mode2 = (Display.Mode)next;
        if (mode2 == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.preferredDisplayModeId = mode2.getModeId();
                activity.getWindow().setAttributes(attributes);
            }
        }
    }

    /**
     * Undoes startFrameRateSwitch. The stop broadcast is sent under the same conditions as the
     * start broadcast, so it depends on Flags.loaded, which startFrameRateSwitch sets.
     */
    public static void releaseFrameRate(Activity activity) {
        if (!AppState.enabled && Flags.loaded && Settings2.ApiTvQuickActions.getBoolean(true)) {
            Context context = BaseApplication.instance;
            if (context == null) {
                context = null;
            }
            Intent intent = new Intent();
            intent.setPackage("dev.vodik7.tvquickactions");
            intent.setAction("dev.vodik7.tvquickactions.STOP_AFR");
            context.sendBroadcast(intent);
        }
        // An empty preferredModeIds means there is no native-resolution mode to return to.
        if (activity.isFinishing() || preferredModeIds.isEmpty()) {
            return;
        }
        BaseApplication app = BaseApplication.instance;
        // The window is restored only in "res" mode and only when no fixed screen mode is set.
        if ((app == null ? null : app).shouldShowAd() && Intrinsics.areEqual(Settings2.AutoFrameRate.getString(true), "res")) {
            String r = Settings2.FixedScreenMode.getString(true);
            if (r == null || StringsKt.isBlank(r)) {
                try {
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // A preferredDisplayModeId of 0 means the window asks for no particular mode.
                    if (attributes.preferredDisplayModeId == 0) {
                        return;
                    }
                    Object obj = null;
                    Iterator<Display.Mode> it = getHighRateModes(activity).iterator();
                    while (true) {
                        if (!it.hasNext()) break;
                        Object next = it.next();
                        if (((Display.Mode)next).getModeId() != attributes.preferredDisplayModeId) continue;
                        obj = next;
                        break;
                    }
                    Display.Mode mode = (Display.Mode)obj;
                    if (mode == null) {
                        return;
                    }
                    // A 1080-line mode at 50 Hz or more is kept, and so is any mode picked through
                    // an explicit AutoFrameRateRes. Otherwise the first preferred native mode is
                    // restored. Example: a window switched to 1280×720 at 50 Hz goes back to the
                    // first preferred id, while 1920×1080 at 50 Hz stays.
                    if (mode.getPhysicalHeight() == 1080 && mode.getRefreshRate() >= 50.0f) {
                        return;
                    }
                    if (StringUtils.trimToNull(Settings2.AutoFrameRateRes.getString(true)) != null) {
                        return;
                    }
                    attributes.preferredDisplayModeId = ((Number)CollectionsKt.first(preferredModeIds)).intValue();
                    activity.getWindow().setAttributes(attributes);
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                }
            }
        }
    }

    /**
     * Distance between a mode's refresh rate and a target rate; when the rates are far apart,
     * the distance is measured against a half, third or quarter of the larger one.
     */
    public static float refreshRateDistance(Float modeRate, Double targetRate) {
        float rate = modeRate.floatValue();
        float target = targetRate.floatValue();
        // The rounded values are ints, so the quarter, third and half tests below use integer
        // division. For example, a rounded target of 61 gives 15, 20 and 30.
        int roundedRate = Collections2.E(rate);
        int roundedTarget = Collections2.E(target);
        // Equal Collections2.E values, or rates within 0.51–1.99 of each other, use the plain
        // difference: 50 vs 30 gives 20. Otherwise the smaller rate is compared with half the
        // larger: mode 48 for target 24 gives 0, and 25 for 60 gives 5.
        // A quarter or a third of the larger comes first where the smaller fits under it: mode 72
        // for target 24 gives 0, not 12.
        if (roundedRate != roundedTarget
                && ((!(rate <= target * 1.99f) || !(target * 0.51f <= rate))
                && (!(target <= 1.99f * rate) || !(0.51f * rate <= target)))) {
            if (roundedRate <= roundedTarget / 4) {
                return Math.abs(rate - target / 4.0f);
            }
            if (roundedTarget <= roundedRate / 4) {
                return Math.abs(target - rate / 4.0f);
            }
            if (roundedRate <= roundedTarget / 3) {
                return Math.abs(rate - target / 3.0f);
            }
            if (roundedTarget <= roundedRate / 3) {
                return Math.abs(target - rate / 3.0f);
            }
            if (roundedRate <= roundedTarget / 2) {
                return Math.abs(rate - target / 2.0f);
            }
            if (roundedTarget <= roundedRate / 2) {
                return Math.abs(target - rate / 2.0f);
            }
            return Math.abs(rate - target);
        }
        return Math.abs(rate - target);
    }

}
