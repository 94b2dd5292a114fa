/*
 * Runs one ProgramMenu follow-up chosen by kind. Kind 0 clears the reminders for the menu's
 * program, and kind 1 adds the program to the reminder queue with false. Kind 2 schedules
 * ActionTask kind 11 with the program's EpgRecord and the queue, and any other kind reopens the
 * menu.
 */
package app.dialog;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.core.CacheMap;
import app.epg.Dispatcher;
import app.epg.ReminderQueue;
import app.epg.model.TvProgram;
import app.tasks.ActionTask;
import epg2.EpgRecord;

public final class RefreshAction implements Function0 {
    public final ProgramMenu owner;
    public final int kind;
    public RefreshAction(ProgramMenu programMenu, int kind) {
        this.kind = kind;
        this.owner = programMenu;
    }

    @Override
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ProgramMenu programMenu = this.owner;
                ReminderQueue reminderQueue = Dispatcher.cleanupTask;
                TvProgram program = programMenu.program;
                // An empty entries map skips the scan entirely.
                if (reminderQueue.entries.size != 0) {
                    Iterable snapshot = reminderQueue.entries.entries();
                    ArrayList cookieEntries = new ArrayList<>();
                    for (Object element : snapshot) {
                        CacheMap.CookieEntry cookieEntry = (CacheMap.CookieEntry) element;
                        // A reminder matches only when its stream has both the program's channel
                        // key and the same start time.
                        if (Intrinsics.areEqual(((ReminderQueue.Entry) cookieEntry.value).stream.channelId, program.channelKey) && ((ReminderQueue.Entry) cookieEntry.value).stream.startTime == program.getStartTime()) {
                            cookieEntries.add(element);
                        }
                    }
                    // Matches are collected first and cleared afterwards, so the map is not
                    // changed while its entries are iterated; each match is cleared by putting
                    // null under its key.
                    if (!cookieEntries.isEmpty()) {
                        for (CacheMap.CookieEntry next : (ArrayList<CacheMap.CookieEntry>) cookieEntries) {
                            reminderQueue.entries.put((String) next.key, null);
                        }
                    }
                }
                return done;
            case 1:
                Dispatcher.cleanupTask.addChannel(this.owner.program, false);
                return done;
            case 2:
                ReminderQueue reminderQueue2 = Dispatcher.cleanupTask;
                EpgRecord epgEvent = this.owner.program.toEpgEvent();
                reminderQueue2.getClass();
                Dispatcher.scheduleDefault(new ActionTask(epgEvent, 11, reminderQueue2));
                return done;
            default:
                this.owner.showMenu();
                return done;
        }
    }
}
