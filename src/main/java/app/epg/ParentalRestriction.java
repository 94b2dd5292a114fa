package app.epg;

import android.app.Activity;

import app.core.AppGlobals;
import app.dialog.NumberPickerDialog;
import app.dialog.TextInputDialog;
import app.epg.model.DeferredCallback;
import app.menu.Settings2;
import app.tasks.CallbackRunnable;
import app.tasks.ConfigFactory;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the restriction code and the last unlock times for two kinds: kind 1 uses B, any other
 * kind uses A.
 */
public final class ParentalRestriction {
    public static long lastUnlockedTimeA = 0;
    public static long lastUnlockedTimeB = 0;
    public static boolean unlocked;
    /** unlocked and the two unlock times under the names other classes write; each write is copied over. */
    public static boolean unlockedOnStart;
    public static long unlockedAt = 0;
    public static long unlockedUntil = 0;
    public static long listUnlockTime = 0;
    public static long listUnlockCheckTime = 0;
    public static final ParentalRestriction INSTANCE = new ParentalRestriction();
    /** The same object under the name most callers use. */
    public static final ParentalRestriction instance = INSTANCE;
    public static Lazy codeSource;
    public static final Lazy defaultCode;

    static {
        codeSource = LazyKt.lazy(new ConfigFactory(28));
        currentCode = codeSource;
        defaultCode = LazyKt.lazy(new LazyValueFactory(2));
    }

    public static boolean bothLocked() {
        // True when no code is set, the session is already unlocked, or the restrict-on-start
        // setting is off.
        return !lockedA() || unlocked || !Settings2.RestrictOnStart.getBoolean(true);
    }

    public static boolean lockedA() {
        return !Settings2.ChannelRestrictCode.isDefault();
    }

    /**
     * A prompt is due only when a non-blank code differs from the default and the unlock window
     * has passed. Example: if toMillis gives 600000 and the last unlock is 1000000, this is true
     * once now+graceMillis exceeds 1600000.
     */
    public static boolean lapsed(int type) {
        String code = StringUtils.trimToNull((String) codeSource.getValue());
        boolean z = false;
        if (code != null && !Intrinsics.areEqual(codeSource.getValue(), (String) defaultCode.getValue())) {
            long lastUnlocked = type == 1 ? lastUnlockedTimeB : lastUnlockedTimeA;
            if (StringUtils.toMillis((int) Settings2.ChannelRestrictFor.getLong(true)) + lastUnlocked < System.currentTimeMillis() + AppGlobals.timeOffset) {
                z = true;
            }
        }
        return z;
    }

    /** True when a restriction code is set (the callers' name for lockedA). */
    public static boolean hasRestrictCode() {
        return lockedA();
    }

    /** The callers' name for lapsed(type). */
    public static boolean isRestrictExpired(int type) {
        return lapsed(type);
    }

    /** The callers' name for accept: asks for the code of this kind, then runs complete. */
    public static void showCodePrompt(Activity activity, int type, boolean remember, Function0 complete) {
        accept(activity, type, remember, complete);
    }

    /** Another caller's name for lapsed(type). */
    public static boolean isRequired(int type) {
        return lapsed(type);
    }

    /** Another caller's name for accept. */
    public static void requestUnlock(Activity activity, int type, boolean remember, Function0 complete) {
        accept(activity, type, remember, complete);
    }

    public static void accept(Activity activity, int type, boolean remember, Function0 complete) {
        // Both kinds read the same codeSource value.
        String code = type == 1 ? (String) codeSource.getValue() : (String) codeSource.getValue();
        new NumberPickerDialog(BaseApplication.instance.getString(R.string.channel_info),
                new PinCheck(type, complete, code, remember)).show2(activity);
    }

    public static void showCodePrompt(int type, Activity activity, Function0 complete) {
        TextInputDialog dialog = new TextInputDialog(4, BaseApplication.instance.getString(R.string.wrong_code), true);
        TextInputDialog.setPrevious(dialog, (CharSequence) codeSource.getValue(), null, 2);
        dialog.showDialog(activity, null, new PinEntryHandler(type, activity, complete));
    }

    /**
     * Kind 1 prompts only when lapsed, and remembers the unlock. Otherwise the callback runs at
     * once.
     */
    public final void ensureUnlocked(Activity activity, Function0 callback) {
        if (lapsed(1)) {
            accept(activity, 1, true, new DeferredCallback(callback, 2));
        } else {
            callback.invoke();
        }
    }

    public final void check(Activity activity, Function0<Unit> callback) {
        // Kind 2 prompts only when lapsed, RestrictSettings is on and shouldShowAd() holds. If any
        // of these fails, the callback runs directly.
        if (lapsed(2) && Settings2.RestrictSettings.getBoolean(true) && BaseApplication.instance.shouldShowAd()) {
            accept(activity, 2, true, new CallbackRunnable(callback, 3));
            return;
        }
        callback.invoke();
    }

    /** The settings lock (check) under the name its callers use. */
    public final void ensureSettingsUnlocked(Activity activity, Function0 callback) {
        check(activity, callback);
    }

    /**
     * Runs the callback and logs any exception instead of letting it reach the handler.
     */
    public static final class Runner implements Runnable {
        public final Function0 callback;

        public Runner(Function0 callback) {
            this.callback = callback;
        }

        @Override
        public final void run() {
            try {
                this.callback.invoke();
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        }
    }

    /** INSTANCE under the name the VOD tree uses. */
    public static final ParentalRestriction lenient = INSTANCE;

    /** codeSource as the remote-key labels read it; set wherever codeSource is set. */
    public static Lazy currentCode;

    /** bothLocked under the name the click handlers call: true when no start prompt is due. */
    public static boolean isStartLocked() {
        return bothLocked();
    }

    /** accept under the name the remote-key labels call. */
    public static void requestCode(Activity activity, int type, boolean remember, Function0 complete) {
        accept(activity, type, remember, complete);
    }

    /** showCodePrompt(type, activity, complete) under the name the code callers use. */
    public static void proceed(int type, Activity activity, Function0 complete) {
        showCodePrompt(type, activity, complete);
    }

    /** ensureUnlocked under the name the key handler calls. */
    public final void requestAccess(Activity activity, Function0 callback) {
        ensureUnlocked(activity, callback);
    }
}
