/*
 * Acts on one saved playlist source by kind: 0 opens the account screen for the source's provider,
 * passing the source itself, 1 shows an info dialog for the source, and any other kind asks for
 * confirmation before running an ActionTask. The three-argument constructor fixes kind 1; the
 * four-argument one lets the caller choose.
 */
package app.actions;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.dialog.ActionSheet;
import app.dialog.InfoDialog;
import app.tasks.ActionTask;
import app.ui.actions.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ProviderAction implements Function0 {
    public final int kind;
    public final PlaylistStore.Entry source;
    public final Activity activity;
    public final SourceDialog holder;

    public ProviderAction(PlaylistStore.Entry source, Activity activity, SourceDialog holder) {
        this.kind = 1;
        this.source = source;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        PlaylistStore.Entry source = this.source;
        SourceDialog holder = this.holder;
        switch (kind) {
            case 0: {
                WeakReference<SourceDialog> currentDialog = AccountActivity.currentDialog;
                Provider provider = source.providerConfig;
                // Unlike the new-provider launches, this one passes the existing source, not null.
                AccountActivity.Launcher.start(activity, provider, source, holder);
                return Unit.INSTANCE;
            }
            case 1: {
                // This is handed to InfoDialog; when it runs, it refreshes the holder's adapter.
                ProgressDialogTask refresh = new ProgressDialogTask(holder, 1);
                new InfoDialog(this.source, false, null, refresh, 6).show(activity);
                return Unit.INSTANCE;
            }
            default: {
                // The prompt text is built as a localized prefix, a space, the source title and a
                // question mark.
                String text = BaseApplication.instance.getString(2131951703) + " " + source.title + "?";
                // ActionTask kind 24, with the source and holder, is given to the confirm prompt
                // as its action.
                ActionTask task = new ActionTask(source, 24, holder);
                ActionSheet.Prompts.confirm(this.activity, text, null, null, null, null, task, 60);
                return Unit.INSTANCE;
            }
        }
    }

    public ProviderAction(Activity activity, PlaylistStore.Entry source, SourceDialog holder, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.source = source;
        this.holder = holder;
    }
}
