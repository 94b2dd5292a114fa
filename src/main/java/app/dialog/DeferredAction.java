/*
 * Menu action that runs an optional first callback and then opens a page in an ArchiveCache dialog
 * for the given activity. Kind 0 opens an ArchivePage; any other kind opens a RecentPage. The
 * second callback is not run here but is handed to the page's ActivityChainTask.
 */
package app.dialog;

import android.app.Activity;

import app.activity.ActivityDialogHandler;
import app.epg.ActivityChainTask;
import app.guide.ArchivePage;
import app.guide.RecentPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

    public final class DeferredAction implements Function0 {
        public final int kind;
        /**
         * Optional; null skips the first step.
         */
        public final Function0 beforeAction;
        public final Activity activity;
        public final Function0 afterAction;

        @Override
        public final Object invoke() {
            int i = this.kind;
            Function0 callback = this.beforeAction;
            switch (i) {
                case 0:
                    // Runs before the page and its dialog are built.
                    if (callback != null) {
                        callback.invoke();
                    }
                    Function0 callback2 = this.afterAction;
                    Activity act = this.activity;
                    // afterAction reaches the page only through this task, which is created with
                    // kind 3 here and kind 6 in the recent-page branch.
                    ActivityChainTask task = new ActivityChainTask(3, act, callback2);
                    ArchivePage guide = new ArchivePage(act, task);
                    ActivityDialogHandler handler = new ActivityDialogHandler(act, 1);
                    new ArchiveCache(guide, handler, null, 4).show2(act);
                    return Unit.INSTANCE;
                default:
                    if (callback != null) {
                        callback.invoke();
                    }
                    Function0 callback3 = this.afterAction;
                    Activity act2 = this.activity;
                    ActivityChainTask task2 = new ActivityChainTask(6, act2, callback3);
                    RecentPage guide2 = new RecentPage(act2, task2);
                    ActivityDialogHandler handler2 = new ActivityDialogHandler(act2, 3);
                    new ArchiveCache(guide2, handler2, null, 4).show2(act2);
                    return Unit.INSTANCE;
            }
        }

        /**
         * Argument order differs from field order: OptionsMenu passes its callback2 as
         * beforeAction and its callback as afterAction.
         */
        public DeferredAction(int kind, Activity activity, Function0 beforeAction, Function0 afterAction) {
            this.kind = kind;
            this.beforeAction = beforeAction;
            this.activity = activity;
            this.afterAction = afterAction;
        }
    }
