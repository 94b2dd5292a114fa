package app.menu;

import java.util.ArrayList;

import app.epg.Presets;
import app.util.Consumer;
import app.util.IconRes;
import app.util.MapUtils;
import app.util.Pair2;
import app.util.StringFormatter;
import app.util.Unit;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Serves many menu entries from one type: the id in any picks the value that apply returns. The
 * result can be an icon, a string, a map, a Boolean, a list or Unit, so callers must check what
 * they get.
 */
public final class MenuValueProvider implements Consumer {

    public final int any;

    public MenuValueProvider(int any) {
        this.any = any;
    }

    // Each instance answers for one menu entry, picked by its id.
    @Override
    public final Object apply(Object obj) {
        // Ids 0 to 28 have their own branch. Any other id falls to the ChDown / Prog- label, so a
        // wrong id shows a wrong label rather than throwing.
        switch (any) {
            case 0:
                return new IconRes(55);
            case 1:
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
            // Keys are strings, so a stored setting must match one exactly. For example "1000"
            // selects the entry labelled "1" plus the unit. The pairs reach MapUtils.of in this
            // order.
            case 7: {
                String str = "1/10 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair = new Pair2<>("100", str);
                str = "1/5 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair2 = new Pair2<>("200", str);
                str = "1/3 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair3 = new Pair2<>("333", str);
                str = "1/2 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair4 = new Pair2<>("500", str);
                str = "3/2 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair5 = new Pair2<>("750", str);
                str = "1 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair6 = new Pair2<>("1000", str);
                str = "1.5 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair7 = new Pair2<>("1500", str);
                str = "2 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair8 = new Pair2<>("2000", str);
                str = "3 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair9 = new Pair2<>("3000", str);
                str = "4 " + BaseApplication.instance.getString(2131952492);
                Pair2 pair10 = new Pair2<>("4000", str);
                str = "5 " + BaseApplication.instance.getString(2131952492);
                return MapUtils.of(pair, pair2, pair3, pair4, pair5, pair6, pair7, pair8, pair9, pair10, new Pair2<>("5000", str));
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
                return Presets.selected.value;
            case 13:
                return Presets.all;
            case 14:
                return BaseApplication.instance.getString(2131951878);
            case 15:
                return BaseApplication.instance.getString(2131951885);
            case 16: {
                String string = BaseApplication.instance.getString(2131951928);
                return MapUtils.of(new Pair2<>("auto", string), new Pair2<>("hls", "HLS"), new Pair2<>("ts", "MPEG-TS"));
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
                // The cast throws ClassCastException unless obj is a MenuContext.
                MenuContext menuContext = (MenuContext) obj;
                // True only when the app is not enabled and dealer mode is off.
                return !menuContext.isEnabled && !menuContext.isDealerMode;
            }
            case 22: {
                String string = BaseApplication.instance.getString(2131951703);
                // The pieces " (" and ")" wrap the second string in parentheses after the first.
                return StringFormatter.format(string, " (", BaseApplication.instance.getString(2131952107), ")");
            }
            case 23: {
                String string = BaseApplication.instance.getString(2131951904);
                return StringFormatter.format(string, " (", BaseApplication.instance.getString(2131952107), ")");
            }
            case 24:
                return BaseApplication.instance.getString(2131952218);
            case 25:
                // Ids 25 and 27 give the same result, built fresh from the passed context.
                return ActionMenus.getPlayerActions((MenuContext) obj);
            case 26:
                return "\u2630 Menu";
            case 27:
                return ActionMenus.getPlayerActions((MenuContext) obj);
            case 28:
                return new IconRes(47);
            default:
                return "\u25bd ChDown / Prog-";
        }
    }
}
