/*
 * Opens an editing screen that hosts ProviderEditFragment for one provider, optionally tied to an
 * existing playlist entry. Launcher.start checks that the entry is editable and stores the
 * caller's SourceDialog in three static weak references. It then passes the provider key and the
 * entry id to the activity as intent extras. onCreate copies whichever extras are present into the
 * fragment's arguments and adds the fragment over the content view. When AppState.enabled is set,
 * both start and onCreate stop before doing any of this.
 */
package app.ui.actions;

import app.actions.ProviderEditFragment;
import app.actions.SourceDialog;
import app.activity.BaseActivity;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.channel.actions.Endpoints;
import app.channel.actions.LocaleHelper;
import app.channel.actions.UiUtils;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

public final class AccountActivity extends BaseActivity {
    /**
     * Held weakly, so these statics do not keep the dialog reachable by themselves. After a start
     * call with no dialog, all three are null.
     */
    public static WeakReference<SourceDialog> pendingResult;
    // Same reference as pendingResult under the names other callers read; Launcher.start keeps them in step.
    public static WeakReference<SourceDialog> currentDialog;
    public static WeakReference<SourceDialog> sourceDialogRef;

    @Override
    public final String getScreenName() {
        return (String) Endpoints.imageLabel.getValue();
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The base context passes through LocaleHelper.applyLocale, using the language from
        // getLanguage2, before the superclass sees it.
        super.attachBaseContext(LocaleHelper.applyLocale(context, LocaleHelper.getLanguage2(context), false));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate has already run at this point, so the activity still exists but is shown
        // with no fragment.
        if (AppState.enabled) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        Fragment fragment = new ProviderEditFragment();
        // Extras can be absent. Each key is then treated as missing and is not copied. This key is
        // the one Launcher.start fills with provider.key.
        String string = extras != null ? extras.getString("") : null;
        String string2 = extras != null ? extras.getString("prov_id") : null;
        Bundle bundle2 = new Bundle();
        if (string != null) {
            bundle2.putString("", string);
        }
        if (string2 != null) {
            bundle2.putString("prov_id", string2);
        }
        fragment.setArguments(bundle2);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(android.R.id.content, fragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Lets callers open the screen without building the intent or the dialog references
     * themselves.
     */
    public static final class Launcher {
        public static void start(Activity activity, Provider provider, PlaylistStore.Entry entry, SourceDialog sourceDialog) {
            if (AppState.enabled || provider == null) {
                return;
            }
            // A read-only entry gets a message and no screen. A null entry still opens the editor,
            // just without a prov_id extra.
            if (entry != null && !entry.isEditable()) {
                UiUtils uiUtils = UiUtils.INSTANCE;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                UiUtils.showMessageSafely(activity, context.getString(R.string.playlist_read_only_message), null);
                return;
            }
            // Cleared first, so a dialog from an earlier start is never carried into this one.
            pendingResult = null;
            if (sourceDialog != null) {
                pendingResult = new WeakReference<>(sourceDialog);
            }
            currentDialog = pendingResult;
            sourceDialogRef = pendingResult;
            Intent intent = new Intent(activity, AccountActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("", provider.key);
            if (entry != null) {
                // The entry id travels as text: for example, id 42 is stored as "42".
                bundle.putString("prov_id", String.valueOf(entry.id));
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
