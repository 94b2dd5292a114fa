package app.dialog;

import android.app.Activity;

import epg2.EpgRecord;

public final class DialogAction implements f5.a_2 {
    public final Activity activity;
    public final EpgRecord record;

    public DialogAction(Activity activity, EpgRecord epgRecord) {
        this.activity = activity;
        this.record = epgRecord;
    }

    /**
     * Each call opens the record in the player from the stored activity.
     */
    @Override // f5.a_2
    public final Object c() {
        PlayerController.Launcher.open(this.activity, this.record);
        return T4.j_2.a;
    }
}
