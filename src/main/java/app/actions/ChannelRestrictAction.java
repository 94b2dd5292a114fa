/*
 * Puts channel editing behind the parental-code gate and then opens a text prompt prefilled with
 * the channel's display name. Kind 0 makes a kind-1 copy of itself and either runs it at once or
 * hands it to the code prompt wrapped in a CallbackRunnable. Kind 1 shows the TextInputDialog and
 * gives the entered result to a SettingsTask of kind 18 that holds the channel and onDone.
 */
package app.actions;

import android.app.Activity;

import app.channel.actions.UiUtils;
import app.dialog.TextInputDialog;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.tasks.CallbackRunnable;
import app.tasks.SettingsTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ChannelRestrictAction implements Function0 {
    public final int kind;
    public final Channel info;
    public final Activity activity;
    public final Function0 onDone;

    /**
     * Builds the second stage (kind 1), which kind 0 calls after the gate.
     */
    public ChannelRestrictAction(Channel info, Activity activity, Function0 onDone) {
        this.kind = 1;
        this.info = info;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        Function0 onDone = this.onDone;
        Channel info = this.info;
        switch (kind) {
            case 0: {
                // Has the same channel, activity and onDone, but the three-argument (Channel,
                // Activity, Function0) constructor fixes kind 1, so invoking it goes straight to
                // the prompt instead of re-entering the gate.
                ChannelRestrictAction next = new ChannelRestrictAction(info, activity, onDone);
                // Ask for the parental code first when channel editing is restricted
                if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
                    if (BaseApplication.instance.shouldShowAd()) {
                        ParentalRestriction restriction = ParentalRestriction.instance;
                        // The message and code prompt appear only when all three checks are true:
                        // the restrict-edit setting (default true), shouldShowAd and
                        // isRestrictExpired(2). In that case next is wrapped in CallbackRunnable
                        // kind 6 for the prompt. Any false check runs next directly.
                        if (ParentalRestriction.isRestrictExpired(2)) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131951977), null);
                            ParentalRestriction.showCodePrompt(activity, 2, true, new CallbackRunnable(next, 6));
                        } else {
                            next.invoke();
                        }
                    } else {
                        next.invoke();
                    }
                } else {
                    next.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                TextInputDialog textInputDialog = new TextInputDialog(6, BaseApplication.instance.getString(2131951904), false);
                // Starts the field at the channel's current display name.
                TextInputDialog.prefill(textInputDialog, info.displayName, null, 2);
                textInputDialog.show(activity, null, new SettingsTask(info, 18, onDone));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor for the gate stage (kind 0); the Activity comes first here, the reverse of the
     * kind-1 constructor.
     */
    public ChannelRestrictAction(Activity activity, Channel info, Function0 onDone) {
        this.kind = 0;
        this.activity = activity;
        this.info = info;
        this.onDone = onDone;
    }
}
