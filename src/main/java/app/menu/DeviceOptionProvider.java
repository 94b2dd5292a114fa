/*
 * Menu option callbacks, each picked by the kind fixed at construction: invoke casts its input (a
 * MenuContext in every branch except kind 4, which takes a Display.Mode) and returns what that
 * item needs. That can be a title string, a map from stored setting value to label, a visibility
 * or enabled flag, an icon, a number, or Unit after running an action. Kinds outside 0 to 28 fall
 * to the default branch. Strings come from the BaseApplication.instance resources, so that
 * instance must exist before any branch that reads one runs.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.Display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import app.channel.actions.Endpoints;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.dialog.TextInputDialog;
import app.epg2.EpgLoadState;
import app.framerate.RefreshRateSwitcher;
import app.icons.IconRes;
import app.net.ServerUrl;
import app.net.SplashDiagnostics;
import app.stats.Listeners;
import app.tasks.SyncDialogs;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceOptionProvider implements Function1 {
    public final int kind;

    public DeviceOptionProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Each case reassigns the single local it, declared in case 0, because switch cases share
        // one scope.
        switch (this.kind) {

            case 0:
                MenuContext it = (MenuContext) input;
                {
                    Pair fixed = new Pair<>("", BaseApplication.instance.getString(R.string.fixed_btn));
                    Pair fullscreen = new Pair<>("", BaseApplication.instance.getString(R.string.title_fullscreen).concat(""));
                    String fullscreenTitle = BaseApplication.instance.getString(R.string.title_fullscreen);
                    String resolution = fullscreenTitle + ", " + BaseApplication.instance.getString(R.string.device_resolution);
                    // Labels are keyed by the value stored for the screen mode; the "res" label
                    // joins the fullscreen title and the device resolution text with ", ".
                    return MapsKt.mapOf(fixed, fullscreen, new Pair<>("res", resolution), new Pair<>("", ""));
                }

            case 1:
                it = (MenuContext) input;
                String screenMode = Settings2.FixedScreenMode.getString(true);
                // True only when FixedScreenMode holds no stored value, or only whitespace.
                return screenMode == null || StringsKt.isBlank(screenMode);

            case 2:
                it = (MenuContext) input;
                {
                    ArrayList modes = new ArrayList<>();
                    // The leading null stands for the fixed choice and becomes its own entry in
                    // the map built below.
                    modes.add(null);
                    Iterable available = RefreshRateSwitcher.getHighRateModes(it.activity);
                    HashSet seenSizes = new HashSet<>();
                    ArrayList distinct = new ArrayList<>();
                    // keep one mode per resolution
                    for (Object candidate : available) {
                        Display.Mode mode = (Display.Mode) candidate;
                        int physicalWidth = mode.getPhysicalWidth();
                        // HashSet.add returns false for an area already seen, so only the first
                        // mode of each pixel count is kept, whatever its refresh rate. Modes with
                        // swapped sides also count as one, since their area is the same.
                        if (seenSizes.add(mode.getPhysicalHeight() * physicalWidth)) {
                            distinct.add(candidate);
                        }
                    }
                    // The comparator sorts by area ascending, and reversing puts the largest
                    // resolution first. For example, 3840x2160 at 60, 3840x2160 at 50 and
                    // 1920x1080 at 60 keep two modes, giving [null, 3840x2160, 1920x1080].
                    modes.addAll(CollectionsKt.reversed(CollectionsKt.sortedWith(distinct, new DisplayModeResolutionComparator<>())));
                    // A size of two means the null entry plus one resolution, so there is nothing
                    // to pick between and a single highest entry is returned instead.
                    if (modes.size() == 2) {
                        return Collections.singletonMap("", BaseApplication.instance.getString(R.string.highest));
                    }
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(modes, 10));
                    // The capacity is floored at 16, and LinkedHashMap keeps the sorted order for
                    // display.
                    LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (Display.Mode mode : (ArrayList<Display.Mode>) modes) {
                        Pair entry;
                        if (mode == null) {
                            entry = new Pair<>("", BaseApplication.instance.getString(R.string.fixed_btn));
                        } else {
                            String key = mode.getPhysicalWidth() + "" + mode.getPhysicalHeight();
                            String title = mode.getPhysicalWidth() + "" + mode.getPhysicalHeight();
                            entry = new Pair<>(key, title);
                        }
                        result.put(entry.getFirst(), entry.getSecond());
                    }
                    return result;
                }

            case 3:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(R.string.video_info);

            case 4:
                Display.Mode mode = (Display.Mode) input;
                // Builds the label from width, height and refresh rate followed by " fps".
                return mode.getPhysicalWidth() + "" + mode.getPhysicalHeight() + ", " + mode.getRefreshRate() + " fps";
            case 5:
                it = (MenuContext) input;
                return Intrinsics.areEqual(Settings2.AutoFrameRate.getString(true), "");
            case 6:
                it = (MenuContext) input;
                return "TvQuickActions";
            case 7:
                it = (MenuContext) input;
                // Shown only when the context is not enabled, the device runs API 28 or later,
                // isFlagFour is false, and at most one high-rate mode exists.
                return !it.isEnabled && Build.VERSION.SDK_INT >= 28 && !FeatureFlags.isFlagFour() && RefreshRateSwitcher.getHighRateModes(it.activity).size() <= 1;
            case 8:
                it = (MenuContext) input;
                return 1105;
            case 9:
                it = (MenuContext) input;
                // no action
                return Unit.INSTANCE;
            case 10:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(2131952670);
            case 11:
                it = (MenuContext) input;
                // Copies the current AllowStatistics setting into Listeners on each invoke.
                Listeners.setEnabled(Settings2.AllowStatistics.getBoolean(true));
                return Unit.INSTANCE;
            case 12:
                it = (MenuContext) input;
                String details;
                {
                    // An enabled context gets no details text at all.
                    if (it.isEnabled) {
                        (BaseApplication.instance == null ? null : (Context) BaseApplication.instance).getClass();
                        details = "";
                    } else {
                        (BaseApplication.instance == null ? null : (Context) BaseApplication.instance).getClass();
                        String header = "";
                        // On TV the header is extended with the Endpoints.jsonPath value;
                        // elsewhere it stays as it is.
                        header = "" + header + (it.isTv ? (String) Endpoints.jsonPath.getValue() : "");
                        String warning = null;
                        // The stored value is scaled by 1000 into milliseconds, pushed forward by
                        // StringUtils.toMillis(7), then compared with the current time shifted by
                        // SplashDiagnostics.clockOffset. The warning is set only once that moment
                        // has passed.
                        if (PrefKeys.fullscreenLast.getNumber() * 1000L + StringUtils.toMillis(7) < System.currentTimeMillis() + SplashDiagnostics.clockOffset) {
                            warning = BaseApplication.instance.getString(R.string.err_permission);
                        }

                        // filterNotNull drops the warning when it was never set, so the text is
                        // joined with a newline only when both parts exist.
                        details = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{header, warning}), "\n", "", "", -1, "...", null);
                    }

                    return details;
                }
            case 13:
                it = (MenuContext) input;
                return !it.isEnabled;
            case 14:
                it = (MenuContext) input;
                return AppFlags.menuItemEnabled;
            case 15:
                it = (MenuContext) input;
                Activity activity = it.activity;
                Function0<Unit> callback = it.callback;
                // The component is refreshed before the callback runs, so the callback sees
                // refreshed state; a null callback is skipped.
                BaseApplication.AppHolder.getComponent().refresh();
                androidx.lifecycle.MutableLiveData<EpgLoadState> epgLoadStateLiveData = AppState.loadingState;
                if (callback != null) {
                    callback.invoke();
                }

                return Unit.INSTANCE;
            case 16:
                it = (MenuContext) input;
                return new IconRes(40);
            case 17:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(R.string.title_exit);
            case 18:
                it = (MenuContext) input;
                UiUtils.showStoreDialog(it.activity);
                return Unit.INSTANCE;
            case 19:
                it = (MenuContext) input;
                return new IconRes(42);
            case 20:
                it = (MenuContext) input;
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity target = it.activity;
                // The privacy page path segment is appended to the builder from ServerUrl.Factory,
                // and the finished Uri is opened from the context's activity.
                Uri.Builder builder = ServerUrl.Factory.create("", null, 4, true).builder;
                builder.appendPath("privacy_policy.html");
                uiUtils.openUrl(target, builder.build());
                return Unit.INSTANCE;
            case 21:
                it = (MenuContext) input;
                return new IconRes(41);
            case 22:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(R.string.edit);
            case 23:
                it = (MenuContext) input;
                {
                    (new TextInputDialog(6, BaseApplication.instance.getString(R.string.hint_title), false)).showDialog(it.activity, null, new ActionHandler(it, 0));
                    return Unit.INSTANCE;
                }
            case 24:
                it = (MenuContext) input;
                return 588;
            case 25:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(R.string.title_anim_open).concat(" (API)");

            case 26:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(2131951879);
            case 27:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(R.string.enabled);

            case 28:
                it = (MenuContext) input;
                // Opens the sync options dialog, passing the context callback on to SyncDialogs.
                new SyncDialogs(it.activity, true, false, null, it.callback, 12).showOptionsDialog(true);
                return Unit.INSTANCE;
            default:
                it = (MenuContext) input;
                // Any unlisted kind reports MenuBuilder.Defaults.isDebugEnabled.
                return MenuBuilder.Defaults.isDebugEnabled;
        }
    }

}
