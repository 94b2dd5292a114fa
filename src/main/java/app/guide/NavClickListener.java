/*
 * Click handler bound to a ChoiceHandler, with three behaviours chosen by the kind code. Kind 0
 * resets the filter's panel, and any kind other than 0 or 1 resets the filter itself. Kind 1 is
 * gated by shouldShowAd: when that returns false it only shows a message, and otherwise it opens
 * an action sheet on the owner's activity.
 */
package app.guide;

import app.channel.actions.UiUtils;
import app.dialog.ActionSheet;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import studio.daldefen.ottnavigator.BaseApplication;

public final class NavClickListener implements View.OnClickListener {
    public final int kind;
    public final ChoiceHandler owner;

    public NavClickListener(ChoiceHandler choiceHandler, int kind) {
        this.kind = kind;
        this.owner = choiceHandler;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChoiceHandler choiceHandler = this.owner;
        switch (kind) {
            case 0:
                choiceHandler.filter.panel.reset();
                break;
            case 1:
                BaseApplication app = BaseApplication.instance;
                // The sheet branch needs shouldShowAd to return true; when it returns false, the
                // message is shown and the sheet is never built.
                if (!(app == null ? null : app).shouldShowAd()) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Activity activity = choiceHandler.activity;
                    Context context3 = BaseApplication.instance;
                    UiUtils.showMessageSafely(activity, (context3 == null ? null : context3).getString(2131952064), null);
                    break;
                } else {
                    // The title is read from an application string resource, so
                    // BaseApplication.instance must already be set by the time this runs.
                    ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131952498), false);
                    ChoiceHandler.Filter filter = choiceHandler.filter;
                    filter.getClass();
                    actionSheet.show(choiceHandler.activity);
                    break;
                }
            default:
                choiceHandler.filter.reset();
                break;
        }
    }
}
