/*
 * Shared base for the app's activities. It wraps the base context in the chosen locale, layers
 * font size, palette and font weight styles onto the theme in onCreate, and keeps the system bars
 * hidden in sticky immersive mode, reapplying that two seconds after the window regains focus.
 * Lifecycle callbacks fan out to pauseListeners, and onResume and onPause register and remove a
 * ForegroundListener with EpgEvents. Activity results go first to the debug-only backup export and
 * import, then to a one-shot callback keyed by request code, and otherwise to every handler in
 * resultHandlers.
 */
package app.activity;

import app.cast.Analytics;
import app.channel.actions.FeatureFlags;
import app.channel.actions.LocaleHelper;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.framerate.RefreshRateSwitcher;
import app.menu.AppFlags;
import app.menu.Settings2;
import app.menu.ThemeStyle;
import app.tasks.BackupCodec;
import app.tasks.BackupOptions;
import app.tasks.PlayerTask;
import app.tasks.SyncOptions;
import app.tasks.TaskRunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.io.ByteStreamsKt;

public abstract class BaseActivity extends FragmentActivity {
    public static final int FLAG_NONE = 0x0;
    public final ConcurrentSkipListSet<Integer> requestCodes = new ConcurrentSkipListSet<>();
    /**
     * Copy-on-write, so a listener can change the list while being notified without a
     * ConcurrentModificationException; the String in each pair is not read in this class.
     */
    public final CopyOnWriteArrayList<Pair<String, Function1<ActionEvent, Unit>>> pauseListeners =
            new CopyOnWriteArrayList<>();

    /**
     * One-shot callbacks by request code: onActivityResult removes an entry before running it, so
     * it never fires twice.
     */
    public final SparseArray<Function1<Intent, Unit>> activityResultCallbacks = new SparseArray<>();
    /**
     * Handlers that see every result not claimed by activityResultCallbacks, in list order; the
     * Integer in each pair is not read here.
     */
    public final ArrayList<Pair<Integer, Function3<Integer, Integer, Intent, Unit>>> resultHandlers = new ArrayList<>();

    // automatically bind/unbind to updated Epg handler
    public final Lazy listenerHolder = LazyKt.lazy(new TaskRunner(14, this));

    /**
     * Name sent with the resume and pause analytics events.
     */
    public abstract String getScreenName();

    public boolean isPlayerActivity() {
        return this instanceof PlayerActivity;
    }

    public void onBeforeUi() {
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale must be applied before super.attachBaseContext, because the activity's
        // resources come from the context passed there.
        final String lang = LocaleHelper.getLanguage2(base);
        base = LocaleHelper.applyLocale(base, lang, false);

        super.attachBaseContext(base);
    }

    /**
     * Maps the PaletteStyle setting to a base theme style, then overlays text and highlight
     * colours taken from ThemeStyle.colorEntries.
     */
    public static final class ThemeApplier {
        public static void applyPalette(Resources.Theme theme) {
            final Integer styleCode;
            final String paletteStyle = Settings2.PaletteStyle.getString(true);
            // a missing style is looked up by name like any other one
            switch (paletteStyle != null ? paletteStyle : "") {
                // Each of the four "rnd" names asks PrefsWriter.resolve for a style using its own
                // fixed first argument, rather than looking up a named style.
                case "rnds": styleCode = Settings2.PrefsWriter.resolve(-1, true).styleRes; break;
                case "rndg": styleCode = Settings2.PrefsWriter.resolve(0, true).styleRes; break;
                case "rndt": styleCode = Settings2.PrefsWriter.resolve(1, true).styleRes; break;
                case "rnd": styleCode = Settings2.PrefsWriter.resolve(Integer.MIN_VALUE, true).styleRes; break;
                default: {
                    ThemeStyle found = null;
                    for (Object item : (Iterable) ThemeStyle.allStyles.getValue()) {
                        if (Intrinsics.areEqual(((ThemeStyle) item).name, paletteStyle)) {
                            found = (ThemeStyle) item;
                            break;
                        }
                    }
                    // A name with no matching ThemeStyle, null included, leaves styleCode null so
                    // the default below is used.
                    styleCode = found != null ? found.code : null;
                    break;
                }
            }
            // Falls back to the second element of the defaultStyle pair.
            final int styleRes = styleCode != null ? styleCode : ((Number) ((Pair) ThemeStyle.defaultStyle.getValue()).getSecond()).intValue();
            theme.applyStyle(styleRes, true);

            final String paletteText = Settings2.PaletteText.getString(true);
            // The text and highlight overlays are applied after the base style with force=true, so
            // their attributes replace the base style's; an unset setting or an unknown key skips
            // that overlay.
            if (null != paletteText) {
                final ThemeStyle.Palette.ColorEntry textEntry = (ThemeStyle.Palette.ColorEntry) ((Map) ThemeStyle.colorEntries.getValue()).get(paletteText);
                if (null != textEntry) theme.applyStyle(textEntry.shade, true);
            }
            final String paletteHighlight = Settings2.PaletteHighlight.getString(true);
            if (null != paletteHighlight) {
                final ThemeStyle.Palette.ColorEntry highlightEntry = (ThemeStyle.Palette.ColorEntry) ((Map) ThemeStyle.colorEntries.getValue()).get(paletteHighlight);
                if (null != highlightEntry) theme.applyStyle(highlightEntry.tint, true);
            }
        }
    }

    public final void applyThemeStyle() {
        // Font weight styles are applied only on API 28 and later; older versions keep the theme's
        // weight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final Resources.Theme theme = this.getTheme();
            final Settings2 setting = Settings2.TextWeight;
            final int fontWeight = (int) setting.getLong(true);

            final int styleRes;
            switch (fontWeight) {
                case -1: styleRes = 2132017490; break;
                case 0: styleRes = 2132017491; break;
                case 1: styleRes = 2132017488; break;
                case 2: styleRes = 2132017489; break;
                // Any stored weight outside -1 to 2 falls back to the same style as 0.
                default: styleRes = 2132017491; break;
            }
            theme.applyStyle(styleRes, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // apply UI context
        final Resources.Theme theme = this.getTheme();
        final Settings2 fontSize = Settings2.FontStyle;
        // Order matters: font size first, then palette, then weight, since each applyStyle with
        // force=true overrides attributes set before it.
        theme.applyStyle(fontSize.getStyleRes(), true);

        ThemeApplier.applyPalette(theme);
        applyThemeStyle();

        applyUiVisibility(this.getWindow());

        // Only when isPlayerActivity is true is the screen kept on.
        if (isPlayerActivity()) this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        RefreshRateSwitcher.applyFixedMode(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Backup export (1012) and import (1013) run only in debug builds and only for
            // RESULT_OK; other results go straight to the callbacks below.
            if (AppFlags.debugBuild && resultCode == Activity.RESULT_OK) {
                if (requestCode == 1012) {
                    final String backupData = BackupCodec.backup(new BackupOptions(true, true, true, true, false, 48));
                    // A null backup shows an error message and returns before any callback runs.
                    if (null == backupData) {
                        UiUtils.showMessageSafely(this, BaseApplication.instance.getString(2131952343), null);
                        return;
                    }
                    final OutputStream output = this.getContentResolver().openOutputStream(data != null ? data.getData() : null);
                    if (null != output) {
                        try {
                            // On failure the stream is closed with the error attached and the
                            // error rethrown to the outer catch; on success it is closed after the
                            // write.
                            output.write(backupData.getBytes(Charsets.UTF_8));
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(output, error);
                            throw error;
                        }
                        CloseableKt.closeFinally(output, null);
                    }
                } else if (requestCode == 1013) {
                    final InputStream input = this.getContentResolver().openInputStream(data != null ? data.getData() : null);
                    if (null != input) {
                        try {
                            final String backupData = new String(ByteStreamsKt.readBytes(input), Charsets.UTF_8);
                            int count = BackupCodec.restore(backupData, new SyncOptions(true, true, true, false, 56), null);
                            // A restore count of 0 shows one message; any other count shows
                            // another.
                            if (count == 0) {
                                UiUtils.showMessageSafely(this, BaseApplication.instance.getString(2131952065), null);
                            } else {
                                UiUtils.showMessageSafely(this, BaseApplication.instance.getString(2131951991), null);
                            }
                        } catch (Throwable error) {
                            CloseableKt.closeFinally(input, error);
                            throw error;
                        }
                        CloseableKt.closeFinally(input, null);
                    }
                }
            }

            // A matching callback ends dispatch, so resultHandlers and super.onActivityResult are
            // skipped. It is removed even when the result is not RESULT_OK or data is null, and in
            // that case it is never invoked.
            final Function1<Intent, Unit> handler = this.activityResultCallbacks.get(requestCode);
            if (handler != null) {
                this.activityResultCallbacks.remove(requestCode);
                if (resultCode == Activity.RESULT_OK && data != null) handler.invoke(data);
                return;
            }
            // Reached only when no one-shot callback matched; every handler gets the raw codes and
            // possibly null data.
            for (Pair<Integer, Function3<Integer, Integer, Intent, Unit>> it : this.resultHandlers) {
                it.getSecond().invoke(requestCode, resultCode, data);
            }
        } catch (Exception error) {
            // Any exception is logged with the request code, for example "rc=1013", and super is
            // not called.
            AppGlobals.logError(error, "rc=" + requestCode);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void applyUiVisibility(Window window) {
        if (null == window) return;
        // When the phone navigation bar setting and flag four are both on, the navigation bar
        // stays visible and only the status bar is hidden; otherwise both are hidden.
        int uiOptions = Settings2.PhoneNavBar.getBoolean(true) && FeatureFlags.isFlagFour()
                ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN)
                : (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // hide navigation bar
            final long delay = (long) (2 * 1000L);
            // Runs on the main handler 2000 ms later; a finishing activity is skipped, and any
            // exception is logged rather than thrown.
            final Runnable runner = new Runnable() {
                @Override
                public final void run() {
                    final Activity act = BaseActivity.this;
                    try {
                        if (act.isFinishing()) return;
                        applyUiVisibility(act.getWindow());
                    } catch (Exception error) { AppGlobals.logError(error, null); }
                }
            };
            if (delay <= 0) ((Handler) AppGlobals.mainHandler.getValue()).post(runner);
            else ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runner, delay);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners get ActionEvent 1 here, 2 in onPause and 3 in onStop.
        for (final Pair<String, Function1<ActionEvent, Unit>> listener : this.pauseListeners) listener.getSecond().invoke(new ActionEvent(1));
        UiUtils.applyWindowPadding(this.getWindow());
        Analytics.trackActivity("resume_act", this.getScreenName());
        final View view = this.getWindow().getDecorView();
        // Touch mode is only set true here, never cleared.
        if (view != null && view.isInTouchMode()) UiUtils.touchModeActive = true;
        // Schedules a PlayerTask of kind 7 for every registered EPG listener, each bound to this
        // activity.
        for (EpgEvents.EpgListener it : EpgEvents.listeners) Dispatcher.scheduleDefault(new PlayerTask(it, 7, this));
        RefreshRateSwitcher.applyFixedMode(this);
        // Added on every resume and removed in onPause, so the listener only hears events while
        // this activity is in the foreground.
        EpgEvents.addListener((ForegroundListener) this.listenerHolder.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        for (final Pair<String, Function1<ActionEvent, Unit>> listener : this.pauseListeners) listener.getSecond().invoke(new ActionEvent(2));
        Analytics.trackActivity("pause_act", this.getScreenName());
        // The lazy holder returns the same instance that onResume added, so this removes exactly
        // that listener.
        EpgEvents.listeners.remove(this.listenerHolder.getValue());
    }

    @Override
    public void onStop() {
        super.onStop();
        for (final Pair<String, Function1<ActionEvent, Unit>> listener : this.pauseListeners) listener.getSecond().invoke(new ActionEvent(3));
    }

    /** Back handling past this screen's own steps: the system default, which leaves the screen. */
    public final BackNavigator getBackNavigator() {
        return new BackNavigator(this);
    }

    /** getBackNavigator under the short name the VOD screen calls. */
    public final BackNavigator a() {
        return getBackNavigator();
    }

    public static final class BackNavigator {
        public final BaseActivity activity;

        public BackNavigator(BaseActivity activity) {
            this.activity = activity;
        }

        /** Runs the back dispatcher; with no callback registered it finishes the activity. */
        public final void exit() {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }

        /** exit under the short name the VOD screen calls. */
        public final void b() {
            exit();
        }
    }
}
