/*
 * Handles the source dialog's playlist entries, chosen by kind: 0 loads a playlist for the
 * provider keyed by ResourceKeys.get(82), 1 to 3 open the account screen for a provider key, 4
 * closes the dialog and posts a reopen task on the main handler, and any other kind rebuilds the
 * holder's menu. Every branch uses the holder, which is handed to the loader or account screen,
 * dismissed, or asked to rebuild.
 */
package app.actions;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.core.AppGlobals;
import app.files.FileNames;
import app.resources.ResourceKeys;
import app.ui.actions.AccountActivity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaylistAction implements Function0 {
    public final int kind;
    public final SourceDialog holder;
    public final Activity activity;

    public PlaylistAction(SourceDialog holder, Activity activity, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        SourceDialog holder = this.holder;
        switch (kind) {
            case 0: {
                PlaylistStore store = PlaylistStore.INSTANCE;
                String key = ResourceKeys.get(82);
                // If the key has no provider, the action ends with Unit and shows nothing.
                Provider provider = PlaylistStore.findProvider(store, key);
                Unit result;
                if (provider == null) {
                    result = Unit.INSTANCE;
                } else {
                    PlaylistStore.Entry entry = new PlaylistStore.Entry(key, provider.getDisplayName(), provider);
                    // Stores the key with the ".playlist" suffix on the entry as its url and
                    // passes the same string to the loader.
                    String url = entry.url = FileNames.withSuffix(entry.key, ".playlist");
                    // The loader object is not kept; this step depends on what its constructor
                    // does with the activity, holder, url and entry.
                    new PlaylistFileLoader(activity, holder, url, entry);
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                WeakReference<SourceDialog> currentDialog = AccountActivity.currentDialog;
                AccountActivity.Launcher.start(activity, PlaylistStore.findProvider(PlaylistStore.INSTANCE, ResourceKeys.get(26)), null, holder);
                return Unit.INSTANCE;
            }
            case 2: {
                WeakReference<SourceDialog> currentDialog = AccountActivity.currentDialog;
                // Kinds 2 and 3 use the literal keys "_xc" and "_stalker", while kind 1 takes its
                // key from ResourceKeys.get(26).
                AccountActivity.Launcher.start(activity, PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_xc"), null, holder);
                return Unit.INSTANCE;
            }
            case 3: {
                WeakReference<SourceDialog> currentDialog = AccountActivity.currentDialog;
                AccountActivity.Launcher.start(activity, PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_stalker"), null, holder);
                return Unit.INSTANCE;
            }
            case 4: {
                // The dialog is dismissed before the ReopenRunnable is posted, so the reopen runs
                // on the main handler after the close.
                holder.dismissDialog();
                Lazy mainHandler = AppGlobals.mainHandler;
                // The delay is fixed at -1, so the check below always takes the immediate post.
                long delay = Integer.valueOf(-1).longValue();
                SourceDialog.ReopenRunnable task = new SourceDialog.ReopenRunnable(activity);
                // A non-positive delay posts the task right away
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                }
                return Unit.INSTANCE;
            }
            default:
                // The default branch passes null as buildMenu's second argument.
                holder.buildMenu(activity, null);
                return Unit.INSTANCE;
        }
    }

    public PlaylistAction(Activity activity, SourceDialog holder, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.holder = holder;
    }
}
