/*
 * Zero-argument callback that opens the record menu for an EPG record in the activity. It hands
 * the menu a DialogAction that opens the record in the player and a PlayerOpenAction for playing a
 * programme on a channel.
 */
package app.dialog;

import android.app.Activity;

import epg2.EpgRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoteAction implements Function0 {
    public final Activity activity;
    public final EpgRecord record;

    public RemoteAction(Activity activity, EpgRecord epgRecord) {
        this.activity = activity;
        this.record = epgRecord;
    }

    @Override // f5.a_2
    public final Object invoke() {
        RecordMenu.Launcher.show(this.activity, this.record, new DialogAction(this.activity, this.record), new PlayerOpenAction(this.activity));
        return Unit.INSTANCE;
    }
}
