/*
 * Edits a numeric value for a channel behind the parental-code gate. Kind 0 makes a kind-1 copy
 * with the same channelId, activity, channel and three callbacks, and runs it either directly or
 * through the code prompt. Kind 1 shows a numeric TextInputDialog that starts at channelId and
 * gives the result to ChannelNumberAction with the channel, activity and callbacks. The
 * constructors differ in the order of activity and channelId and in the kind they fix: (int,
 * Activity, ...) gives 1 and (Activity, int, ...) gives 0.
 */
package app.actions;

import android.app.Activity;

import app.channel.actions.UiUtils;
import app.dialog.TextInputDialog;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.playlist2.ChannelNumberAction;
import app.tasks.CallbackRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

public final class RestrictedEditAction implements Function0 {
    public final int kind;
    public final int channelId;
    public final Activity activity;
    public final Channel info;
    public final Function0 onDone;
    public final Function1 onConfirm;
    public final Function1 onCancel;

    public RestrictedEditAction(int channelId, Activity activity, Channel info, Function0 onDone, Function1 onConfirm, Function1 onCancel) {
        this.kind = 1;
        this.channelId = channelId;
        this.activity = activity;
        this.info = info;
        this.onDone = onDone;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function1 onConfirm = this.onConfirm;
                Function1 onCancel = this.onCancel;
                int channelId = this.channelId;
                Activity activity = this.activity;
                Channel info = this.info;
                Function0 onDone = this.onDone;
                // Uses the same values, but through the (int, Activity, ...) constructor, which
                // fixes kind 1, so the deferred step opens the prompt.
                RestrictedEditAction next = new RestrictedEditAction(channelId, activity, info, onDone, onConfirm, onCancel);
                // Ask for the parental code first when channel editing is restricted
                if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
                    if (BaseApplication.instance.shouldShowAd()) {
                        ParentalRestriction restriction = ParentalRestriction.instance;
                        if (ParentalRestriction.isRestrictExpired(2)) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131951977), null);
                            // CallbackRunnable kind 6 carries next into the code prompt, and next
                            // is not run here in this case.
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
                // The title is the localized label followed by the range text " (0, 1-9999)"; the
                // range is only shown in the text and is not checked here.
                String title = BaseApplication.instance.getString(2131951910).concat(" (0, 1-9999)");
                TextInputDialog textInputDialog = new TextInputDialog(4, title, true);
                // Concatenation turns the id into text, for example 42 becomes "42", and that text
                // seeds both value and initialValue.
                String value = "" + this.channelId;
                if (value != null) {
                    textInputDialog.value = value.toString();
                    textInputDialog.initialValue = value.toString();
                }
                // Set before show so the dialog opens with this input mode.
                textInputDialog.inputMode = "123";
                Function1 onConfirm = this.onConfirm;
                Function1 onCancel = this.onCancel;
                Channel info = this.info;
                Activity activity = this.activity;
                Function0 onDone = this.onDone;
                // ChannelNumberAction receives the entered value, with the channel, activity and
                // all three callbacks passed through unchanged.
                textInputDialog.show(activity, null, new ChannelNumberAction(info, activity, onDone, onConfirm, onCancel));
                return Unit.INSTANCE;
            }
        }
    }

    public RestrictedEditAction(Activity activity, int channelId, Channel info, Function0 onDone, Function1 onConfirm, Function1 onCancel) {
        this.kind = 0;
        this.activity = activity;
        this.channelId = channelId;
        this.info = info;
        this.onDone = onDone;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }
}
