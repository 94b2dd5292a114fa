package app.dialog;

import android.app.Activity;

import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogAction implements Function0 {
    public final Activity activity;
    public final EpgRecord record;

    public DialogAction(Activity activity, EpgRecord epgRecord) {
        this.activity = activity;
        this.record = epgRecord;
    }

    /**
     * Each call opens the record in the player from the stored activity.
     */
    @Override // Function0
    public final Object invoke() {
        PlayerController.Launcher.open(this.activity, this.record);
        return Unit.INSTANCE;
    }
}
