package app.dialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.channel.actions.NetworkHelper;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.menu.StringPair;
import app.menu.VodListDialogs;
import app.upnp.StringUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * Small dialog jobs, chosen by kind: 6 loads a text dialog's input history, 9 closes a dialog whose
 * auto-close time has come, 23 asks for the address of a new user VOD list and saves it.
 */
public final class DialogTask implements Function0<Unit> {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DialogTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    public DialogTask(int kind, Object target) {
        this(target, kind, null);
    }

    @Override
    public Unit invoke() {
        switch (this.kind) {
            case 6:
                // The same history load that ActionTask2 kind 6 does: the dialog, then its
                // history button.
                new ActionTask2(this.target, 6, this.arg).invoke();
                break;
            case 9: {
                // The dialog is held weakly; one already gone or closed is left alone.
                BaseDialog dialog = (BaseDialog) ((WeakReference<?>) this.target).get();
                if (dialog != null && dialog.dialog != null && dialog.dialog.isShowing()) {
                    dialog.dismissDialog();
                }
                break;
            }
            case 23: {
                MenuContext ctx = (MenuContext) this.target;
                ArrayList<StringPair> list = (ArrayList<StringPair>) this.arg;
                TextInputDialog input = new TextInputDialog(6, BaseApplication.instance.getString(R.string.add_), false);
                input.showDialog(ctx.activity, null, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String text) {
                        String url = StringUtils.trimToNull(text);
                        if (url != null) {
                            // Saved as "name,url" like the other entries; the name is the host.
                            StringPair entry = new StringPair();
                            String host = NetworkHelper.INSTANCE.getHost2(url);
                            entry.first = host == null ? url : host;
                            entry.key = entry.first;
                            entry.second = url;
                            list.add(entry);
                            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserVods,
                                    CollectionsKt.joinToString(list, ";", "", "", -1, "...", null));
                        }
                        VodListDialogs.showVodList(ctx);
                        return Unit.INSTANCE;
                    }
                });
                break;
            }
            default:
                // Kind 28 (posted by SearchDialog before its window shows) has no known job yet.
                break;
        }
        return Unit.INSTANCE;
    }
}
