package app.ui.actions;

import android.view.View;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.activity.BaseFragment;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.dialog.LoadingDialog;
import base.Unit;
import functions.Callback;
import functions.Consumer;
import intrinsics.ImportState;
import studio.daldefen.ottnavigator.MainFragment;

/**
 * Decides how a save ends: save with the provider flag, save without it, or cancel the dialog and
 * finish.
 */
public final class DeferredSaveTask implements Runnable {
    public final boolean checkProviders;
    public final MainFragment fragment;
    public final androidx.fragment.app.k_2 baseFragment;
    public final Callback callback;
    public final ImportState importState;

    public DeferredSaveTask(boolean checkProviders, MainFragment fragment, BaseFragment baseFragment, Callback callback, ImportState importState) {
        this.checkProviders = checkProviders;
        this.fragment = fragment;
        this.baseFragment = baseFragment;
        this.callback = callback;
        this.importState = importState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Consumer<? super View, Unit> consumer = MainFragment.clickConsumer;
        boolean checkProviders = this.checkProviders;
        MainFragment fragment = this.fragment;
        androidx.fragment.app.k_2 baseFragment = this.baseFragment;
        Callback callback = this.callback;
        ImportState importState = this.importState;
        if (checkProviders) {
            boolean anyCredentials = false;
            List<PlaylistStore.Entry> entries = PlaylistStore.activeEntries;
            // A List is always a Collection, so an empty list skips the scan and leaves
            // anyCredentials false.
            if (!(entries instanceof Collection) || !entries.isEmpty()) {
                Iterator<PlaylistStore.Entry> it = entries.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    StreamSource streamSource = it.next().provider;
                    if (streamSource.hasCredentials()) {
                        anyCredentials = true;
                        break;
                    }
                }
            }
            // no provider has credentials: save right away
            if (!anyCredentials) {
                LoadingDialog loadingDialog = (LoadingDialog) importState.loadingDialog;
                fragment.saveThen((BaseFragment) baseFragment, true, callback, loadingDialog);
                return;
            }
        }
        // The callback must return a Boolean. A null callback skips this check and goes straight
        // to finishing.
        if (callback != null && !((Boolean) callback.call()).booleanValue()) {
            LoadingDialog loadingDialog2 = (LoadingDialog) importState.loadingDialog;
            fragment.saveThen((BaseFragment) baseFragment, false, callback, loadingDialog2);
            return;
        }
        // This is reached only when providers were not checked or one has credentials, and the
        // callback is null or returned true. The dialog is cancelled only on this path.
        LoadingDialog dialog = (LoadingDialog) importState.loadingDialog;
        if (dialog != null) {
            dialog.cancel();
        }
        fragment.finishSave((BaseFragment) baseFragment);
    }
}
