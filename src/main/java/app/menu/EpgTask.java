package app.menu;

import java.util.ArrayList;

import dialog.ActionSheet;

/**
 * One task type serves two actions, chosen by kind. The meaning of arg and payload depends on
 * kind, so each branch casts them back to the types its constructor stored.
 */
public final class EpgTask implements f5.a_2 {

    public final int kind;
    public final MenuContext host;
    public final Object arg;
    public final Object payload;

    /**
     * Kind 1: payload is the sheet and arg is the dialog, passed on to MenuBuilder.buildNextItem.
     */
    public EpgTask(MenuContext host, SettingsItem sheet, ActionSheet dialog) {
        this.kind = 1;
        this.host = host;
        this.payload = sheet;
        this.arg = dialog;
    }

    /**
     * Kind 0: payload is the list shown in the dialog and arg is the entry to drop from it.
     */
    public EpgTask(String epg, MenuContext host, ArrayList<String> epgs) {
        this.kind = 0;
        this.payload = epgs;
        this.arg = epg;
        this.host = host;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                ArrayList epgs = (ArrayList) payload;
                String epg = (String) arg;

                // ArrayList.remove(Object) drops only the first equal entry, so a duplicated EPG
                // loses one copy per run. This mutates the caller's list before saving it.
                epgs.remove(epg);
                // The ';' separator must match the one UserEpgMenu passes to Settings2.getList, or
                // saved entries will not split back apart.
                Settings2.Companion.put(Settings2.companion, Settings2.UserEpgs, h1.k_2.I(U4.n_2.D(epgs, ";", null, null, null, 62)));
                // The dialog is rebuilt from the saved setting so it shows the list after removal.
                UserEpgMenu.showUserEpgDialog(host);

                return T4.j_2.a;
            }
            // Any kind other than 0 takes this branch.
            default: {
                SettingsItem sheet = (SettingsItem) payload;
                ActionSheet dialog = (ActionSheet) arg;

                MenuBuilder.buildNextItem(host, sheet, dialog);

                return T4.j_2.a;
            }
        }
    }
}
