/*
 * Runs the last step of a save, choosing between saving through the fragment and finishing it.
 * When checkProviders is set and no active playlist entry's provider reports credentials, it saves
 * at once with the flag true. Otherwise a non-null callback that returns false leads to a save
 * with the flag false. If neither applies, the loading dialog in importState is cancelled and
 * finishSave is called. importState is a Ref, so the dialog used is whatever is stored there when
 * run executes, not when the task is built.
 */
package app.ui.actions;

import android.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.activity.BaseFragment;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.dialog.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import studio.daldefen.ottnavigator.MainFragment;

public final class DeferredSaveTask implements Runnable {
    public final boolean checkProviders;
    public final MainFragment fragment;
    public final androidx.fragment.app.Fragment baseFragment;
    public final Function0 callback;
    public final Ref.ObjectRef importState;

    public DeferredSaveTask(boolean checkProviders, MainFragment fragment, BaseFragment baseFragment, Function0 callback, Ref.ObjectRef importState) {
        this.checkProviders = checkProviders;
        this.fragment = fragment;
        this.baseFragment = baseFragment;
        this.callback = callback;
        this.importState = importState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Function1<? super View, Unit> consumer = MainFragment.clickConsumer;
        boolean checkProviders = this.checkProviders;
        MainFragment fragment = this.fragment;
        androidx.fragment.app.Fragment baseFragment = this.baseFragment;
        Function0 callback = this.callback;
        Ref.ObjectRef importState = this.importState;
        if (checkProviders) {
            boolean anyCredentials = false;
            List<PlaylistStore.Entry> entries = PlaylistStore.activeEntries;
            // A List is always a Collection, so this reduces to a non-empty check; an empty list
            // skips the loop and leaves anyCredentials false.
            if (!(entries instanceof Collection) || !entries.isEmpty()) {
                Iterator<PlaylistStore.Entry> it = entries.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    StreamSource streamSource = it.next().provider;
                    // Stops at the first provider with credentials, since one is enough to skip
                    // the immediate save.
                    if (streamSource.hasCredentials()) {
                        anyCredentials = true;
                        break;
                    }
                }
            }
            // no provider has credentials: save right away
            if (!anyCredentials) {
                LoadingDialog loadingDialog = (LoadingDialog) importState.element;
                fragment.saveThen((BaseFragment) baseFragment, true, callback, loadingDialog);
                return;
            }
        }
        // Also reached when checkProviders is set and some provider has credentials. The
        // callback's result is cast to Boolean, and a null callback goes straight to finishing.
        if (callback != null && !((Boolean) callback.invoke()).booleanValue()) {
            LoadingDialog loadingDialog2 = (LoadingDialog) importState.element;
            fragment.saveThen((BaseFragment) baseFragment, false, callback, loadingDialog2);
            return;
        }
        // The dialog is null if none was stored, in which case finishSave runs without a cancel.
        LoadingDialog dialog = (LoadingDialog) importState.element;
        if (dialog != null) {
            dialog.cancel();
        }
        fragment.finishSave((BaseFragment) baseFragment);
    }
}
