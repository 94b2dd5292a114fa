package app.dialog;

import android.app.Activity;

import app.epg.model.TvProgram;

/** The programme sheet (ProgramMenu) as the guide opens it for a show that has not started: it offers the reminder. */
public final class ReminderDialog {
    public final ProgramMenu menu;

    public ReminderDialog(TvProgram program, Activity activity) {
        this.menu = new ProgramMenu(program, activity);
    }

    public final void show() {
        menu.show();
    }
}
