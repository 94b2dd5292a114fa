/*
 * Acts as one Function1 that stands in for many small menu callbacks, with kind choosing which one
 * runs. Most kinds ignore the argument and return something: a label string from the application
 * resources, an IconRes, a flag, or a key-to-label map for a choice list. The other kinds cast the
 * argument to MenuContext and act on it, for example by opening a palette dialog or showing a
 * message, and then return Unit. Resource strings come from the shared BaseApplication.instance
 * context, so it must be set before invoke runs.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.activity.ActionTask;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.collection.MapEntries;
import app.dialog.PaletteDialog;
import app.epg.model.GroupComparator;
import app.icons.IconRes;
import app.player.SwitchDispatcher;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

public final class OptionValueProvider implements Function1 {
    /**
     * Fixed at construction and selects the branch in invoke. Values outside 0..28 fall to the
     * default branch.
     */
    public final int kind;

    public OptionValueProvider(int kind) {
        this.kind = kind;
    }

    @Override // app.function.Consumer
    public final Object invoke(Object obj) {
        Object result = null;
        Context appContext = null;
        String languageName = null;
        UiUtils ui;
        switch (this.kind) {
            case 0:
                // Returns the inverse of the context's isSupported flag, so an unsupported context
                // yields true.
                return Boolean.valueOf(!((MenuContext) obj).isSupported);
            case 1:
                Context context = BaseApplication.instance;
                // The application context is copied into appContext only when it is non-null.
                // Every string-returning branch repeats this pattern before calling getString.
                if (context != null) {
                    appContext = context;
                }
                return appContext.getString(2131952241);
            case 2:
                Context context2 = BaseApplication.instance;
                if (context2 != null) {
                    appContext = context2;
                }
                return appContext.getString(2131952634);
            case 3:
                Context context3 = BaseApplication.instance;
                if (context3 != null) {
                    appContext = context3;
                }
                return appContext.getString(2131952568);
            case 4:
                return new IconRes(34);
            case 5:
                // A fixed list of three size names, offered as the choices.
                List sizeNames = CollectionsKt.listOf("Small", "Huge", "Giant");
                return sizeNames;
            case 6:
                Context context4 = BaseApplication.instance;
                if (context4 != null) {
                    appContext = context4;
                }
                return appContext.getString(2131952614);
            case 7:
                Context context5 = BaseApplication.instance;
                if (context5 != null) {
                    appContext = context5;
                }
                // Kind 7 choices: key "0" maps to a resource label. Keys "25" through "200" follow
                // in steps of 25, each labelled by SwitchDispatcher.concatPrefix of the number
                // with "%". MapsKt.plus returns an insertion-ordered map, so the "0" entry comes
                // first.
                Map offOption = Collections.singletonMap("0", appContext.getString(2131951973));
                List intOptions = CollectionsKt.listOf(25, 50, 75, 100, 125, 150, 175, 200);
                // Presized from the list size; collectionSizeOrDefault falls back to 10 only for
                // non-collections.
                ArrayList options = new ArrayList(CollectionsKt.collectionSizeOrDefault(intOptions, 10));
                Iterator it = intOptions.iterator();
                while (it.hasNext()) {
                    int i = ((Number) it.next()).intValue();
                    options.add(new Pair(String.valueOf(i), SwitchDispatcher.concatPrefix(i, "%")));
                }
                return MapsKt.plus(offOption, options);
            case 8:
                androidx.lifecycle.MutableLiveData loadingState = AppState.loadingState;
                // Reloads the stored text shadow level into the global app state, then confirms it
                // with a message on the menu's activity.
                AppState.textShadowLevel = (int) Settings2.TextShadow.getLong(true);
                ui = UiUtils.INSTANCE;
                Activity activity5 = ((MenuContext) obj).activity;
                Context context6 = BaseApplication.instance;
                if (context6 != null) {
                    appContext = context6;
                }
                String string16 = appContext.getString(2131952065);
                ui.showMessage(activity5, string16, null);
                return Unit.INSTANCE;
            case 9:
                Context context7 = BaseApplication.instance;
                if (context7 != null) {
                    appContext = context7;
                }
                return appContext.getString(2131952616);
            case 10:
                Context context8 = BaseApplication.instance;
                if (context8 != null) {
                    appContext = context8;
                }
                return appContext.getString(2131952566);
            case 11:
                // True on Android 9 (API 28) and later.
                return Boolean.valueOf(Build.VERSION.SDK_INT >= 28);
            case 12:
                Context context9 = BaseApplication.instance;
                if (context9 != null) {
                    appContext = context9;
                }
                return appContext.getString(2131952610);
            case 13:
                // Opens a palette dialog on the menu's activity. Kind 15 does the same with
                // different flags.
                PaletteDialog paletteDialog = new PaletteDialog(false, true, false, null, null, 29);
                paletteDialog.show2(((MenuContext) obj).activity);
                return Unit.INSTANCE;
            case 14:
                // True when the language setting, after StringUtils.normalize, is null or exactly
                // "en".
                String bg = StringUtils.normalize(Settings2.Language.getString(true));
                return Boolean.valueOf(bg == null || bg.equals("en"));
            case 15:
                PaletteDialog paletteDialog2 = new PaletteDialog(false, false, true, null, null, 27);
                paletteDialog2.show2(((MenuContext) obj).activity);
                return Unit.INSTANCE;
            case 16:
                // Kind 16 builds the language label. For "en" it is the first name of the matching
                // LANGUAGES entry, or null if there is none. For any other code it is that name
                // followed by a newline and "Change app language". When the normalized value is
                // null, the result stays null.
                Settings2 language = Settings2.Language;
                String code = StringUtils.normalize(language.getString(true));
                if (code != null) {
                    if (code.equals("en")) {
                        // The lookup uses the raw setting string, while the comparison above uses
                        // the normalized one.
                        Pair names = LanguageNames.LANGUAGES.get(language.getString(true));
                        if (names != null) {
                            result = (String) names.getFirst();
                        }
                    } else {
                        Pair names2 = LanguageNames.LANGUAGES.get(language.getString(true));
                        if (names2 != null) {
                            languageName = (String) names2.getFirst();
                            result = languageName;
                        }
                        result = languageName + "\nChange app language";
                    }
                }
                return result;
            case 17:
                return new IconRes(34);
            case 18:
                return "#2";
            case 19:
                // Opens a palette dialog bound to the ColorT2 setting and passes an ActionTask
                // built on the same menu context.
                PaletteDialog colorDialog = new PaletteDialog(false, false, false, Settings2.ColorT2, new ActionTask((MenuContext) obj, 7), 7);
                colorDialog.show2(((MenuContext) obj).activity);
                return Unit.INSTANCE;
            case 20:
                Context context13 = BaseApplication.instance;
                if (context13 != null) {
                    appContext = context13;
                }
                return appContext.getString(2131952066);
            case 21:
                Context context10 = BaseApplication.instance;
                if (context10 != null) {
                    appContext = context10;
                }
                // Kinds 21 and 23 build the same map. An empty key maps to a default resource
                // label and comes first. Each theme color name then follows as both key and label,
                // in the order colorMap iterates.
                Map defaultOption = Collections.singletonMap("", appContext.getString(2131951713));
                Lazy lazy = ThemeStyle.lazyGlass;
                Map colors = ThemeStyle.ThemeColors.colorMap();
                Collection collection = new ArrayList(colors.size());
                Iterator it2 = colors.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry item = (Map.Entry) it2.next();
                    Pair pair7 = new Pair(item.getKey(), item.getKey());
                    ((ArrayList) collection).add(pair7);
                }
                return MapsKt.plus(defaultOption, MapsKt.toMap(collection));
            case 22:
                return new IconRes(95);
            case 23:
                Context context11 = BaseApplication.instance;
                if (context11 != null) {
                    appContext = context11;
                }
                Map defaultOption2 = Collections.singletonMap("", appContext.getString(2131951713));
                Lazy lazy2 = ThemeStyle.lazyGlass;
                Map colors2 = ThemeStyle.ThemeColors.colorMap();
                Collection collection2 = new ArrayList(colors2.size());
                Iterator it3 = colors2.entrySet().iterator();
                while (it3.hasNext()) {
                    Map.Entry item2 = (Map.Entry) it3.next();
                    Pair pair8 = new Pair(item2.getKey(), item2.getKey());
                    ((ArrayList) collection2).add(pair8);
                }
                return MapsKt.plus(defaultOption2, MapsKt.toMap(collection2));
            case 24:
                return new IconRes(73);
            case 25:
                Context context12 = BaseApplication.instance;
                if (context12 != null) {
                    appContext = context12;
                }
                return appContext.getString(2131952526);
            case 26:
                return new IconRes(30);
            case 27:
                return Integer.valueOf(658);
            case 28:
                Context context14 = BaseApplication.instance;
                if (context14 != null) {
                    appContext = context14;
                }
                // Kind 28 lists the languages. An empty key labelled "Auto (…)" comes first. Each
                // LANGUAGES entry follows, sorted by GroupComparator(11): its key is the LANGUAGES
                // key and its label is "first (second)" from the entry's name pair.
                Map autoOption = Collections.singletonMap("", "Auto (" + appContext.getString(2131951677) + ")");
                Iterable sorted = CollectionsKt.sortedWith(MapEntries.entries(LanguageNames.LANGUAGES), new GroupComparator(11));
                // mapCapacity sizes the map so it holds every entry without rehashing; for
                // example, 20 entries give 20 / 0.75 + 1 = 27. The floor of 16 keeps small lists
                // at the default capacity.
                int size = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                int capacity = size < 16 ? 16 : size;
                // A LinkedHashMap keeps the sorted order when the map is later merged with
                // autoOption.
                Map languageMap = new LinkedHashMap(capacity);
                Iterator it4 = sorted.iterator();
                while (it4.hasNext()) {
                    Pair pair9 = (Pair) it4.next();
                    Object key = pair9.getFirst();
                    Pair item3 = (Pair) pair9.getSecond();
                    languageMap.put(key, item3.getFirst() + " (" + item3.getSecond() + ")");
                }
                return MapsKt.plus(autoOption, languageMap);
            default:
                // Any other kind applies window padding to the menu activity's window and returns
                // Unit.
                UiUtils.applyWindowPadding(((MenuContext) obj).activity.getWindow());
                return Unit.INSTANCE;
        }
    }
}
