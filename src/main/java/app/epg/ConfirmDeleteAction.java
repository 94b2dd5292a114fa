/*
 * Callback that opens a confirmation prompt with the delete_this_profile text over the given
 * activity. Both outcome handlers, ReturnToProfilesAction and DeleteProfileAction, get the same
 * activity, profile and completion callback; invoking this only shows the prompt, and any deletion
 * happens in DeleteProfileAction.
 */
package app.epg;

import android.app.Activity;
import android.content.Context;

import app.dialog.ActionSheet;
import app.profile.PlaybackEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class ConfirmDeleteAction implements Function0 {
    public final Activity activity;
    public final PlaybackEvent profile;
    public final Function0<Unit> onDone;

    /**
     * Arguments come in activity, callback, profile order, unlike the field order.
     */
    public ConfirmDeleteAction(Activity activity, Function0 callback, PlaybackEvent playbackEvent) {
        this.activity = activity;
        this.profile = playbackEvent;
        this.onDone = callback;
    }

    @Override
    public final Object invoke() {
        Context context = BaseApplication.instance;
        String string = context.getString(R.string.delete_this_profile);
        Activity activity = this.activity;
        PlaybackEvent profile = this.profile;
        Function0<Unit> onDone = this.onDone;
        ActionSheet.Prompts.confirm(activity, string, null, null, null, new ReturnToProfilesAction(activity, onDone, profile), new DeleteProfileAction(activity, onDone, profile), 28);
        return Unit.INSTANCE;
    }
}
