/*
 * Click handler that a ChoiceHandler builds with a kind code, which selects one of two behaviours
 * when the view is clicked. Kind 0 opens an action sheet on the owner's activity. Any other kind
 * first asks the application object whether shouldShowAd holds: if not, it shows a message through
 * UiUtils, and if so, it calls choose on the owner.
 */
package app.guide;

import app.channel.actions.UiUtils;
import app.dialog.ActionSheet;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import studio.daldefen.ottnavigator.BaseApplication;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final ChoiceHandler owner;

    public ActionClickListener(ChoiceHandler choiceHandler, int kind) {
        this.kind = kind;
        this.owner = choiceHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChoiceHandler choiceHandler = this.owner;
        switch (kind) {
            case 0:
                // The title comes from an application string resource, so BaseApplication.instance
                // must already be set before the first click.
                ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131952237), false);
                ChoiceHandler.Filter filter = choiceHandler.filter;
                filter.getClass();
                actionSheet.show(choiceHandler.activity);
                break;
            default:
                BaseApplication app = BaseApplication.instance;
                // When shouldShowAd returns false, choose is never reached, and the user only sees
                // the message.
                if (!(app == null ? null : app).shouldShowAd()) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Activity activity = choiceHandler.activity;
                    Context context3 = BaseApplication.instance;
                    UiUtils.showMessageSafely(activity, (context3 == null ? null : context3).getString(2131952064), null);
                    break;
                } else {
                    choiceHandler.choose();
                    break;
                }
        }
    }
}
