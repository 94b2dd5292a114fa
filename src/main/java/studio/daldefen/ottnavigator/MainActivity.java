/*
 * Hosts one MainFragment, built anew in each onCreate and placed over android.R.id.content, with
 * intent extras that ask it to auto-open a channel (optionally with a start and position) or a VOD
 * item. A back press goes first to the fragment's visible child, then to the fragment, then to an
 * ad check, then to a two-second double-press rule before leaving. While the orientation lock
 * constant is on, static portrait flags follow each configuration change. A static weak reference
 * to the newest instance, and a weak reference to its fragment, let other code reach them without
 * keeping them alive.
 */
package studio.daldefen.ottnavigator;

import app.ui.actions.ViewAttachedRefresh;
import app.activity.BaseActivity;
import app.activity.BaseFragment;
import app.core.AppGlobals;
import app.dialog.SearchDialog;
import app.epg.Dispatcher;
import app.menu.AppFlags;
import app.menu.MenuBuilder;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.epg2.EpgLoadState;
import app.channel.actions.ConstantProvider;
import app.channel.actions.Endpoints;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MainActivity extends BaseActivity {
    /**
     * Computed once from ConstantProvider(29) and cast to Boolean when read; when true, the
     * activity allows user rotation and records orientation in the static flags.
     */
    public static final Lazy orientationLockEnabled = LazyKt.lazy(new ConstantProvider(29));

    /**
     * Static so other code can read orientation without the activity; updated only while
     * orientationLockEnabled is true.
     */
    public static boolean isPortrait;
    /** orientationLockEnabled and isPortrait under the names the layout checks read (kept in step). */
    public static final Lazy overlayEnabled = orientationLockEnabled;
    public static boolean overlayShown;
    /**
     * Replaced in every onCreate with the newest instance; weak so a destroyed activity can still
     * be collected.
     */
    public static WeakReference<MainActivity> instance;

    /**
     * Points at the fragment committed in onCreate; read through getActiveFragment, which drops a
     * fragment that is gone or not in the foreground.
     */
    public WeakReference<MainFragment> fragmentRef;
    /**
     * Time of the last "press again" prompt, on the same offset clock as onBackPressed; it starts
     * at zero, so the first press always prompts.
     */
    public long lastBackPressTime;
    /**
     * When true, the next onCreate marks the fragment as a fresh start even if saved state exists,
     * and clears this flag.
     */
    public boolean restoreRequested;

    /**
     * Returns the fragment only when it is added, shown, resumed and not detached, and otherwise
     * null, so callers treat a hidden or paused fragment as absent.
     */
    public final MainFragment getActiveFragment() {
        MainFragment fragment = null;
        if (fragmentRef != null) fragment = fragmentRef.get();
        return fragment != null && fragment.isAdded() && (!fragment.isHidden()) && fragment.isResumed() && (!fragment.isDetached()) ? fragment : null;
    }

    /**
     * super.onBackPressed is not called here; the default path runs through the
     * OnBackPressedDispatcher in the final branch.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        MainFragment fragment = getActiveFragment();
        Fragment childFragment = null;
        if (fragment != null && fragment.childFragmentRef != null) childFragment = (Fragment) fragment.childFragmentRef.get();
        // A visible child BaseFragment gets the press first; if its handleBack returns true,
        // nothing else runs.
        if (childFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) childFragment;
            if (baseFragment.isVisible()) {
                if (baseFragment.handleBack()) return;
            }
        }
        // Looked up again because the child's handling may have changed the fragment's state.
        fragment = getActiveFragment();
        if (fragment != null && fragment.handleBackPress()) return;

        boolean debugBuild = AppFlags.debugBuild;
        boolean debugEnabled = MenuBuilder.Defaults.isDebugEnabled;
        // With the Launcher setting on (true by default), the press is consumed whenever
        // shouldShowAd reports true.
        if (Settings2.Launcher.getBoolean(true)) {
            BaseApplication app = BaseApplication.instance;
            if ((app != null ? app : null).shouldShowAd()) return;
        }
        long now = System.currentTimeMillis() + AppGlobals.timeOffset;
        // A second press within two seconds is needed to leave
        if (lastBackPressTime + 2000 < now) {
            UiUtils.showMessageSafely(this, BaseApplication.instance.getString(R.string.press_back_again), null);
            // The time is read again after the message rather than reusing now.
            lastBackPressTime = System.currentTimeMillis() + AppGlobals.timeOffset;
        } else {
            // With appBackExit on, the task is finished and removed instead of going through the
            // dispatcher.
            if (PrefKeys.appBackExit.isEnabled()) {
                finishAndRemoveTask();
                BaseApplication app = BaseApplication.instance;
                (app != null ? app : null).initialized = true;
                // The executor is detached from Dispatcher before it is handed to
                // AppState.startWorker, so Dispatcher no longer holds it.
                ScheduledThreadPoolExecutor executor = Dispatcher.executor;
                Dispatcher.executor = null;
                androidx.lifecycle.MutableLiveData<EpgLoadState> loadState = AppState.loadingState;
                AppState.startWorker(executor);
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only portrait and landscape change the flags; any other orientation value leaves them as
        // they were.
        if ((Boolean) orientationLockEnabled.getValue()) {
            switch (configuration.orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    isPortrait = true;
                    overlayShown = true;
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    isPortrait = false;
                    overlayShown = false;
                    break;
            }
        }
    }

    @Override
    public final String getScreenName() {
        return (String) Endpoints.playerPath.getValue();
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // Set first so that code reached during the rest of setup can find this instance.
        instance = new WeakReference<>(this);

        if ((Boolean) orientationLockEnabled.getValue()) {
            // SCREEN_ORIENTATION_USER lets the user's rotation choice apply; the flags start as
            // portrait until onConfigurationChanged reports otherwise.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            isPortrait = true;
            overlayShown = true;
        }

        // A new fragment is made on every create, recreation included; the replace below swaps out
        // any fragment restored into the container.
        MainFragment fragment = new MainFragment();
        // A null state means a first launch; restoreRequested forces the same treatment even when
        // state was saved.
        if (restoreRequested || state == null) {
            fragment.freshStart = true;
            restoreRequested = false;
        }

        String autoChannelId = null;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) autoChannelId = extras.getString("_auto_open_ch_id");
        }
        // The start and position are read only when a channel ID is present; a missing extra reads
        // as 0.
        if (autoChannelId != null) {
            fragment.pendingChannelId = autoChannelId;
            long fromVid = 0;
            Intent i1 = getIntent();
            if (i1 != null) {
                Bundle extras1 = i1.getExtras();
                if (extras1 != null) fromVid = extras1.getLong("_auto_open_vid_from");
            }
            long pos = 0;
            Intent i2 = getIntent();
            if (i2 != null) {
                Bundle extras2 = i2.getExtras();
                if (extras2 != null) pos = extras2.getLong("_auto_open_vid_pos");
            }
            // Both values must be positive; for example, a start of 0 with position 5000 leaves
            // pendingTime unset.
            if (fromVid > 0 && pos > 0) fragment.pendingTime = new Pair<>(fromVid, pos);
        }

        Intent i3 = getIntent();
        if (i3 != null) {
            Bundle extras3 = i3.getExtras();
            if (extras3 != null) {
                String vodId = extras3.getString("_auto_open_vod_id");
                // The VOD ID is read on its own, so a channel and a VOD item can both be pending
                // on the fragment.
                if (vodId != null) fragment.pendingVodTitle = vodId;
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(android.R.id.content, (Fragment) fragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change not being restored.
        transaction.commitAllowingStateLoss();
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The search key is consumed whenever search is enabled; otherwise it falls through to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            Lazy lazy = FeatureFlags.backgroundSleeper;
            if (FeatureFlags.isSearchEnabled()) {
                BaseApplication app = BaseApplication.instance;
                // The search dialog opens when shouldShowAd reports true; otherwise a warning
                // message is shown instead.
                if ((app != null ? app : null).shouldShowAd()) {
                    new SearchDialog(this, null, false, false, true, null, null, 110);
                } else {
                    UiUtils.showMessageSafely(this, BaseApplication.instance.getString(R.string.warn_force_digital_ads), null);
                    Unit unit = Unit.INSTANCE;
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With an active fragment, posts a ViewAttachedRefresh for its root view to the main handler;
     * delayMs is fixed at -1, so the immediate post is the branch taken.
     */
    @Override
    public final void onBeforeUi() {
        MainFragment mainFragment = getActiveFragment();
        if (mainFragment != null) {
            BaseApplication app = BaseApplication.instance;
            BaseApplication.AppHolder.getComponent();
            Lazy lazy = AppGlobals.mainHandler;
            View view = mainFragment.rootView;
            if (view == null) view = null;
            long delayMs = -1;
            // The root view is held weakly so the queued runnable does not keep a detached view
            // alive.
            WeakReference<View> wv = new WeakReference<>(view);
            ViewAttachedRefresh runnable = new ViewAttachedRefresh(wv, mainFragment);
            if (delayMs <= 0) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delayMs);
            }
        }
    }
}
