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
import app.util.Strings;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class DeviceOptionProvider implements f5.l_2 {
    public final int kind;

    public DeviceOptionProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b(Object input) {
        switch (this.kind) {

            case 0:
                MenuContext it = (MenuContext) input;
                {
                    T4.d_2 fixed = new T4.d_2<>("", BaseApplication.instance.getString(R.string.fixed_btn));
                    T4.d_2 fullscreen = new T4.d_2<>("", BaseApplication.instance.getString(R.string.title_fullscreen).concat(""));
                    String fullscreenTitle = BaseApplication.instance.getString(R.string.title_fullscreen);
                    String resolution = Strings.join(fullscreenTitle, ", ", BaseApplication.instance.getString(R.string.device_resolution));
                    return U4.x_2.e(fixed, fullscreen, new T4.d_2<>("res", resolution), new T4.d_2<>("", ""));
                }

            case 1:
                it = (MenuContext) input;
                String screenMode = Settings2.FixedScreenMode.getString(true);
                return screenMode == null || o5.k_2.m0(screenMode);

            case 2:
                it = (MenuContext) input;
                {
                    ArrayList modes = new ArrayList<>();
                    modes.add(null);
                    Iterable available = RefreshRateSwitcher.getHighRateModes(it.activity);
                    HashSet seenSizes = new HashSet<>();
                    ArrayList distinct = new ArrayList<>();
                    // keep one mode per resolution
                    for (Object candidate : available) {
                        Display.Mode mode = (Display.Mode) candidate;
                        int physicalWidth = mode.getPhysicalWidth();
                        if (seenSizes.add(mode.getPhysicalHeight() * physicalWidth)) {
                            distinct.add(candidate);
                        }
                    }
                    modes.addAll(U4.n_2.I(U4.n_2.K(distinct, new DisplayModeResolutionComparator<>())));
                    if (modes.size() == 2) {
                        return Collections.singletonMap("", BaseApplication.instance.getString(R.string.highest));
                    }
                    int capacity = U4.w_2.b(U4.j_2.l(modes));
                    LinkedHashMap result = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                    for (Display.Mode mode : (ArrayList<Display.Mode>) modes) {
                        T4.d_2 entry;
                        if (mode == null) {
                            entry = new T4.d_2<>("", BaseApplication.instance.getString(R.string.fixed_btn));
                        } else {
                            String key = mode.getPhysicalWidth() + "" + mode.getPhysicalHeight();
                            String title = mode.getPhysicalWidth() + "" + mode.getPhysicalHeight();
                            entry = new T4.d_2<>(key, title);
                        }
                        result.put(entry.j, entry.k);
                    }
                    return result;
                }

            case 3:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(R.string.video_info);

            case 4:
                Display.Mode mode = (Display.Mode) input;
                return mode.getPhysicalWidth() + "" + mode.getPhysicalHeight() + ", " + mode.getRefreshRate() + " fps";
            case 5:
                it = (MenuContext) input;
                return g5.d_2.a(Settings2.AutoFrameRate.getString(true), "");
            case 6:
                it = (MenuContext) input;
                return "TvQuickActions";
            case 7:
                it = (MenuContext) input;
                return !it.isEnabled && Build.VERSION.SDK_INT >= 28 && !FeatureFlags.isFlagFour() && RefreshRateSwitcher.getHighRateModes(it.activity).size() <= 1;
            case 8:
                it = (MenuContext) input;
                return 1105;
            case 9:
                it = (MenuContext) input;
                // no action
                return T4.j_2.a;
            case 10:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(2131952670);
            case 11:
                it = (MenuContext) input;
                Listeners.setEnabled(Settings2.AllowStatistics.getBoolean(true));
                return T4.j_2.a;
            case 12:
                it = (MenuContext) input;
                String details;
                {
                    if (it.isEnabled) {
                        (BaseApplication.instance == null ? null : (Context) BaseApplication.instance).getClass();
                        details = "";
                    } else {
                        (BaseApplication.instance == null ? null : (Context) BaseApplication.instance).getClass();
                        String header = "";
                        header = Strings.concat(header, it.isTv ? (String) Endpoints.jsonPath.getValue() : "");
                        String warning = null;
                        if (PrefKeys.fullscreenLast.getNumber() * 1000L + StringUtils.toMillis(7) < System.currentTimeMillis() + SplashDiagnostics.clockOffset) {
                            warning = BaseApplication.instance.getString(R.string.err_permission);
                        }

                        details = U4.n_2.D(U4.h_2.f(new String[]{header, warning}), "\n", null, null, null, 62);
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
                f5.a_2<T4.j_2> callback = it.callback;
                BaseApplication.AppHolder.getComponent().refresh();
                androidx.lifecycle.o_2<EpgLoadState> epgLoadStateLiveData = AppState.loadingState;
                if (callback != null) {
                    callback.c();
                }

                return T4.j_2.a;
            case 16:
                it = (MenuContext) input;
                return new IconRes(40);
            case 17:
                it = (MenuContext) input;
                return BaseApplication.instance.getString(R.string.title_exit);
            case 18:
                it = (MenuContext) input;
                UiUtils.showStoreDialog(it.activity);
                return T4.j_2.a;
            case 19:
                it = (MenuContext) input;
                return new IconRes(42);
            case 20:
                it = (MenuContext) input;
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity target = it.activity;
                Uri.Builder builder = ServerUrl.Factory.create("", null, 4, true).builder;
                builder.appendPath("privacy_policy.html");
                uiUtils.openUrl(target, builder.build());
                return T4.j_2.a;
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
                    return T4.j_2.a;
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
                new SyncDialogs(it.activity, true, false, null, it.callback, 12).showOptionsDialog(true);
                return T4.j_2.a;
            default:
                it = (MenuContext) input;
                return MenuBuilder.Defaults.isDebugEnabled;
        }
    }

}
