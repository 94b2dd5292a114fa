/*
 * Supplies values and small side effects as Kotlin Function0 callbacks, with id choosing which.
 * Some ids toggle a boolean setting. Others return a setting or flag, a localized label, a system
 * manager or service, a pixel size, a date format, or a device check. Id 17 does nothing, and any
 * unlisted id returns DeviceIdHelper.get(). Nothing is cached in this class, so each call reads or
 * builds its value again.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.channel.actions.DeviceIdHelper;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.dialog.PlayerController;
import app.extras.HintProvider;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.playlist3.TreeUtils;
import app.ui.actions.FlagsState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class ValueProvider implements Function0 {

    /**
     * Selects the branch of invoke. Values outside 0 to 28 fall to the default branch.
     */
    public final int id;

    public ValueProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Flips VodWPreview by reading it with default true and writing the opposite
                // through prefsWriter. The first call on an unset value therefore stores false.
                Settings2.PrefsWriter writer = Settings2.prefsWriter;
                Settings2 key = Settings2.VodWPreview;
                Settings2.PrefsWriter.set(writer, key, !key.getBoolean(true));
                return Unit.INSTANCE;
            case 1:
                return new HintProvider();
            case 2:
                return Settings2.DescFull.getBoolean(true);
            case 3:
                return PlayerController.ItemFactory.create();
            case 4:
                // The same toggle as case 0, applied to CodecHardSoundSoft.
                writer = Settings2.prefsWriter;
                key = Settings2.CodecHardSoundSoft;
                Settings2.PrefsWriter.set(writer, key, !key.getBoolean(true));
                return Unit.INSTANCE;
            case 5:
                return BaseApplication.instance.getString(R.string.vod_video_trailers);
            case 6:
                return BaseApplication.instance.getString(R.string.vod_video_extras);
            case 7:
                return TreeUtils.vodVideoLabel();
            case 8:
                return TreeUtils.vodSeriesLabel();
            case 9:
                return BaseApplication.instance.getString(R.string.vod_video_playlist_row);
            case 10: {
                final Context instance = BaseApplication.instance;
                // Cases 10 to 12 join two labels in the form "A (B)". In case 12, A is a resource
                // fetched by numeric id followed by " 2".
                return instance.getString(R.string.vod_video_history_row) + " (" + BaseApplication.instance.getString(R.string.views_settings_main_catalog_page) + ")";
            }
            case 11: {
                final Context instance2 = BaseApplication.instance;
                return instance2.getString(R.string.vod_video_history_row) + " (" + BaseApplication.instance.getString(R.string.views_settings_main_search_page) + ")";
            }
            case 12: {
                final Context instance3 = BaseApplication.instance;
                return instance3.getString(2131952671) + " 2 (" + BaseApplication.instance.getString(R.string.views_settings_main_search_page) + ")";
            }
            case 13:
                // True only when bit 0x80 of FlagsState.flags is set. For example, flags 0x81
                // gives true and 0x7F gives false.
                return (FlagsState.flags & 0x80) == 128;
            case 14:
                // True only when uiAnim holds exactly 1.
                return PrefKeys.uiAnim.getInt() == 1;
            case 15:
                return Settings2.NoCategories.getBoolean(true);
            case 16:
                return PrefKeys.listWepg.getValue();
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Clears the filterJs preference by setting it to null.
                PrefKeys.filterJs.setValue(null);
                return Unit.INSTANCE;
            case 19:
                // 150 dp converted to pixels. Case 20 does the same for 4 dp.
                return UiUtils.dpToPx(150);
            case 20:
                return UiUtils.dpToPx(4);
            case 21:
                // Formats the full weekday name, the day number and the full month name, with
                // names in the default locale.
                return new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault());
            case 22:
                return BaseApplication.instance.getPackageManager();
            case 23:
                return BaseApplication.instance.getApplicationInfo();
            case 24:
                final FeatureFlags.Placeholder obj = new FeatureFlags.Placeholder();
                ((PackageManager) FeatureFlags.packageManagerLazy.getValue()).resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=")), 64);
                ((PackageManager) FeatureFlags.packageManagerLazy.getValue()).resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("appmarket://details?id=")), 64);
                ((PackageManager) FeatureFlags.packageManagerLazy.getValue()).resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://apps.rustore.ru/app/")), 64);
                return obj;
            case 25:
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                return (ConnectivityManager) BaseApplication.instance.getSystemService("connectivity");
            case 26:
                return BaseApplication.instance.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
            case 27: {
                boolean b = false;
                // True only on a device with the telephony feature whose TelephonyManager reports
                // a phone type other than 0, which is PHONE_TYPE_NONE. A service of another class
                // counts as 0.
                if (BaseApplication.instance.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                    final Object systemService = BaseApplication.instance.getSystemService("phone");
                    TelephonyManager telephonyManager;
                    if (systemService instanceof TelephonyManager) {
                        telephonyManager = (TelephonyManager) systemService;
                    } else {
                        telephonyManager = null;
                    }
                    int phoneType;
                    if (telephonyManager != null) {
                        phoneType = telephonyManager.getPhoneType();
                    } else {
                        phoneType = 0;
                    }
                    if (phoneType != 0) {
                        b = true;
                    }
                }
                return b;
            }
            case 28:
                // The uiMode check is made only when FeatureFlags.isFlagFour() is true. Otherwise
                // the result is false.
                final boolean b2 = FeatureFlags.isFlagFour();
                final boolean b3 = false;
                boolean b4 = b3;
                if (b2) {
                    b4 = b3;
                    // night mode is active
                    if ((BaseApplication.instance.getResources().getConfiguration().uiMode & 0x30) == 0x20) {
                        b4 = true;
                    }
                }
                return b4;
            default:
                // Any id not listed above, including negative ones, returns the device id from
                // DeviceIdHelper.
                return DeviceIdHelper.get();
        }
    }
}
