/*
 * Handles clicks on two buttons of the text input dialog, chosen by the action code passed in: 0
 * lists the dialog's history in an action sheet, and any other value opens a voice search dialog.
 * Both branches first call shouldShowAd on the application. If it returns false, they show a
 * message and stop. A picked history entry or a spoken result goes back to the owning dialog
 * through an ActionTask2 or a TaskAction built over the owner and the activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Iterator;

import app.channel.actions.UiUtils;
import app.tasks.ActionTask2;
import app.tasks.TaskAction;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for history, any other value for voice search.
     */
    public final int action;
    public final Activity activity;
    public final TextInputDialog owner;

    public ActionClickListener(Activity activity, TextInputDialog owner, int i) {
        this.action = i;
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        TextInputDialog owner = this.owner;
        Activity activity = this.activity;
        switch (action) {
            case 0:
                BaseApplication baseApplication = BaseApplication.instance;
                // When shouldShowAd returns false, the feature is refused with a message and
                // nothing opens.
                if (!(baseApplication == null ? null : baseApplication).shouldShowAd()) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    UiUtils.showMessageSafely(activity, context.getString(2131952064), null);
                    return;
                }
                final ActionSheet actionSheet = new ActionSheet(
                        6, null, (BaseApplication.instance == null ? null : BaseApplication.instance).getString(2131951786), false);
                // Adds one sheet item per history string, in list order; an empty history still
                // shows the sheet, with no items.
                Iterator it = owner.history.iterator();
                while (it.hasNext()) {
                    final String str = (String) it.next();
                    // Each item carries its own string, so its task knows which entry was picked.
                    ActionSheet.addItem(actionSheet, str, null, null, false, false, null, null, null, null, null,
                            false, null, null, null, false,
                            new ActionTask2(owner, str, activity, 22), 65534);
                }
                actionSheet.show(activity);
                return;
            default:
                BaseApplication baseApplication2 = BaseApplication.instance;
                if (!(baseApplication2 == null ? null : baseApplication2).shouldShowAd()) {
                    UiUtils uiUtils2 = UiUtils.INSTANCE;
                    Context context2 = BaseApplication.instance;
                    if (context2 == null) {
                        context2 = null;
                    }
                    UiUtils.showMessageSafely(activity, context2.getString(2131952064), null);
                    return;
                }
                // Constructing the dialog over a TaskAction aimed at owner is the whole step here;
                // no show call follows.
                new VoiceSearchDialog(activity, new TaskAction(owner, 28, activity));
                return;
        }
    }
}
