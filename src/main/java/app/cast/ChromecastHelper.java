/*
 * Gates and starts casting through one shared CastPlayer. initCast builds that player on the main
 * handler and marks the module ready. attachCastButton wires a route button to the Cast framework.
 * castVod and castChannel run the same checks and then schedule a background task that loads the
 * media. The ready flag, the player and the two weak host references are static state shared with
 * CastListener, which resends the held channel or VOD when a session appears.
 */
package app.cast;

import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.epg.Dispatcher;
import app.framerate.PlaybackSession;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.tasks.BackgroundTask;
import app.tasks.PlayerTask;
import app.ui.cast.CastStateCallback;
import app.core.AppGlobals;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.CastProxy;
import studio.daldefen.ottnavigator.VodPlaybackController.VodInfo;

public final class ChromecastHelper {
    /**
     * Set true once CastContext.getSharedInstance succeeds, before the player is built, which is
     * why the cast methods also test castContext for null.
     */
    public static boolean ready = false;
    public static com.google.android.exoplayer2.ext.cast.CastPlayer castContext;
    /**
     * Weak, so holding the last cast target does not keep its screen alive; readers must handle a
     * cleared reference.
     */
    public static WeakReference<VodInfo> weakVodHost;
    public static WeakReference<PlaybackSession> weakChannelHost;

    public static void initCast(final Context context) {
        // Returns early if the module setting is off, if initialization already succeeded, or if
        // the device is flagged as unsupported.
        if (!Settings2.ModuleChromecast.getBoolean(true))
            return;
        if (ready)
            return;
        if (FeatureFlags.isCastUnsupported())
            return;
        // Fixed at -1, so the branch below always posts at once rather than delayed.
        long delay = -1L;
        Runnable init = new Runnable() {
            @Override
            public void run() {
                com.google.android.gms.cast.framework.CastContext castContext;
                try {
                    // On any exception here ready stays false, so a later initCast call tries
                    // again.
                    castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(context);
                } catch (Exception e) {
                    return;
                }
                try {
                    ready = true;
                    com.google.android.exoplayer2.ext.cast.CastPlayer v = new com.google.android.exoplayer2.ext.cast.CastPlayer(castContext);
                    v.setSessionAvailabilityListener(new CastListener());
                    ChromecastHelper.castContext = v;
                } catch (Exception e) { AppGlobals.logError(e, null); }
            }
        };
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(init);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(init, delay);
        }
    }

    public static void attachCastButton(final Activity activity, final CastProxy proxy) {
        // Hides the button, when a proxy exists, if there is no button view or casting is not
        // ready or is disabled.
        if (proxy == null || proxy.getButton() == null || !(ready && Settings2.ModuleChromecast.getBoolean(true))) {
            if (proxy != null)
                proxy.setVisibility(View.GONE);
            return;
        }
        try {
            com.google.android.gms.cast.framework.CastContext castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(activity);
            castContext.addCastStateListener(new CastStateCallback(1, proxy));
            int castState = castContext.getCastState();
            // State 1 is CastState.NO_DEVICES_AVAILABLE, so the button is shown only when some
            // device state other than none applies.
            if (castState == 1) {
                proxy.setVisibility(View.GONE);
            } else {
                proxy.setVisibility(View.VISIBLE);
            }
            com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(activity, proxy.getButton());
        } catch (Exception e) { AppGlobals.logError(e, null); }
    }

    /** attachCastButton under the name the VOD player uses. */
    public static void attach(Activity activity, CastProxy proxy) {
        attachCastButton(activity, proxy);
    }

    /** castVod under the name the VOD player uses when the item changes. */
    public static boolean updateMedia(VodItem item, String uri, boolean silent) {
        return castVod(item, uri, silent);
    }

    /**
     * Returns true only when a load was scheduled. False means casting is not ready or disabled,
     * there is no player, there is no session, or the build is the free version.
     */
    public static boolean castVod(VodItem item, String uri, boolean silent) {
        if (!(ready && Settings2.ModuleChromecast.getBoolean(true)))
            return false;
        com.google.android.exoplayer2.ext.cast.CastPlayer castContext = ChromecastHelper.castContext;
        if (castContext == null)
            return false;
        if (!castContext.isCastSessionAvailable())
            return false;
        // block for free app
        {
            BaseApplication app = BaseApplication.instance;
            // Free builds are always refused; silent only suppresses the notice.
            if (!app.isFullVersion()) {
                if (!silent) {
                    Context context = BaseApplication.instance;
                    String message = context.getString(2131952064);
                    UiUtils.showMessageSafely(null, message, null);
                }
                return false;
            }
        }
        // Loading runs off the caller's thread, and the task gets the player captured above rather
        // than rereading the static field.
        Dispatcher.scheduleDefault(new BackgroundTask(uri, item, castContext, 1));
        return true;
    }

    /** A live session changed source: castChannel under the name the playback task calls. */
    public static boolean castVod(PlaybackSession session, boolean silent) {
        // Java picks this overload by argument type, so a PlaybackSession goes to the channel path
        // despite the name.
        return castChannel(session, silent);
    }

    public static boolean castChannel(PlaybackSession session, boolean silent) {
        if (!(ready && Settings2.ModuleChromecast.getBoolean(true)))
            return false;
        com.google.android.exoplayer2.ext.cast.CastPlayer castContext = ChromecastHelper.castContext;
        if (castContext == null)
            return false;
        if (!castContext.isCastSessionAvailable())
            return false;
        // block for free app
        {
            BaseApplication app = BaseApplication.instance;
            if (!app.isFullVersion()) {
                if (!silent) {
                    Context context = BaseApplication.instance;
                    String message = context.getString(2131952064);
                    UiUtils.showMessageSafely(null, message, null);
                }
                return false;
            }
        }
        // Same gates as castVod, but a PlayerTask receives the session, so the channel's URL is
        // resolved inside that task.
        Dispatcher.scheduleDefault(new PlayerTask(session, 3, castContext));
        return true;
    }
}
