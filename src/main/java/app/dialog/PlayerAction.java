/*
 * Runs one ProgramMenu action chosen by kind. Kind 0 adds the menu's program to the reminder queue
 * with true, and kind 1 hands a new kind 2 action to AppGlobals.post. Any other kind opens
 * ItemPicker for the program's vtProgram record and does nothing when that record is null.
 */
package app.dialog;

import android.app.Activity;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.tasks.ActionHandler;
import epg2.EpgRecord;

public final class PlayerAction implements Function0 {
    public final int kind;
    public final ProgramMenu owner;
    public PlayerAction(ProgramMenu programMenu, int kind) {
        this.kind = kind;
        this.owner = programMenu;
    }

    @Override
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Dispatcher.cleanupTask.addChannel(owner.program, true);
                return done;
            case 1:
                Lazy mainHandler = AppGlobals.mainHandler;
                // Kind 1 does not open the picker itself; it hands a kind 2 action to
                // AppGlobals.post instead of running it directly.
                AppGlobals.post(new PlayerAction(owner, 2));
                return done;
            default:
                Activity activity = owner.activity;
                EpgRecord epgRecord = owner.program.vtProgram;
                if (epgRecord != null) {
                    ProgramMenu.ItemPicker.showPicker(activity, epgRecord,
                            new RefreshAction(owner, 3), new ActionHandler(6, owner));
                }
                return done;
        }
    }
}
