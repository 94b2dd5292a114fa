/*
 * Produces one menu option attribute per kind, fixed at construction and evaluated when invoked
 * with a MenuContext. Most kinds return a localized string, an Integer, a Boolean built from app
 * flags or context fields, or an ordered map from stored keys to labels. A few kinds perform an
 * action and return Unit instead: they launch the system document picker to create or open a
 * plain-text file, or release the shared LibVLC instance. Kinds outside 0 to 28 fall through to
 * the default visibility check.
 */
package app.menu;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.videolan.libvlc.LibVLC;

import app.channel.actions.DateUtils;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import vlc.SoftVlcSupport;

public final class OptionLabels implements Function1 {
    public final int kind;

    public OptionLabels(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only kinds 2, 6 and 24 set this before returning it as a Boolean.
        boolean enabled = false;
        // The cast comes before the switch, so an argument that is not a MenuContext throws for
        // every kind.
        MenuContext menuContext = (MenuContext) obj;
        switch (this.kind) {
            case 0:
                return 215;
            case 1:
                return BaseApplication.instance.getString(R.string.home_screen_settings);
            case 2:
                // In debug builds the result is true when flag five is off or the Difficulty
                // setting, narrowed to int, is positive. When that test fails, or in non-debug
                // builds, the result comes from flagC instead.
                if (AppFlags.debugBuild && (!FeatureFlags.isFlagFive() || (int) Settings2.Difficulty.getLong(true) > 0)) {
                    enabled = true;
                } else {
                    enabled = AppFlags.flagC;
                }
                return Boolean.valueOf(enabled);
            case 3:
                // Asks the system to create an openable plain-text document; the suggested file
                // name is built below, and the picker's answer comes back under request code 1012.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("text/plain");
                // Spaces become underscores and the name is lowercased with the default locale,
                // giving "provider.example"; the length check skips lowercasing an empty name.
                String replace = "Provider.example".replace(' ', '_');
                if (replace.length() != 0) {
                    replace = replace.toLowerCase(Locale.getDefault());
                }
                long currentTimeMillis = System.currentTimeMillis();
                // The date is formatted from the current time shifted by AppGlobals.timeOffset, so
                // the suggested title reads provider.example, a dash, the date and ".backup".
                intent.putExtra("android.intent.extra.TITLE", replace + "-" + DateUtils.formatIsoDate(currentTimeMillis + AppGlobals.timeOffset) + ".backup");
                // startActivityForResult throws when no activity can handle the intent; the
                // failure is caught and shown as a generic message so the menu keeps running.
                try {
                    menuContext.activity.startActivityForResult(intent, 1012);
                } catch (Exception e) {
                    UiUtils.INSTANCE.getClass();
                    UiUtils.showMessageSafely(menuContext.activity, BaseApplication.instance.getString(R.string.main_something_went_wrong), null);
                }
                return Unit.INSTANCE;
            case 4:
                return BaseApplication.instance.getString(R.string.main_permissions);
            case 5:
                // Opens an existing plain-text document. Flags 65 combine the read grant (1) and
                // the persistable grant (64), so the chosen URI can be read and its permission
                // kept. The result arrives under request code 1013.
                Intent intent2 = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent2.addCategory("android.intent.category.OPENABLE");
                intent2.setType("text/plain");
                intent2.setFlags(65);
                try {
                    menuContext.activity.startActivityForResult(intent2, 1013);
                } catch (Exception e2) {
                    UiUtils.INSTANCE.getClass();
                    UiUtils.showMessageSafely(menuContext.activity, BaseApplication.instance.getString(R.string.main_something_went_wrong), null);
                }
                return Unit.INSTANCE;
            case 6:
                // Same test as kind 2 but with no flagC fallback, so non-debug builds always get
                // false.
                if (AppFlags.debugBuild && (!FeatureFlags.isFlagFive() || (int) Settings2.Difficulty.getLong(true) > 0)) {
                    enabled = true;
                }
                return Boolean.valueOf(enabled);
            case 7:
                return 600;
            case 8:
                Pair[] pairArr = new Pair[3];
                // Kinds 8, 12 and 14 share the "-1" automatic and "0" default entries and differ
                // only in the label for "1"; kind 10 offers just the first two.
                pairArr[0] = new Pair<>("-1", BaseApplication.instance.getString(R.string.type_automatically));
                pairArr[1] = new Pair<>("0", BaseApplication.instance.getString(R.string.main_value_default));
                pairArr[2] = new Pair<>("1", BaseApplication.instance.getString(R.string.main_value_default) + " (" + BaseApplication.instance.getString(2131951657) + ", " + BaseApplication.instance.getString(2131951793) + "\u2026)");
                return MapsKt.mapOf(pairArr);
            case 9:
                return BaseApplication.instance.getString(R.string.current);
            case 10:
                Pair[] pairArr2 = new Pair[2];
                pairArr2[0] = new Pair<>("-1", BaseApplication.instance.getString(R.string.type_automatically));
                pairArr2[1] = new Pair<>("0", BaseApplication.instance.getString(R.string.main_value_default));
                return MapsKt.mapOf(pairArr2);
            case 11:
                return 586;
            case 12:
                Pair[] pairArr3 = new Pair[3];
                pairArr3[0] = new Pair<>("-1", BaseApplication.instance.getString(R.string.type_automatically));
                pairArr3[1] = new Pair<>("0", BaseApplication.instance.getString(R.string.main_value_default));
                pairArr3[2] = new Pair<>("1", BaseApplication.instance.getString(R.string.graphics_quality_low));
                return MapsKt.mapOf(pairArr3);
            case 13:
                return BaseApplication.instance.getString(R.string.key_code_reboot);
            case 14:
                Pair[] pairArr4 = new Pair[3];
                pairArr4[0] = new Pair<>("-1", BaseApplication.instance.getString(R.string.type_automatically));
                pairArr4[1] = new Pair<>("0", BaseApplication.instance.getString(R.string.main_value_default));
                pairArr4[2] = new Pair<>("1", BaseApplication.instance.getString(R.string.graphics_quality_high));
                return MapsKt.mapOf(pairArr4);
            case 15:
                return 337;
            case 16:
                return 1723;
            case 17:
                return BaseApplication.instance.getString(R.string.audio_stream);
            case 18:
                Pair[] pairArr5 = new Pair[3];
                pairArr5[0] = new Pair<>("prepend", BaseApplication.instance.getString(R.string.prepend));
                pairArr5[1] = new Pair<>("mix", BaseApplication.instance.getString(R.string.mix));
                pairArr5[2] = new Pair<>("append", BaseApplication.instance.getString(R.string.append));
                return MapsKt.mapOf(pairArr5);
            case 19:
                return "18+";
            case 20:
                // True only when the context is high level and not enabled.
                return Boolean.valueOf(menuContext.isHighLevel && !menuContext.isEnabled);
            case 21:
                return BaseApplication.instance.getString(R.string.github_title);
            case 22:
                Pair[] pairArr6 = new Pair[4];
                pairArr6[0] = new Pair<>("1", BaseApplication.instance.getString(R.string.playlists_all));
                pairArr6[1] = new Pair<>("2", BaseApplication.instance.getString(R.string.playlists_welcome));
                pairArr6[2] = new Pair<>("3", BaseApplication.instance.getString(R.string.playlists_first));
                pairArr6[3] = new Pair<>("4", BaseApplication.instance.getString(R.string.playlists_last));
                return MapsKt.mapOf(pairArr6);
            case 23:
                // Releases the shared LibVLC instance if one exists and clears the static field,
                // so any later read of SoftVlcSupport.libVlc sees null.
                LibVLC libVLC = SoftVlcSupport.libVlc;
                if (libVLC != null) {
                    libVLC.release();
                }
                SoftVlcSupport.libVlc = null;
                return Unit.INSTANCE;
            case 24:
                // True only when the context is neither low level nor in dealer mode.
                if (!menuContext.isLowLevel && !menuContext.isDealerMode) {
                    enabled = true;
                }
                return Boolean.valueOf(enabled);
            case 25:
                return BaseApplication.instance.getString(R.string.github_playback) + " (AmLogic)";
            case 26:
                // Each player entry's value is a Pair whose second item is a string resource id;
                // the loop turns the map into key/label pairs and keeps the entry keys.
                Map entries = Settings2.prefsWriter.playerEntries();
                ArrayList arrayList = new ArrayList<>(entries.size());
                for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                    Object key = entry.getKey();
                    int intValue = ((Number) ((Pair) entry.getValue()).getSecond()).intValue();
                    String label;
                    // a zero resource id means the entry has no label
                    if (intValue == 0) {
                        label = "";
                    } else {
                        label = BaseApplication.instance.getString(intValue);
                    }
                    arrayList.add(new Pair(key, label));
                }
                // Drops the "soft_vlc" entry when soft VLC support is not available; areEqual
                // compares null keys without throwing.
                ArrayList available = new ArrayList<>();
                for (Object item : arrayList) {
                    if (Intrinsics.areEqual(((Pair) item).getFirst(), "soft_vlc") && !SoftVlcSupport.isAvailable()) {
                        continue;
                    }
                    available.add(item);
                }
                // toMap keeps the order of the filtered list, and the keys are already unique
                // because they came from a map.
                return MapsKt.toMap(available);
            case 27:
                return BaseApplication.instance.getString(R.string.reset);
            case 28:
                return BaseApplication.instance.getString(R.string.license);
            default:
                // Any kind other than 0 to 28 ends here and gets true unless the context is low
                // level.
                return Boolean.valueOf(!menuContext.isLowLevel);
        }
    }
}
