/*
 * Wraps one of two deferred menu actions as a Kotlin no-argument callback, chosen by which
 * constructor ran: removing one user EPG address from a list, saving the remaining list and
 * reopening the user EPG dialog, or handing a sheet and a dialog to MenuBuilder.buildNextItem.
 */
package app.menu;

import java.util.ArrayList;

import app.dialog.ActionSheet;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import app.upnp.StringUtils;

public final class EpgTask implements Function0 {

    /**
     * 0 from the EPG constructor, 1 from the sheet constructor; invoke casts payload and arg
     * according to this value, so the two fields must hold the matching types.
     */
    public final int kind;
    public final MenuContext host;
    public final Object arg;
    public final Object payload;

    public EpgTask(MenuContext host, app.menu.ActionSheet sheet, ActionSheet dialog) {
        this.kind = 1;
        this.host = host;
        this.payload = sheet;
        this.arg = dialog;
    }

    public EpgTask(String epg, MenuContext host, ArrayList<String> epgs) {
        this.kind = 0;
        this.payload = epgs;
        this.arg = epg;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ArrayList epgs = (ArrayList) payload;
                String epg = (String) arg;

                epgs.remove(epg);
                // The remaining entries are joined with ';' and passed through trimToNull before
                // being stored under UserEpgs.
                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserEpgs, StringUtils.trimToNull(CollectionsKt.joinToString(epgs, ";", "", "", -1, "...", null)));
                UserEpgMenu.showUserEpgDialog(host);

                return Unit.INSTANCE;
            }
            default: {
                app.menu.ActionSheet sheet = (app.menu.ActionSheet) payload;
                ActionSheet dialog = (ActionSheet) arg;

                MenuBuilder.buildNextItem(host, sheet, dialog);

                return Unit.INSTANCE;
            }
        }
    }
}
