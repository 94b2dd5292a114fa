/*
 * Hands a stream address to an external video player chosen from a lazily built list of entries,
 * each pairing a label and a package with a launcher. launch first honours an explicit chooser
 * request. Otherwise it follows the ExternalPlayer setting, either copying the address to the
 * clipboard or trying the entries whose label matches, and finally falls back to the last entry.
 * Each launcher is an IntentPlayer whose tryLaunch builds a VIEW intent for the address, lets a
 * subclass add player-specific extras and starts it. The handler classes forward to one of these
 * launchers.
 */
package app.cast;

import app.tasks.ConfigFactory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import app.channel.actions.UiUtils;

import app.menu.Settings2;

import app.upnp.StringUtils;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerLauncher {
    // Lazily built list of the known external players.
    public static final Lazy launchers = LazyKt.lazy(new ConfigFactory(10));

    /**
     * Returns true only when a player activity was started. i selects the analytics mode (0 live,
     * 1 archive, anything else video) and is read only on the matched-setting path.
     */
    public static boolean launch(PlayerLauncher.PlayRequest request, int i) {
        // Nothing is launched without an address; setUri leaves uri null for a blank or null
        // string.
        if (request.uri == null) {
            return false;
        }
        Lazy lazy = launchers;
        // A chooser request ignores the setting and needs an entry labelled "chooser". If there is
        // none, the loop ends and NoSuchElementException is thrown.
        if (request.chooser) {
            for (PlayerLauncher.PlayerEntry playerEntry : (Iterable<PlayerLauncher.PlayerEntry>) lazy.getValue()) {
                if (Intrinsics.areEqual(playerEntry.label, "chooser")) {
                    return playerEntry.launcher.tryLaunch(playerEntry, request);
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        String selectedPlayer = Settings2.ExternalPlayer.getString(true);
        // Clipboard mode never starts a player, so it returns false every time, even after a copy.
        // The raw-URI clip is labelled with the title, or with "stream" when there is no title.
        if (Intrinsics.areEqual(selectedPlayer, "clip")) {
            // While AppState.isEnabled is set, the clipboard is left untouched.
            if (AppState.isEnabled) {
                return false;
            }
            Activity activity = request.activity;
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
            if (clipboardManager != null) {
                String str3 = request.title;
                if (str3 == null) {
                    str3 = "stream";
                }
                clipboardManager.setPrimaryClip(ClipData.newRawUri(str3, request.uri));
                UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131951958), null);
            }
            return false;
        }
        // Tries every entry with the selected label. A failed launch does not stop the loop, and
        // analytics are recorded only for the launch that succeeds.
        if (selectedPlayer != null) {
            for (PlayerLauncher.PlayerEntry playerEntry2 : (List<PlayerLauncher.PlayerEntry>) lazy.getValue()) {
                if (selectedPlayer.equals(playerEntry2.label) && playerEntry2.launcher.tryLaunch(playerEntry2, request)) {
                    String mode;
                    if (i != 0) {
                        if (i != 1) {
                            mode = "video";
                        } else {
                            mode = "archive";
                        }
                    } else {
                        mode = "live";
                    }
                    Analytics.track("video_file_start", "player", playerEntry2.label, "installed", "yes", "mode", mode);
                    Analytics.track("use_core_feature", "feature", "play_".concat(mode));
                    return true;
                }
            }
        }
        // Fallback when no player setting is stored, no label matched, or every matching launch
        // failed: the last entry in the list. CollectionsKt.last throws on an empty list.
        PlayerLauncher.PlayerEntry playerEntry3 = (PlayerLauncher.PlayerEntry) CollectionsKt.last((List) lazy.getValue());
        return playerEntry3.launcher.tryLaunch(playerEntry3, request);
    }

    /**
     * Passes the title as the "forcename" extra; without a title the intent gets no extras.
     */
    public static final class ForceNamePlayer extends PlayerLauncher.IntentPlayer {
        @Override
        public final void addExtras(PlayerLauncher.PlayRequest request, Intent intent) {
            String str = request.title;
            if (str != null) {
                intent.putExtra("forcename", str);
            }
        }
    }

    public static class IntentPlayer {
        /**
         * Starts the intent for a result under request code 1004. On SecurityException with an
         * explicit component set, it clears the component and tries once more; a second failure,
         * now without a component, returns false. Other exceptions are not caught here and reach
         * tryLaunch.
         */
        public static boolean startActivityOrRetry(PlayerLauncher.PlayRequest request, Intent intent) {
            try {
                request.activity.startActivityForResult(intent, 1004);
                return true;
            } catch (SecurityException e) {
                // retry without the explicit component
            }
            if (intent.getComponent() != null) {
                intent.setComponent(null);
                return startActivityOrRetry(request, intent);
            }
            return false;
        }
        public Intent buildIntent(PlayerLauncher.PlayerEntry playerEntry) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String str = playerEntry.packageName;
            // A blank or null package leaves the intent implicit, so any app that handles video
            // may answer it.
            if (StringUtils.trimToNull(str) != null) {
                intent.setPackage(str);
            }
            return intent;
        }

        public void addExtras(PlayerLauncher.PlayRequest request, Intent intent) {
        }

        public boolean tryLaunch(PlayerLauncher.PlayerEntry playerEntry, PlayerLauncher.PlayRequest request) {
            try {
                Intent intent = buildIntent(playerEntry);
                // setDataAndTypeAndNormalize normalizes the scheme and MIME type to lower case
                // before setting them.
                intent.setDataAndTypeAndNormalize(request.uri, "video/*");
                addExtras(request, intent);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the player read the address
                // when it is a content URI.
                intent.addFlags(1);
                return startActivityOrRetry(request, intent);
            } catch (ActivityNotFoundException unused) {
                UiUtils.showMessageSafely(request.activity, BaseApplication.instance.getString(2131952342), null);
                return false;
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                return false;
            }
        }
    }

    /**
     * Ignores the entry and always wraps a plain VIEW intent in the system chooser. It uses
     * startActivity, not startActivityForResult, so no result comes back; any failure is logged
     * and returns false.
     */
    public static final class ChooserPlayer extends PlayerLauncher.IntentPlayer {
        @Override
        public final boolean tryLaunch(PlayerLauncher.PlayerEntry playerEntry, PlayerLauncher.PlayRequest request) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndTypeAndNormalize(request.uri, "video/*");
                intent.addFlags(1);
                request.activity.startActivity(Intent.createChooser(intent, null));
                return true;
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                return false;
            }
        }
    }

    /**
     * Builds the same plain VIEW intent as the chooser launcher but starts it directly, so Android
     * resolves the handler itself, which may mean asking the user to pick one.
     */
    public static final class DirectPlayer extends PlayerLauncher.IntentPlayer {
        @Override
        public final boolean tryLaunch(PlayerLauncher.PlayerEntry playerEntry, PlayerLauncher.PlayRequest request) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndTypeAndNormalize(request.uri, "video/*");
                intent.addFlags(1);
                request.activity.startActivity(intent);
                return true;
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                return false;
            }
        }
    }

    /**
     * label is what the ExternalPlayer setting and the "chooser" lookup compare against. A blank
     * packageName leaves the base intent unrestricted.
     */
    public static final class PlayerEntry {
        public final String label;
        public final String packageName;
        public final PlayerLauncher.IntentPlayer launcher;

        public PlayerEntry(String str, String str2, PlayerLauncher.IntentPlayer intentPlayer) {
            this.label = str;
            this.packageName = str2;
            this.launcher = intentPlayer;
        }
    }

    /**
     * chooser is fixed at construction, while title and uri are set afterwards. uri has to be set
     * through setUri before launch, or launch returns false.
     */
    public static final class PlayRequest {
        public final Activity activity;
        public final boolean chooser;
        public String title;
        public Uri uri;

        public PlayRequest(Activity activity, boolean z) {
            this.activity = activity;
            this.chooser = z;
        }

        public final void setUri(String str) {
            // The input is trimmed first. A blank result keeps the previous uri, so an earlier
            // address is not cleared.
            String str2 = StringUtils.trimToNull(str);
            if (str2 != null) {
                Lazy lazyHolder = AppGlobals.mainHandler;
                this.uri = Uri.parse(str2);
            }
        }
    }

    /**
     * Asks the player to return a result and sets orientation extra 6, plus the title when there
     * is one.
     */
    public static final class ResultPlayer extends PlayerLauncher.IntentPlayer {
        @Override
        public final void addExtras(PlayerLauncher.PlayRequest request, Intent intent) {
            String str = request.title;
            if (str != null) {
                intent.putExtra("title", str);
            }
            intent.putExtra("return_result", true);
            intent.putExtra("orientation", 6);
        }
    }

    /**
     * Keeps the base package restriction and adds an explicit component inside that package. If
     * starting it raises SecurityException, startActivityOrRetry drops the component and retries
     * with only the package.
     */
    public static final class VlcPlayer extends PlayerLauncher.IntentPlayer {
        @Override
        public final Intent buildIntent(PlayerLauncher.PlayerEntry playerEntry) {
            Intent buildIntent = super.buildIntent(playerEntry);
            buildIntent.setComponent(new ComponentName(playerEntry.packageName, "org.videolan.vlc.gui.video.VideoPlayerActivity"));
            return buildIntent;
        }

        @Override
        public final void addExtras(PlayerLauncher.PlayRequest request, Intent intent) {
            String str = request.title;
            if (str != null) {
                intent.putExtra("title", str);
            }
        }
    }

    /**
     * A player entry's launcher under the names the player list (AppStartup kind 10) builds them
     * by; each hands the launch to the player class that does that app's intent.
     */
    public static class DelegatingPlayer extends PlayerLauncher.IntentPlayer {
        /**
         * target does the real work. Because tryLaunch forwards too, the target's own buildIntent
         * and addExtras are the ones that run during a launch.
         */
        public final PlayerLauncher.IntentPlayer target;

        public DelegatingPlayer(PlayerLauncher.IntentPlayer target) {
            this.target = target;
        }

        @Override
        public Intent buildIntent(PlayerLauncher.PlayerEntry playerEntry) {
            return this.target.buildIntent(playerEntry);
        }

        @Override
        public void addExtras(PlayerLauncher.PlayRequest request, Intent intent) {
            this.target.addExtras(request, intent);
        }

        @Override
        public boolean tryLaunch(PlayerLauncher.PlayerEntry playerEntry, PlayerLauncher.PlayRequest request) {
            return this.target.tryLaunch(playerEntry, request);
        }
    }

    /** MX Player (free and pro): asks for a result, with the title (ResultPlayer). */
    public static final class MxHandler extends DelegatingPlayer {
        public MxHandler() {
            super(new ResultPlayer());
        }
    }

    /** VLC: its video activity, with the title (VlcPlayer). */
    public static final class VlcHandler extends DelegatingPlayer {
        public VlcHandler() {
            super(new VlcPlayer());
        }
    }

    /** Vimu: the title as "forcename" (ForceNamePlayer). */
    public static final class VimuHandler extends DelegatingPlayer {
        public VimuHandler() {
            super(new ForceNamePlayer());
        }
    }

    /** The "video.player.videoplayer" app: a VIEW intent limited to its package, no extras. */
    public static final class VpafHandler extends DelegatingPlayer {
        public VpafHandler() {
            super(new PlayerLauncher.IntentPlayer());
        }
    }

    /** Always the system chooser (ChooserPlayer). */
    public static final class ChooserHandler extends DelegatingPlayer {
        public ChooserHandler() {
            super(new ChooserPlayer());
        }
    }

    /** Any app that handles the stream: a plain VIEW intent (DirectPlayer). */
    public static final class AutoHandler extends DelegatingPlayer {
        public AutoHandler() {
            super(new DirectPlayer());
        }
    }
}
