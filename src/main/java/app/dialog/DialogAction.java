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

    /** For SearchDialog's kinds, the kind and its two arguments; 0 for the player action above. */
    public int kind;
    public Object target;
    public Object arg;

    /**
     * SearchDialog's kinds, the same jobs as ActionTask2's kinds of that number: 20 searches the
     * programme guide for the query (target) into the sink (arg), 4 hands a result list (arg) to
     * its consumer (target).
     */
    public DialogAction(Object target, int kind, Object arg) {
        this.activity = null;
        this.record = null;
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Each call opens the record in the player from the stored activity.
     */
    @Override // f5.a_2
    public final Object invoke() {
        if (this.kind != 0) {
            return new ActionTask2(this.target, this.kind, this.arg).invoke();
        }
        PlayerController.Launcher.open(this.activity, this.record);
        return Unit.INSTANCE;
    }
}
