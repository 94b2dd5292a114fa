/*
 * Maps a MenuContext to one value used to build menu entries, with the branch chosen by the
 * integer kind fixed at construction. The results include localized labels read through the static
 * BaseApplication.instance, integer constants, icon resources, Boolean visibility flags and
 * ordered key-to-label maps for choice lists. Some branches instead act on the player screen, the
 * application component or the profile list, and return Unit. Every branch casts its argument to
 * MenuContext, so callers must pass one whatever the kind. The object keeps no state between calls
 * apart from kind, so one instance can be invoked repeatedly.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.icons.IconRes;
import app.cast.PlaylistStore;
import app.epg.ProfileManager;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.HudInfoView;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import vlc.SoftVlcSupport;

public final class PlayerOptionFunction implements Function1 {
    // Selects which value or action this function produces.
    public final int kind;

    /**
     * Any kind outside 0 to 28 falls to the default branch, which returns IconRes(15) rather than
     * failing.
     */
    public PlayerOptionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Starts true and is changed only by case 16, whose result it becomes; the other branches
        // ignore it.
        boolean z = true;
        switch (this.kind) {
            case 0:
                MenuContext m = (MenuContext) input;
                Activity hostActivity = m.activity;
                // The side effect runs only when the menu was opened from a PlayerActivity; for
                // any other activity, or none, this branch just returns Unit.
                PlayerActivity playerActivity = hostActivity instanceof PlayerActivity ? (PlayerActivity) hostActivity : null;
                if (playerActivity != null) {
                    PlayerLayerOverlayView playerLayerOverlayView = playerActivity.overlayView;
                    if (playerLayerOverlayView == null) {
                        playerLayerOverlayView = null;
                    }
                    if (playerLayerOverlayView != null) {
                        HudInfoView hudInfoView = playerLayerOverlayView.getHudInfo();
                        if (hudInfoView != null) {
                            // Runs only when the overlay view and its HUD info view both exist, so
                            // calling this before the player UI is built does nothing.
                            hudInfoView.updateGravity();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                MenuContext m2 = (MenuContext) input;
                // String branches like this one look up a resource through the global application
                // instance, so they need that instance to be set before the function is invoked.
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                return context.getString(2131951858);
            case 2:
                MenuContext m3 = (MenuContext) input;
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                return context2.getString(2131951860);
            case 3:
                MenuContext m4 = (MenuContext) input;
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // The result comes only from PlaylistStore's static check; the menu context does
                // not affect it.
                return Boolean.valueOf(PlaylistStore.hasEnabledEntry());
            case 4:
                MenuContext m5 = (MenuContext) input;
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                return context3.getString(2131951683);
            case 5:
                MenuContext m6 = (MenuContext) input;
                // A fixed integer, the same for every context.
                return Integer.valueOf(1733);
            case 6:
                MenuContext m7 = (MenuContext) input;
                // Dereferences Settings2.lock before labelMap is read, so a null lock fails here.
                Settings2.lock.getClass();
                Map map = (Map) Settings2.labelMap.getValue();
                ArrayList arrayList = new ArrayList(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    // Each value in labelMap is a Pair whose second element is a string resource
                    // id; 0 is treated as "no label" and becomes the empty string instead of being
                    // passed to getString.
                    int intValue = ((Number) ((Pair) entry.getValue()).getSecond()).intValue();
                    String label;
                    if (intValue == 0) {
                        label = "";
                    } else {
                        Context context4 = BaseApplication.instance;
                        if (context4 == null) {
                            context4 = null;
                        }
                        label = context4.getString(intValue);
                    }
                    arrayList.add(new Pair(key, label));
                }
                // Keys are copied unchanged and keep the source map's iteration order. For
                // example, an entry whose pair holds id 0 comes out mapped to "".
                return MapsKt.toMap(arrayList);
            case 7:
                MenuContext m8 = (MenuContext) input;
                Context context5 = BaseApplication.instance;
                if (context5 == null) {
                    context5 = null;
                }
                return context5.getString(2131952492);
            case 8:
                MenuContext m9 = (MenuContext) input;
                Context context6 = BaseApplication.instance;
                if (context6 == null) {
                    context6 = null;
                }
                // Keys "1" to "8" run in order, but the displayed number does not always match the
                // key. Each label is a number plus one of two alternating resource suffixes: key
                // "3" shows "2 (…)" with the second suffix, and key "8" shows "5 (…)" with the
                // second suffix.
                String string = "1 (" + context6.getString(2131951867) + ")";
                Pair pair2 = new Pair("1", string);
                Context context7 = BaseApplication.instance;
                if (context7 == null) {
                    context7 = null;
                }
                String string2 = "2 (" + context7.getString(2131952347) + ")";
                Pair pair22 = new Pair("2", string2);
                Context context8 = BaseApplication.instance;
                if (context8 == null) {
                    context8 = null;
                }
                String string3 = "2 (" + context8.getString(2131952348) + ")";
                Pair pair23 = new Pair("3", string3);
                Context context9 = BaseApplication.instance;
                if (context9 == null) {
                    context9 = null;
                }
                String string4 = "3 (" + context9.getString(2131952347) + ")";
                Pair pair24 = new Pair("4", string4);
                Context context10 = BaseApplication.instance;
                if (context10 == null) {
                    context10 = null;
                }
                String string5 = "4 (" + context10.getString(2131952347) + ")";
                Pair pair25 = new Pair("5", string5);
                Context context11 = BaseApplication.instance;
                if (context11 == null) {
                    context11 = null;
                }
                String string6 = "4 (" + context11.getString(2131952348) + ")";
                Pair pair26 = new Pair("6", string6);
                Context context12 = BaseApplication.instance;
                if (context12 == null) {
                    context12 = null;
                }
                String string7 = "5 (" + context12.getString(2131952347) + ")";
                Pair pair27 = new Pair("7", string7);
                Context context13 = BaseApplication.instance;
                if (context13 == null) {
                    context13 = null;
                }
                String string8 = "5 (" + context13.getString(2131952348) + ")";
                // mapOf with several pairs keeps insertion order, so the choice list appears as
                // "1" through "8".
                return MapsKt.mapOf(pair2, pair22, pair23, pair24, pair25, pair26, pair27, new Pair("8", string8));
            case 9:
                MenuContext m10 = (MenuContext) input;
                Activity hostActivity2 = m10.activity;
                PlayerActivity playerActivity2 = hostActivity2 instanceof PlayerActivity ? (PlayerActivity) hostActivity2 : null;
                if (playerActivity2 != null) {
                    // Acts only when the host is a PlayerActivity whose hud exists. rebuild() is
                    // then called on it, and Unit is returned either way.
                    PlayerHud playerHud = playerActivity2.hud;
                    if (playerHud == null) {
                        playerHud = null;
                    }
                    if (playerHud != null) {
                        playerHud.rebuild();
                    }
                }
                return Unit.INSTANCE;
            case 10:
                MenuContext m11 = (MenuContext) input;
                Context context14 = BaseApplication.instance;
                if (context14 == null) {
                    context14 = null;
                }
                return context14.getString(2131952530);
            case 11:
                MenuContext m12 = (MenuContext) input;
                Context context15 = BaseApplication.instance;
                if (context15 == null) {
                    context15 = null;
                }
                return context15.getString(2131952631);
            case 12:
                MenuContext m13 = (MenuContext) input;
                Context context16 = BaseApplication.instance;
                if (context16 == null) {
                    context16 = null;
                }
                return context16.getString(2131952548);
            case 13:
                MenuContext m14 = (MenuContext) input;
                BaseApplication baseApplication = BaseApplication.instance;
                // Calls AppHolder.getComponent() but does not use what it returns, and returns
                // false in every case.
                BaseApplication.AppHolder.getComponent();
                return Boolean.FALSE;
            case 14:
                MenuContext m15 = (MenuContext) input;
                Context context17 = BaseApplication.instance;
                if (context17 == null) {
                    context17 = null;
                }
                return context17.getString(2131952541);
            case 15:
                MenuContext m16 = (MenuContext) input;
                return new IconRes(16);
            case 16:
                MenuContext m17 = (MenuContext) input;
                boolean debugBuild = AppFlags.debugBuild;
                // True only when the entry is not enabled and either AppState.flagSa or the
                // context's isLocked is set. For example, isEnabled=false with isLocked=true gives
                // true, while isEnabled=true gives false whatever the other flags are.
                if (!(!m17.isEnabled && (AppState.flagSa || m17.isLocked))) {
                    z = false;
                }
                return z;
            case 17:
                MenuContext m18 = (MenuContext) input;
                return new IconRes(16);
            case 18:
                MenuContext m19 = (MenuContext) input;
                Activity hostActivity3 = m19.activity;
                BaseApplication baseApplication2 = BaseApplication.instance;
                // Asks the application component to refresh and returns Unit; the host activity is
                // not passed to it.
                BaseApplication.AppHolder.getComponent().refresh();
                Object loadingState = AppState.loadingState;
                return Unit.INSTANCE;
            case 19:
                MenuContext m20 = (MenuContext) input;
                Context context18 = BaseApplication.instance;
                if (context18 == null) {
                    context18 = null;
                }
                return context18.getString(2131951965);
            case 20:
                MenuContext m21 = (MenuContext) input;
                Context context19 = BaseApplication.instance;
                if (context19 == null) {
                    context19 = null;
                }
                return context19.getString(2131952428);
            case 21:
                MenuContext m22 = (MenuContext) input;
                Context context20 = BaseApplication.instance;
                if (context20 == null) {
                    context20 = null;
                }
                return context20.getString(2131952632);
            case 22:
                MenuContext m23 = (MenuContext) input;
                Settings2.lock.getClass();
                // Works like case 6, except that optionMap values are resource ids themselves
                // rather than pairs; id 0 again gives the empty string.
                Map map2 = (Map) Settings2.optionMap.getValue();
                ArrayList arrayList2 = new ArrayList(map2.size());
                for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
                    Object key2 = entry2.getKey();
                    int intValue2 = ((Number) entry2.getValue()).intValue();
                    String label2;
                    if (intValue2 == 0) {
                        label2 = "";
                    } else {
                        Context context21 = BaseApplication.instance;
                        if (context21 == null) {
                            context21 = null;
                        }
                        label2 = context21.getString(intValue2);
                    }
                    arrayList2.add(new Pair(key2, label2));
                }
                // Leave out the soft_vlc entry when it is not available
                ArrayList arrayList3 = new ArrayList();
                for (Object obj : arrayList2) {
                    // areEqual compares the key with "soft_vlc", so a null key does not throw.
                    // Entries are dropped only when SoftVlcSupport.isAvailable() is false, and all
                    // other entries keep their order.
                    if (Intrinsics.areEqual(((Pair) obj).getFirst(), "soft_vlc") && !SoftVlcSupport.isAvailable()) {
                        obj = null;
                    }
                    if (obj != null) {
                        arrayList3.add(obj);
                    }
                }
                // The filtered pairs become an ordered map. When soft VLC is unavailable, it
                // simply holds one entry fewer than optionMap.
                return MapsKt.toMap(arrayList3);
            case 23:
                MenuContext m24 = (MenuContext) input;
                Context context22 = BaseApplication.instance;
                if (context22 == null) {
                    context22 = null;
                }
                return context22.getString(2131952603);
            case 24:
                MenuContext m25 = (MenuContext) input;
                Context context23 = BaseApplication.instance;
                if (context23 == null) {
                    context23 = null;
                }
                return context23.getString(2131952651);
            case 25:
                MenuContext m26 = (MenuContext) input;
                // A fixed integer, the same for every context.
                return Integer.valueOf(14);
            case 26:
                MenuContext m27 = (MenuContext) input;
                CopyOnWriteArrayList<?> profiles = ProfileManager.INSTANCE;
                // Hands the context's activity and callback to ProfileManager.showProfileList and
                // returns Unit; any result reaches the caller through that callback.
                ProfileManager.showProfileList(m27.activity, m27.callback);
                return Unit.INSTANCE;
            case 27:
                MenuContext m28 = (MenuContext) input;
                Context context24 = BaseApplication.instance;
                if (context24 == null) {
                    context24 = null;
                }
                return context24.getString(2131951877);
            case 28:
                MenuContext m29 = (MenuContext) input;
                Context context25 = BaseApplication.instance;
                if (context25 == null) {
                    context25 = null;
                }
                String string9 = context25.getString(2131952335);
                // The "0" option always comes first and uses a localized label; the numeric
                // options are appended after it.
                Map<String, String> singletonMap = Collections.singletonMap("0", string9);
                Iterable iterable = ArraysKt.asList(new Integer[]{10, 20, 30, 40, 50, 60, 70, 80, 90, 100, 150, 200});
                // Sizes the map from the length of the 12-element list, with a minimum capacity of
                // 16.
                int maxSize = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                int maxSize2 = maxSize < 16 ? 16 : maxSize;
                LinkedHashMap linkedHashMap = new LinkedHashMap(maxSize2);
                for (Number number : (Iterable<Number>) iterable) {
                    int intValue = number.intValue();
                    // Each number becomes both the key and the start of the label. For example,
                    // 150 gives key "150" and label "150 Mb".
                    linkedHashMap.put(String.valueOf(intValue), String.valueOf(intValue) + " Mb");
                }
                // plus keeps the left map's order, then appends the right map's entries; none of
                // the keys clash, so the result has 13 entries from "0" to "200".
                return MapsKt.plus(singletonMap, linkedHashMap);
            default:
                MenuContext m30 = (MenuContext) input;
                // Reached for kind 29 and above, and also for negative kinds.
                return new IconRes(15);
        }
    }
}
