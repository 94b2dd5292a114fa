/*
 * A single Function0 whose invoke result is selected by type. Some types build labels or
 * constants, some read settings or device features, and some toggle preferences or clear cached
 * watch data as a side effect and return Unit. The class keeps no state beyond type, so types 2
 * and 14 return a new Handler or formatter on every call.
 */
package app.dialog;

import android.app.UiModeManager;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.SpeechRecognizer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import app.channel.actions.Endpoints;
import app.channel.actions.FeatureFlags;
import java.util.Collections;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import app.epg.WatchHistoryUtils;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.storage.CacheRequest;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

public final class SettingsValueSupplier implements Function0 {
    public final int type;

    public SettingsValueSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // Labels take the form "first (second)", built from two string resources that are
                // looked up on each call.
                return BaseApplication.instance.getString(2131952368) + " (" + BaseApplication.instance.getString(2131952417) + ")";
            case 1:
                return BaseApplication.instance.getString(2131952671) + " (" + BaseApplication.instance.getString(2131952347) + ")";
            case 2:
                return new Handler(Looper.getMainLooper());
            case 3:
                // Sets qsKeyFlags to the opposite of its current value, so two calls restore the
                // original.
                PrefKeys.qsKeyFlags.set(!PrefKeys.qsKeyFlags.isEnabled());
                return Unit.INSTANCE;
            case 4:
                // Flips ProviderQuickSwitch through the shared prefs writer.
                Settings2.PrefsWriter.set(Settings2.prefsWriter,
                        Settings2.ProviderQuickSwitch,
                        !Settings2.ProviderQuickSwitch.getBoolean(true));
                return Unit.INSTANCE;
            case 5:
                int time = (int) Settings2.TimeWarp.getLong(true);
                // Returns the TimeWarp value only when it is non-zero and shouldShowAd() is true,
                // otherwise 0. The long is narrowed to int first.
                return time != 0 && BaseApplication.instance.shouldShowAd() ? time : 0;
            case 6:
                return (int) Settings2.CatDisplaySize.getLong(true);
            case 7:
                // True only when both VideoPreview and Desc2Click are on; type 12 gives the same
                // result.
                if (!Settings2.VideoPreview.getBoolean(true) || !Settings2.Desc2Click.getBoolean(true)) {
                    return false;
                }

                return true;
            case 8:
                // True when flag four is set or PhoneVert is on.
                if (!FeatureFlags.isFlagFour() && !Settings2.PhoneVert.getBoolean(true)) {
                    return false;
                }

                return true;
            case 9:
                // Clears watched history in three places: the in-memory list, the database cache
                // entry, and the timed cache entry under arch/continue.
                WatchHistoryUtils.cachedWatched = EmptyList.INSTANCE;
                DbCache.remove(CacheRequest.Watched, null);
                AppState.TimedCache.remove("arch/continue");
                return Unit.INSTANCE;
            case 10:
                // Types 10 and 11 do nothing and return Unit.
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                if (!Settings2.VideoPreview.getBoolean(true) || !Settings2.Desc2Click.getBoolean(true)) {
                    return false;
                }

                return true;
            case 13:
                return "AES/CBC/PKCS5Padding";
            case 14:
                // Formats instants in UTC with a literal Z, using the default locale. A fresh
                // instance per call matters because SimpleDateFormat is not thread-safe.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf;
            case 15:
                return SpeechRecognizer.isRecognitionAvailable(BaseApplication.instance);
            case 16:
                // Always holds three entries. A Recent entry is added when hasInternetLazy is
                // true, and Developer Options when development_settings_enabled is non-zero.
                ArrayList<FeatureFlags.MediaEntry> list = new ArrayList();
                list.add(new FeatureFlags.MediaEntry("settings", "Device Settings", 73, "android.settings.SETTINGS", null, null, 48));
                list.add(new FeatureFlags.MediaEntry("home", "Launcher (Home)", 92, "android.intent.action.MAIN", "android.intent.category.HOME", null, 32));
                list.add(new FeatureFlags.MediaEntry("wifi", "WiFi Settings", 62, "android.settings.WIRELESS_SETTINGS", null, null, 48));
                if ((Boolean) FeatureFlags.hasInternetLazy.getValue()) {
                    list.add(new FeatureFlags.MediaEntry("am_recent", "Recent", 30, "com.amazon.tv.action.NAVIGATE_TO_RECENTS", null, "com.amazon.tv.launcher/.deeplink.activity.RecentDeepLinkActivityDI", 16));
                }

                // A missing setting reads as 0, which leaves the Developer Options entry out.
                if (Settings.Global.getInt(BaseApplication.instance.getContentResolver(), "development_settings_enabled", 0) != 0) {
                    list.add(new FeatureFlags.MediaEntry("dev", "Developer Options", 83, "android.settings.APPLICATION_DEVELOPMENT_SETTINGS", null, null, 48));
                }

                // Callers get a read-only view of the list.
                return Collections.unmodifiableList(list);
            case 17:
                Object systemService = BaseApplication.instance.getSystemService("uimode");
                // Any result that is not a UiModeManager, including null, counts as not a
                // television.
                UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager)systemService : null;
                return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION ? true : false;
            case 18:
                // True when flag two is set or hasInternetLazy is true.
                if (!FeatureFlags.isFlagTwo() && !(Boolean) FeatureFlags.hasInternetLazy.getValue()) {
                    return false;
                }

                return true;
            case 19:
                // The pc feature check runs only on API 27 (O_MR1) and above; earlier versions
                // return false.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
                        && ((PackageManager) FeatureFlags.packageManager.getValue()).hasSystemFeature("android.hardware.type.pc");
            case 20:
                return "SHA";
            case 21:
                return "SHA-256";
            case 22:
                return "Stalker Portal";
            case 23:
                return "provider";
            case 24:
                return "player";
            case 25:
                return "Internet Provider";
            case 26:
                return "Privacy Policy";
            case 27:
                // Type 27 and the default case each parse a Uri from Endpoints.imageUrl with a
                // fixed id. Any unlisted type, including a negative one, gets the default Uri.
                return Uri.parse(Endpoints.imageUrl("xPLQgXl"));
            case 28:
                return "providers";
            default:
                return Uri.parse(Endpoints.imageUrl("Sz6xQEo"));
        }
    }
}
