/*
 * Builds and shows the dialog listing the user's own EPG sources, stored as one ';'-separated
 * setting: a row per source, an add row and, when any source exists, a trust switch. The list is
 * reread from settings on each call, so a handler that saves a changed list and then calls
 * showUserEpgDialog again, as EpgTask does, opens a dialog with the new contents.
 */
package app.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.icons.IconRes;
import studio.daldefen.ottnavigator.BaseApplication;
import app.channel.actions.NetworkHelper;
import app.channel.actions.UiUtils;
import kotlin.collections.CollectionsKt;

public final class UserEpgMenu {
    /** showUserEpgDialog under the name the add-EPG handler calls after saving. */
    public static void refresh(MenuContext ctx) {
        showUserEpgDialog(ctx);
    }

    public static final void showUserEpgDialog(MenuContext ctx) {
        int i = 0;
        Context app = BaseApplication.instance;

        if(app == null)
            app = null;

        String string = app.getString(2131952646);

        ActionSheet dialog = new ActionSheet(4, new MenuContextAction(ctx, 0), string, false);
        Context lineContext = BaseApplication.instance;
        if (lineContext == null) {
            lineContext = null;
        }

        ActionSheet.addLine(dialog, lineContext.getString(2131951982), null, 2);

        List saved = Settings2.getList(Settings2.UserEpgs, ';');

        // This mutable copy is the one list given to every row's handler and to the add task.
        ArrayList epgs = new ArrayList(saved);
        Iterator iterator = epgs.iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();

            // Guards the counter against wrapping past Integer.MAX_VALUE entries.
            if(i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            String epg = (String)next;
            // A row shows the host from NetworkHelper when it yields one, else the raw stored
            // string; the stored string is always the row's value.
            String host = NetworkHelper.INSTANCE.getHost2(epg);

            String title;
            if (host != null) {
                title = host;
            } else {
                title = epg;
            }

            int index = i;
            UiUtils utils = UiUtils.INSTANCE;

            // The icon comes from the row's position through UiUtils.mapIndexToValue, so
            // reordering the stored list changes the icons.
            ActionSheet.addItem(dialog, title, epg, null, false, false, new IconRes(UiUtils.mapIndexToValue(index)), null, null, null, null, false, null, null, null, false, new ItemNames(ctx, epg, epgs), 65500);

            ++i;
        }

        Context addContext = BaseApplication.instance;
        if (addContext == null) {
            addContext = null;
        }

        ActionSheet.addItem(dialog, addContext.getString(2131951663), null, null, false, !epgs.isEmpty(), new IconRes(96), null, null, null, null, false, null, null, null, false, new ActionTask2(ctx, 28, epgs), 65486);

        // The trust switch appears only when at least one source is listed and shows the current
        // UserEpgTrust value.
        if (!epgs.isEmpty()) {
            Context trustContext = BaseApplication.instance;
            if (trustContext == null) {
                trustContext = null;
            }

            ActionSheet.addItem(dialog, trustContext.getString(2131952626), null, null, false, false, null, null, null, null, Settings2.UserEpgTrust.getBoolean(true), false, null, null, null, false, new MenuContextAction(ctx, 1), 64510);
        }

        dialog.show(ctx.activity);
    }
}
