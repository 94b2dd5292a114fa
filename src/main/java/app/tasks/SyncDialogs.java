/*
 * Controller for the sync and backup dialogs of one Activity. Its constructor takes a bit mask
 * that can clear individual arguments. launchSync pairs a SyncOptions set with a PlayerTask and
 * schedules an ActionRunner on Dispatcher; the shown sync menu actions all end in that call.
 * launch routes into showRetryDialog, while showConfirmDialog and showOptionsDialog build an input
 * dialog and an option sheet whose handlers receive this controller.
 */
package app.tasks;

import app.dialog.ActionSheet;
import app.dialog.TextInputDialog;
import app.epg.Dispatcher;
import app.icons.IconRes;
import app.ui.actions.FlagsState;
import app.core.DelayedAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharsKt;
import studio.daldefen.ottnavigator.BaseApplication;

import android.app.Activity;

import java.util.Locale;

public final class SyncDialogs extends Controller {

    public final Activity activity;
    /**
     * Chooses which of two prompt resources showConfirmDialog displays.
     */
    public final boolean useAlternate;
    public final boolean keepOpen;
    public final String label;
    public final Function0<Unit> onDone;
    
    public SyncDialogs(Activity activity, boolean useAlternate, boolean keepOpen, String label,
            Function0 onDone, int flags) {
        super(activity);
        // Each set bit overrides one argument: 2 forces useAlternate false, 4 forces keepOpen
        // false, 8 makes label null, and 0x10 makes onDone null; bit 1 is not checked. For
        // example, flags 6 keeps only label and onDone as passed.
        boolean alt = (flags & 2) != 0 ? false : useAlternate;
        boolean keep = (flags & 4) != 0 ? false : keepOpen;
        String labelText = (flags & 8) != 0 ? null : label;
        Function0<Unit> done = (flags & 0x10) != 0 ? null : onDone;
        this.activity = activity;
        this.useAlternate = alt;
        this.keepOpen = keep;
        this.label = labelText;
        this.onDone = done;
    }

    public static final void launchSync(SyncDialogs controller, SyncOptions options, Activity activity, String title, String message) {
        // The PlayerTask gets kind 0 and the same options. ActionRunner receives that task
        // together with the title, options, message, activity and controller, and
        // Dispatcher.scheduleDefault is given the runner.
        PlayerTask task = new PlayerTask(options, 0, activity);
        Dispatcher.scheduleDefault(new ActionRunner(title, options, message, task, activity, controller));
    }

    public final void showRetryDialog(Activity activity, ArchiveCache callback) {
        // The DelayedAction value is 10 × 1000, computed as a double and cast back to long, giving
        // 10000. The BackgroundTask (kind 0) and the DialogAction both share this controller, the
        // activity and the callback.
        ActionSheet.Prompts.confirm(
            activity,
            BaseApplication.instance.getString(2131951671),
            null,
            null,
            new DelayedAction((long)Double.valueOf(10 * (double)1000L).doubleValue()),
            new BackgroundTask(this, activity, callback, 0),
            new DialogAction(activity, this, callback),
            12
        );
    }

    /** Starts a backup with these options: first the question whether to protect it with a password. */
    @Override
    public final void launch(Activity activity, ArchiveCache options) {
        showRetryDialog(activity, options);
    }

    /**
     * After a restore of the playlists alone (PlayerTask kind 0, through StartupRunnable): the channels of
     * the playlists now stored load as at the start, every playlist anew (bit 0x10 asks the channel updater
     * for a full load, and the updater clears it).
     */
    public final void start() {
        FlagsState.setFlags(16, true);
        Dispatcher.fetchTask.refresh(true);
    }

    public final void showConfirmDialog() {
        String text;
        // The dialog's handler is ActionHandler2 of kind 0, holding this controller.
        if (useAlternate) {
            text = BaseApplication.instance.getString(2131951879);
        } else {
            text = BaseApplication.instance.getString(2131952456);
        }
        new TextInputDialog(2, text, false).showDialog(
            activity, null, new ActionHandler2(0, this));
    }

    /**
     * The flag matters only to the last item, whose MenuActionLambda receives it.
     */
    public final void showOptionsDialog(boolean flag) {
        String fullRefresh = BaseApplication.instance.getString(2131951693);
        // Capitalises the first character: a lowercase one is titlecased for the default locale,
        // so "refresh all" becomes "Refresh all". The length check keeps charAt(0) from failing on
        // an empty label, which stays empty. The next three labels repeat this step.
        if (fullRefresh.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = fullRefresh.charAt(0);
            String firstUpper;
            if (Character.isLowerCase(firstChar)) {
                firstUpper = CharsKt.titlecase(firstChar, Locale.getDefault());
            } else {
                firstUpper = String.valueOf(firstChar);
            }
            sb.append(firstUpper);
            String rest = fullRefresh.substring(1);
            sb.append(rest);
            fullRefresh = sb.toString();
        }
        // The sheet's constructor takes StateUpdateLambda kind 0, while the items use kinds 1 and
        // 2 of it and kinds 0 and 1 of StateResetLambda.
        ActionSheet sheet = new ActionSheet(4, new StateUpdateLambda(this, 0), fullRefresh, false);
        String playerLabel = BaseApplication.instance.getString(2131951776);
        if (playerLabel.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = playerLabel.charAt(0);
            String firstUpper;
            if (Character.isLowerCase(firstChar)) {
                firstUpper = CharsKt.titlecase(firstChar, Locale.getDefault());
            } else {
                firstUpper = String.valueOf(firstChar);
            }
            sb.append(firstUpper);
            String rest = playerLabel.substring(1);
            sb.append(rest);
            playerLabel = sb.toString();
        }
        ActionSheet.addItem(sheet, playerLabel, null, null, false, false, new IconRes(53), 
            null, null, null, null, false, null, null, null, false, 
            new StateResetLambda(this, 0), 65502);
        
        String offlineLabel = BaseApplication.instance.getString(2131952233);
        if (offlineLabel.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = offlineLabel.charAt(0);
            String firstUpper;
            if (Character.isLowerCase(firstChar)) {
                firstUpper = CharsKt.titlecase(firstChar, Locale.getDefault());
            } else {
                firstUpper = String.valueOf(firstChar);
            }
            sb.append(firstUpper);
            String rest = offlineLabel.substring(1);
            sb.append(rest);
            offlineLabel = sb.toString();
        }
        ActionSheet.addItem(sheet, offlineLabel, null, null, false, false, new IconRes(52), 
            null, null, null, null, false, null, null, null, false, 
            new StateUpdateLambda(this, 1), 65502);
        
        String libraryLabel = BaseApplication.instance.getString(2131952237);
        if (libraryLabel.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = libraryLabel.charAt(0);
            String firstUpper;
            if (Character.isLowerCase(firstChar)) {
                firstUpper = CharsKt.titlecase(firstChar, Locale.getDefault());
            } else {
                firstUpper = String.valueOf(firstChar);
            }
            sb.append(firstUpper);
            String rest = libraryLabel.substring(1);
            sb.append(rest);
            libraryLabel = sb.toString();
        }
        ActionSheet.addItem(sheet, libraryLabel, null, null, false, false, new IconRes(75), 
            null, null, null, null, false, null, null, null, false, 
            new StateResetLambda(this, 1), 65502);
        
        // Same resource as the item above, capitalised again, then joined with a second,
        // uncapitalised resource as "A + B".
        String libraryLabel2 = BaseApplication.instance.getString(2131952237);
        if (libraryLabel2.length() > 0) {
            StringBuilder sb = new StringBuilder();
            char firstChar = libraryLabel2.charAt(0);
            String firstUpper;
            if (Character.isLowerCase(firstChar)) {
                firstUpper = CharsKt.titlecase(firstChar, Locale.getDefault());
            } else {
                firstUpper = String.valueOf(firstChar);
            }
            sb.append(firstUpper);
            String rest = libraryLabel2.substring(1);
            sb.append(rest);
            libraryLabel2 = sb.toString();
        }
        String vodLabel = BaseApplication.instance.getString(2131952363);
        ActionSheet.addItem(sheet, libraryLabel2 + " + " + vodLabel, null, null, false, false, new IconRes(75), 
            null, null, null, null, false, null, null, null, false, 
            new StateUpdateLambda(this, 2), 65502);
        
        // This last label is used exactly as fetched, with no capitalising.
        String customLabel = BaseApplication.instance.getString(2131952235);
        ActionSheet.addItem(sheet, customLabel, null, null, false, false, new IconRes(73), 
            null, null, null, null, false, null, null, null, false, 
            new MenuActionLambda(this, flag, 0), 65502);
        
        // Shown on the controller's own activity field.
        sheet.show(activity);
    }
} // end SyncDialogs
