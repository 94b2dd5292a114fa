/*
 * Function1 whose behaviour is picked by the constructor used. Built with a CategoryRowsPresenter
 * (mode 0), it handles a selected element. When isSbs is set, it drops calls that are stale or
 * come too soon, and schedules a delayed description load. It then marks the host dirty and
 * updates or refreshes the description view. Built with a TreeSet (mode 1), it wraps each
 * EpgRecord in a TvProgram, keeps those whose type equals generation, and always returns 1.
 */
package app.dialog;

import java.util.TreeSet;

import app.core.AppGlobals;
import app.description.DescriptionTask;
import app.epg.model.TvProgram;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1 {
    public final int mode;
    public final int generation;
    public final Object target;

    public ResultHandler(int generation, TreeSet target) {
        this.mode = 1;
        this.generation = generation;
        this.target = target;
    }

    @Override
    public final Object invoke(Object element) {
        int i = this.mode;
        switch (i) {
            case 0:
                CategoryRowsPresenter mainScreen = (CategoryRowsPresenter) target;
                int generation = this.generation;
                if (mainScreen.isSbs) {

                    // Returns without scheduling anything or touching the host when generation
                    // differs from selectedRow.
                    if (generation != mainScreen.selectedRow) {
                        return Unit.INSTANCE;
                    }
                    long timeMillis = (long) 100;
                    // Ignore updates that arrive within 50 ms of the last one.
                    if (mainScreen.lastUpdateTime + 50 >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                        return Unit.INSTANCE;
                    }
                    // Each scheduled load takes a new number from loadGeneration and runs as a
                    // DescriptionTask with the element after the 100 ms delay.
                    int updateNo = mainScreen.loadGeneration.incrementAndGet();
                    AppGlobals.postDelayed(timeMillis, new DescriptionTask(updateNo, mainScreen, element, 3));
                }
                MainScreenHost screenHost = mainScreen.host;
                screenHost.dirty = true;
                ShowDescriptionView showDescriptionView = screenHost.descriptionView;
                // A null element refreshes the view with false; any other element schedules an
                // update for it. Without a view, only the dirty flag changes.
                if (element == null) {
                    if (showDescriptionView != null) {
                        showDescriptionView.refresh(false);
                    }
                } else if (showDescriptionView != null) {
                    ShowDescriptionView.scheduleUpdate(14, null, element, showDescriptionView, false, false);
                }
                return Unit.INSTANCE;
            default:

                EpgRecord epgRecord = (EpgRecord) element;
                TvProgram program = new TvProgram(epgRecord);
                int generation2 = this.generation;
                TreeSet<TvProgram> programList = (TreeSet) this.target;
                // Records with another type are skipped. The TreeSet also ignores a program that
                // compares equal to one already held.
                if (program.type == generation2) {
                    programList.add(program);
                }
                // Returns Integer 1, not Unit, for every record, whether or not it was added.
                return 1;
        }
    }

    public ResultHandler(CategoryRowsPresenter target, int generation) {
        this.mode = 0;
        this.target = target;
        this.generation = generation;
    }
}
