/*
 * Maps a MenuContext to a single menu-building value chosen by the integer kind fixed at
 * construction, using the same dispatch pattern as PlayerOptionFunction. Results are localized
 * labels read through BaseApplication.instance, a few fixed English strings, integer constants, an
 * icon resource, Boolean flags and ordered choice maps. The Boolean branches read either fields of
 * the context or the list-size and list-type preferences, and one of them also reads
 * PlaylistStore. No branch writes any state, so invoking the function repeatedly with the same
 * context and preferences gives equal results.
 */
package app.menu;

import android.content.Context;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.icons.IconRes;
import app.cast.PlaylistStore;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.LinkedHashMap;

public final class SettingLabelFunction implements Function1 {
    // Selects which value this function produces.
    public final int kind;

    /**
     * Kinds outside 0 to 28 reach the default branch, which returns a localized label.
     */
    public SettingLabelFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o) {
        // Starts false and serves as the result of cases 20, 24 and 26.
        boolean z = false;
        switch (this.kind) {
            case 0:
                MenuContext m = (MenuContext) o;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                return context.getString(2131952512);
            case 1:
                MenuContext m2 = (MenuContext) o;
                return Integer.valueOf(2301);
            case 2:
                MenuContext m3 = (MenuContext) o;
                return Integer.valueOf(970);
            case 3:
                MenuContext m4 = (MenuContext) o;
                // Negates isEnabled, so this is true exactly when the entry is not enabled.
                return Boolean.valueOf(!m4.isEnabled);
            case 4:
                MenuContext m5 = (MenuContext) o;
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                return context2.getString(2131952521);
            case 5:
                MenuContext m6 = (MenuContext) o;
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                return context3.getString(2131952521);
            case 6:
                MenuContext m7 = (MenuContext) o;
                Context context4 = BaseApplication.instance;
                if (context4 == null) {
                    context4 = null;
                }
                String string = context4.getString(2131951815);
                // Eight choices in fixed order. Keys "auto", "chooser" and "clip" get localized
                // labels, while the other five keys use fixed product names that are not
                // translated.
                Pair pair2 = new Pair("auto", string);
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                String string2 = context5.getString(2131951816);
                Pair pair22 = new Pair("chooser", string2);
                Pair pair23 = new Pair("mx_free", "MX Player Free");
                Pair pair24 = new Pair("mx_pro", "MX Player Pro");
                Pair pair25 = new Pair("vlc", "VideoLAN (VLC)");
                Pair pair26 = new Pair("vimu", "Vimu Media Player");
                Pair pair27 = new Pair("vpaf", "Video Player All Format");
                Context context6 = BaseApplication.instance;
                if (context6 == null) {
                    context6 = null;
                }
                String string3 = context6.getString(2131952057);
                return MapsKt.mapOf(pair2, pair22, pair23, pair24, pair25, pair26, pair27, new Pair("clip", string3));
            case 7:
                MenuContext m8 = (MenuContext) o;
                // True only when the context is not in dealer mode.
                return Boolean.valueOf(!m8.isDealerMode);
            case 8:
                MenuContext m9 = (MenuContext) o;
                Context context7 = BaseApplication.instance;
                if (context7 == null) {
                    context7 = null;
                }
                // The same label as case 0, with a single ellipsis character appended.
                return context7.getString(2131952512) + "…";
            case 9:
                MenuContext m10 = (MenuContext) o;
                Context context8 = BaseApplication.instance;
                if (context8 == null) {
                    context8 = null;
                }
                return context8.getString(2131951935);
            case 10:
                MenuContext m11 = (MenuContext) o;
                Context context9 = BaseApplication.instance;
                if (context9 == null) {
                    context9 = null;
                }
                return context9.getString(2131952607);
            case 11:
                MenuContext m12 = (MenuContext) o;
                Context context10 = BaseApplication.instance;
                if (context10 == null) {
                    context10 = null;
                }
                return context10.getString(2131952500);
            case 12:
                MenuContext m13 = (MenuContext) o;
                Context context11 = BaseApplication.instance;
                if (context11 == null) {
                    context11 = null;
                }
                String string4 = context11.getString(2131951928);
                // Three choices, "auto", "compat" and "max", each labelled from its own resource
                // and kept in this order.
                Pair pair28 = new Pair("auto", string4);
                Context context12 = BaseApplication.instance;
                if (context12 == null) {
                    context12 = null;
                }
                String string5 = context12.getString(2131951805);
                Pair pair29 = new Pair("compat", string5);
                Context context13 = BaseApplication.instance;
                if (context13 == null) {
                    context13 = null;
                }
                String string6 = context13.getString(2131951806);
                return MapsKt.mapOf(pair28, pair29, new Pair("max", string6));
            case 13:
                MenuContext m14 = (MenuContext) o;
                Context context14 = BaseApplication.instance;
                if (context14 == null) {
                    context14 = null;
                }
                String string7 = context14.getString(2131952502);
                // Keys "-1", "0" and "1" are strings, so stored values must match them exactly as
                // text.
                Pair pair210 = new Pair("-1", string7);
                Context context15 = BaseApplication.instance;
                if (context15 == null) {
                    context15 = null;
                }
                String string8 = context15.getString(2131951677);
                Pair pair211 = new Pair("0", string8);
                Context context16 = BaseApplication.instance;
                if (context16 == null) {
                    context16 = null;
                }
                String string9 = context16.getString(2131952501);
                return MapsKt.mapOf(pair210, pair211, new Pair("1", string9));
            case 14:
                MenuContext m15 = (MenuContext) o;
                return new IconRes(80);
            case 15:
                MenuContext m16 = (MenuContext) o;
                // True when the context reports that the feature is not supported.
                return Boolean.valueOf(!m16.isSupported);
            case 16:
                MenuContext m17 = (MenuContext) o;
                // Cases 16 to 18 return fixed English strings that are not looked up as resources,
                // so they do not change with the device language.
                return "Service";
            case 17:
                MenuContext m18 = (MenuContext) o;
                return "Hide provider details";
            case 18:
                MenuContext m19 = (MenuContext) o;
                return "Service code";
            case 19:
                MenuContext m20 = (MenuContext) o;
                Context context17 = BaseApplication.instance;
                if (context17 == null) {
                    context17 = null;
                }
                return context17.getString(2131951820);
            case 20:
                MenuContext m21 = (MenuContext) o;
                // True when the stored list size is 70 or less. For example, 70 gives true and 71
                // gives false.
                Boolean bool = PrefKeys.listSize.getInt() <= 70 ? true : z;
                return bool;
            case 21:
                MenuContext m22 = (MenuContext) o;
                Context context18 = BaseApplication.instance;
                // The same resource lookup as the other label branches, written as a single
                // expression.
                return (context18 != null ? context18 : null).getString(2131951892);
            case 22:
                MenuContext m23 = (MenuContext) o;
                // Eleven percentages from 0 to 100, used to build the map in that order.
                Iterable iterable = ArraysKt.asList(new Integer[]{0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100});
                int maxSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int maxSize2 = maxSize < 16 ? 16 : maxSize;
                LinkedHashMap linkedHashMap = new LinkedHashMap(maxSize2);
                for (Number number : (Iterable<Number>) iterable) {
                    int intValue = number.intValue();
                    // Each key is 100 minus the percentage shown. For example, 30 gives key "70"
                    // with label "30%", and 100 gives key "0" with label "100%". Keys therefore
                    // run from "100" down to "0" in insertion order.
                    linkedHashMap.put(String.valueOf(100 - intValue), String.valueOf(intValue) + "%");
                }
                return linkedHashMap;
            case 23:
                MenuContext m24 = (MenuContext) o;
                return Integer.valueOf(1197);
            case 24:
                MenuContext m25 = (MenuContext) o;
                String c = PrefKeys.listTypePref.getString();
                // The null check guards the string switch, which would throw on a null value; a
                // null list type falls through to the playlist test.
                if (c != null) {
                    switch (c) {
                        case "sbs":
                        case "sbs_h":
                        case "sbs_l":
                        case "sbs_s":
                            // Any of the four "sbs" list types hides this entry outright, without
                            // consulting PlaylistStore.
                            return z;
                    }
                }

                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // For every other list type, the result depends only on whether PlaylistStore has
                // an enabled entry.
                if (PlaylistStore.hasEnabledEntry()) {
                    z = true;
                }

                return z;
            case 25:
                MenuContext m26 = (MenuContext) o;
                Context context19 = BaseApplication.instance;
                if (context19 == null) {
                    context19 = null;
                }
                return context19.getString(2131951828);
            case 26:
                MenuContext m27 = (MenuContext) o;
                String c2 = PrefKeys.listTypePref.getString();
                if (c2 != null) {
                    // Uses the same four-value test as case 24.
                    switch (c2) {
                        case "sbs":
                        case "sbs_h":
                        case "sbs_l":
                        case "sbs_s":
                            z = true;
                            break;
                    }
                }

                // True unless the list type is one of the four "sbs" variants; a null list type
                // also gives true.
                return !z;
            case 27:
                MenuContext m28 = (MenuContext) o;
                Context context20 = BaseApplication.instance;
                if (context20 == null) {
                    context20 = null;
                }
                return context20.getString(2131951963);
            case 28:
                MenuContext m29 = (MenuContext) o;
                return Integer.valueOf(1220);
            default:
                MenuContext m30 = (MenuContext) o;
                Context context21 = BaseApplication.instance;
                if (context21 == null) {
                    context21 = null;
                }
                // Reached for kind 29 and above, and also for negative kinds.
                return context21.getString(2131951880);
        }
    }
}
