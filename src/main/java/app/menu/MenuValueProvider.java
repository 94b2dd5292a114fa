/*
 * Produces per-entry menu data keyed by an id fixed at construction: resource labels, IconRes
 * icons, maps from stored value to display text, the selected and full EPG presets, a boolean
 * computed from the MenuContext, and player actions. Two branches only fetch the application
 * component and then return Unit or false. Unlike the sibling providers, invoke casts its argument
 * only in the branches that read it, so the other ids accept any object, including null.
 */
package app.menu;

import java.util.ArrayList;

import app.epg.Presets;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;

public final class MenuValueProvider implements Function1 {

    /**
     * Branch selector set once by the constructor; it never changes for an instance.
     */
    public final int any;

    public MenuValueProvider(int any) {
        this.any = any;
    }

    // Each instance answers for one menu entry, picked by its id.
    @Override
    public final Object invoke(Object obj) {
        switch (any) {
            case 0:
                return new IconRes(55);
            case 1:
                // The component is fetched and its result dropped, so this branch returns Unit
                // whatever the component holds.
                BaseApplication.AppHolder.getComponent();
                return Unit.INSTANCE;
            case 2:
                return BaseApplication.AppHolder.getComponent().getSummary();
            case 3:
                return new ArrayList<>();
            case 4:
                return BaseApplication.instance.getString(2131952552);
            case 5:
                BaseApplication.AppHolder.getComponent();
                return Boolean.FALSE;
            case 6:
                return BaseApplication.instance.getString(2131952428);
            case 7: {
                // Each key is the label's amount times 1000 written as a string: 1/10 maps to
                // "100", 1/3 to "333" (rounded down), and 1.5 to "1500". A stored selection must
                // match these strings exactly. Kotlin's mapOf keeps this insertion order, so the
                // choices list from smallest to largest.
                String str = "1/10 " + BaseApplication.instance.getString(2131952492);
                Pair pair = new Pair<>("100", str);
                str = "1/5 " + BaseApplication.instance.getString(2131952492);
                Pair pair2 = new Pair<>("200", str);
                str = "1/3 " + BaseApplication.instance.getString(2131952492);
                Pair pair3 = new Pair<>("333", str);
                str = "1/2 " + BaseApplication.instance.getString(2131952492);
                Pair pair4 = new Pair<>("500", str);
                str = "3/4 " + BaseApplication.instance.getString(2131952492);
                Pair pair5 = new Pair<>("750", str);
                str = "1 " + BaseApplication.instance.getString(2131952492);
                Pair pair6 = new Pair<>("1000", str);
                str = "1.5 " + BaseApplication.instance.getString(2131952492);
                Pair pair7 = new Pair<>("1500", str);
                str = "2 " + BaseApplication.instance.getString(2131952492);
                Pair pair8 = new Pair<>("2000", str);
                str = "3 " + BaseApplication.instance.getString(2131952492);
                Pair pair9 = new Pair<>("3000", str);
                str = "4 " + BaseApplication.instance.getString(2131952492);
                Pair pair10 = new Pair<>("4000", str);
                str = "5 " + BaseApplication.instance.getString(2131952492);
                // The last pair is built inline, giving 11 entries in total, from "100" to "5000".
                return MapsKt.mapOf(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, new Pair<>("5000", str));
            }
            case 8:
                return new IconRes(57);
            case 9:
                return BaseApplication.instance.getString(2131952512);
            case 10:
                return BaseApplication.instance.getString(2131952429);
            case 11:
                return BaseApplication.instance.getString(2131951897);
            case 12:
                // Reads the preset's current value at call time rather than a snapshot taken when
                // the provider was built.
                return Presets.selected.value;
            case 13:
                return Presets.all;
            case 14:
                return BaseApplication.instance.getString(2131951878);
            case 15:
                return BaseApplication.instance.getString(2131951885);
            case 16: {
                String string = BaseApplication.instance.getString(2131951928);
                // The auto option's text comes from resources, while HLS and MPEG-TS are fixed.
                // The keys auto, hls and ts are what gets stored.
                return MapsKt.mapOf(new Pair<>("auto", string), new Pair<>("hls", "HLS"), new Pair<>("ts", "MPEG-TS"));
            }
            case 17:
                return BaseApplication.instance.getString(2131951874);
            case 18:
                return BaseApplication.instance.getString(2131951875);
            case 19:
                return BaseApplication.instance.getString(2131951666);
            case 20:
                return BaseApplication.instance.getString(2131951667);
            case 21: {
                MenuContext menuContext = (MenuContext) obj;
                // True only when the app state is disabled and dealer mode is off. Both flags are
                // final fields captured when the MenuContext was constructed, so a change to
                // either after that needs a new context before this result changes.
                return !menuContext.isEnabled && !menuContext.isDealerMode;
            }
            case 22: {
                String string = BaseApplication.instance.getString(2131951703);
                // Appends a parenthesized qualifier from a second resource; ids 22 and 23 share
                // that qualifier with different leading labels.
                return string + " (" + BaseApplication.instance.getString(2131952107) + ")";
            }
            case 23: {
                String string = BaseApplication.instance.getString(2131951904);
                return string + " (" + BaseApplication.instance.getString(2131952107) + ")";
            }
            case 24:
                return BaseApplication.instance.getString(2131952218);
            case 25:
                // The cast appears only here and in the other branches that read the context, so a
                // wrong argument fails only for these ids.
                return ActionMenus.getPlayerActions((MenuContext) obj);
            case 26:
                return "\u2630 Menu";
            case 27:
                return ActionMenus.getPlayerActions((MenuContext) obj);
            case 28:
                return new IconRes(47);
            default:
                // Ids outside 0 to 28 fall back to this label.
                return "\u25bd ChDown / Prog-";
        }
    }
}
