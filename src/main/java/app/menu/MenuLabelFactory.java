/*
 * Supplies the text, option maps, flags, icons and actions for menu entries, one instance per
 * entry, with the classId given to the constructor choosing the branch. Each invoke call runs one
 * switch branch. A branch returns a localized string, a key-to-label map, a Boolean, an IconRes, a
 * boxed int, or Unit after a side effect such as showing a dialog or starting Chromecast. The
 * argument is cast to MenuContext before the switch, so every branch expects that type or null.
 */
package app.menu;

import app.cast.ChromecastHelper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.dialog.DeferredTask;
import app.dialog.MessageDialog;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.playlist3.TreeUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import app.icons.IconRes;

public final class MenuLabelFactory implements Function1 {
    // Selects which menu callback this instance runs.
    public final int classId;

    /**
     * There is no range check; any id without a matching case, including negative ones, reaches
     * the default branch and returns the VOD label.
     */
    public MenuLabelFactory(int i) {
        this.classId = i;
    }

    @Override // functions.Consumer
    public final Object invoke(Object obj) {
        // This cast runs for every branch, even those that ignore the context, so any other
        // argument type throws ClassCastException whatever the classId.
        MenuContext context = (MenuContext) obj;
        switch (this.classId) {
            case 0:
                return BaseApplication.instance.getString(R.string.menu_language);
            case 1:
                // Keys are the stored option values and values are the shown labels, each built as
                // "label (qualifier)"; Kotlin's mapOf keeps this insertion order.
                return MapsKt.mapOf(new Pair("name", BaseApplication.instance.getString(R.string.playlist_info_name) + " (" + BaseApplication.instance.getString(R.string.name) + ")"), new Pair("name_cat", BaseApplication.instance.getString(R.string.playlist_info_name) + " (" + BaseApplication.instance.getString(R.string.category) + ")"), new Pair("tvg", BaseApplication.instance.getString(R.string.tvg) + " (" + BaseApplication.instance.getString(R.string.name) + ")"));
            case 2:
                return BaseApplication.instance.getString(R.string.task_sure);
            case 3:
                return BaseApplication.instance.getString(R.string.category_edit);
            case 4:
                return BaseApplication.instance.getString(R.string.menu_exit);
            case 5:
                return new IconRes(15);
            case 6:
                return BaseApplication.instance.getString(R.string.cast_module);
            case 7:
                return BaseApplication.instance.getString(R.string.info);
            case 8:
                String str = PrefKeys.listTypePref.get();
                // True unless the list type is one of the four sbs variants; a null preference
                // counts as not sbs and so yields true.
                return Boolean.valueOf(!(str != null && (str.equals("sbs") || str.equals("sbs_s") || str.equals("sbs_l") || str.equals("sbs_h"))));
            case 9:
                return BaseApplication.instance.getString(R.string.tv_search);
            case 10:
                return BaseApplication.instance.getString(R.string.help);
            case 11:
                // The history is loaded before the dialog opens and is handed to the DeferredTask,
                // which receives the already loaded result.
                MediaTree.LoadProgress loadAll = Dispatcher.historyTask.loadAll(true);
                new MessageDialog(BaseApplication.instance.getString(R.string.remove), new DeferredTask(5, loadAll)).show(context.activity);
                return Unit.INSTANCE;
            case 12:
                return new IconRes(91);
            case 13:
                String string = BaseApplication.instance.getString(R.string.player);
                Pair pair2 = new Pair("internal", string);
                String string2 = BaseApplication.instance.getString(R.string.player_choose);
                return MapsKt.mapOf(pair2, new Pair("chooser", string2), new Pair("external", BaseApplication.instance.getString(R.string.player_external)));
            case 14:
                return new IconRes(68);
            case 15:
                return Boolean.valueOf(BuildFeatures.FeatureFlags.enabled);
            case 16:
                return BaseApplication.instance.getString(R.string.menu_version);
            case 17:
                return BaseApplication.instance.getString(R.string.tv_playlist) + " (json, m3u, otv, xml)";
            case 18:
                VodListDialogs.showVodList(context);
                return Unit.INSTANCE;
            case 19:
                return Boolean.valueOf(!context.isLowLevel);
            case 20:
                // Entries keep the listed order, so "-1" comes first and "4" comes before "0" to
                // "3", whatever the numeric order of the keys.
                return MapsKt.mapOf(new Pair("-1", BaseApplication.instance.getString(R.string.menu_epg_correction)), new Pair("4", BaseApplication.instance.getString(R.string.lzo)), new Pair("0", BaseApplication.instance.getString(R.string.dvb)), new Pair("1", BaseApplication.instance.getString(R.string.dvb_24)), new Pair("2", BaseApplication.instance.getString(R.string.dvb_x)), new Pair("3", BaseApplication.instance.getString(R.string.dvb_t)));
            case 21:
                return 1778;
            case 22:
                return TreeUtils.vodLabel() + " (" + TreeUtils.vodVideoLabel() + ", " + TreeUtils.vodSeriesLabel() + ")";
            case 23:
                return Boolean.valueOf(BuildFeatures.FeatureFlags.available);
            case 24:
                return "Chromecast";
            case 25:
                // Cast setup runs only while the Chromecast module setting is on; otherwise this
                // branch just returns Unit.
                if (Settings2.ModuleChromecast.getBoolean(true)) {
                    ChromecastHelper.initCast(context.activity);
                }
                return Unit.INSTANCE;
            case 26:
                // The shop label is returned only when ads are not to be shown; otherwise the
                // result is null, which callers must handle.
                if (!BaseApplication.instance.shouldShowAd()) {
                    return BaseApplication.instance.getString(R.string.shop);
                }
                return null;
            case 27:
                return BaseApplication.instance.getString(R.string.noads_title);
            case 28:
                return BaseApplication.instance.getString(R.string.voiceKeys);
            default:
                return TreeUtils.vodLabel();
        }
    }
}
