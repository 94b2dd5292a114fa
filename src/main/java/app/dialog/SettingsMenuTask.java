/*
 * Opens one of two menus for a PipController. kind 0 shows the position menu with an Action built
 * from the model. Any other kind builds an ActionSheet with one entry per codec label, flags the
 * entry whose key equals the current codec setting, and shows the sheet on the controller's
 * activity. Each entry's click goes to a PlayerTask bound to that entry's key and the controller.
 */
package app.dialog;

import android.content.Context;

import java.util.Map;
import java.util.Set;

import app.activity.PipController;
import app.epg.model.DeferredCallback;
import app.menu.Settings2;
import app.tasks.PlayerTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import studio.daldefen.ottnavigator.BaseApplication;

public final class SettingsMenuTask implements Function0 {
    public final int kind;
    public final PipController menu;
    public final ScreenModel owner;

    public SettingsMenuTask(PipController pipController, ScreenModel screenModel, int i) {
        this.kind = i;
        this.menu = pipController;
        this.owner = screenModel;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            ScreenModel owner = this.owner;
            Action action = new Action(owner, 22);
            this.menu.showPositionMenu(action);
            return Unit.INSTANCE;
        }
        ScreenModel owner = this.owner;
        Action2 action = new Action2(owner, 12);
        PipController menu = this.menu;
        // The current codec key, compared below with each entry key to set the flag passed for the
        // matching entry.
        String s = Settings2.PictureInPictureCodec.getString(true);
        Context context = BaseApplication.instance;
        String string = context.getString(2131952531);
        DeferredCallback callback = new DeferredCallback(action, 3);
        ActionSheet sheet = new ActionSheet(4, callback, string, false);
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) Settings2.codecLabels.getValue()).entrySet()) {
            String key = (String) entry.getKey();
            int intValue = ((Number) entry.getValue()).intValue();

            // A label resource of 0 gives an empty title instead of a getString lookup, which
            // would throw Resources.NotFoundException for id 0.
            ActionSheet.addItem(sheet, intValue == 0 ? "" : BaseApplication.instance.getString(intValue), null, null, false, false, null, null, null, null, Intrinsics.areEqual(s, key), false, null, null, null, false, new PlayerTask(key, 16, menu), 64510);
        }
        sheet.show(menu.activity);
        return Unit.INSTANCE;
    }
}
