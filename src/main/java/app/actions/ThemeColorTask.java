/*
 * Mode 0 starts a ScheduleTask for the selected group through AppGlobals.execute, with a new
 * LoadingDialog on the activity; any other mode resolves a theme attribute of the activity and
 * returns the resolved TypedValue.data.
 */
package app.actions;

import android.util.TypedValue;

import app.core.AppGlobals;
import app.dialog.LoadingDialog;
import app.epg.ScheduleTask;
import app.epg.model.ChannelGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeColorTask implements Function0 {
    public final int mode;
    public final ChannelState state;

    public ThemeColorTask(ChannelState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    private int resolveThemeColor() {
        TypedValue res = new TypedValue();
        // With resolveRefs true, references are followed to the final value; if the attribute does
        // not resolve, res.data keeps the default of 0.
        state.activity.getTheme().resolveAttribute(2130968716, res, true);
        return res.data;
    }

    private void startSchedule() {
        ChannelGroup group = state.selectedGroup;
        LoadingDialog dialog = new LoadingDialog(state.activity);
        AppGlobals.execute(new ScheduleTask(1, group, dialog, state, false));
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                this.startSchedule();
                return Unit.INSTANCE;
            default:
                // The int result is boxed to an Integer to fit invoke()'s Object return type.
                return this.resolveThemeColor();
        }
    }
}
