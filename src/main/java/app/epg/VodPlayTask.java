/*
 * Starts playback of a VOD item when run. The VodPlayer setting and two constructor flags choose
 * between the app's own VodPlayActivity and an external player reached through PlayerLauncher. The
 * internal path records the item on the owning MediaTree and passes the title, description, URL,
 * stream headers and episode numbering as Intent extras. After either path, a successful launch is
 * added to the MediaTree history and the optional completion callback runs; exceptions are logged
 * rather than thrown.
 */
package app.epg;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import app.cast.PlayerLauncher;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.menu.Settings2;
import app.playlist3.VodItem;

import studio.daldefen.ottnavigator.VodPlayActivity;

public final class VodPlayTask implements Runnable {
    public final Activity activity;
    public final boolean allowChooser;
    public final VodItem item;
    public final Function0 onDone;
    public final boolean preferInternal;
    public final MediaTree owner;
    public final String url;

    /**
     * vodItem must be non-null, since run reads vodItem.info on every path; callback may be null.
     */
    public VodPlayTask(boolean preferInternal, MediaTree mediaTree, VodItem vodItem, Activity activity, String url, boolean allowChooser, Function0 callback) {
        this.preferInternal = preferInternal;
        this.owner = mediaTree;
        this.item = vodItem;
        this.activity = activity;
        this.url = url;
        this.allowChooser = allowChooser;
        this.onDone = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean launch;
        try {
            String playerMode = Settings2.VodPlayer.getString(true);
            boolean skipInternal = this.preferInternal;
            MediaTree mediaTree = this.owner;
            String str = this.url;
            Activity activity = this.activity;
            VodItem vodItem = this.item;
            launch = true;
            // The internal player is used only when preferInternal is false and the setting equals
            // "internal"; preferInternal true with setting "internal" still goes to
            // PlayerLauncher.
            if (skipInternal || !Intrinsics.areEqual(playerMode, "internal")) {
                if (Intrinsics.areEqual(playerMode, "chooser")) {
                    Lazy lazy = PlayerLauncher.launchers;
                    PlayerLauncher.PlayRequest playRequest = new PlayerLauncher.PlayRequest(activity, true);
                    playRequest.setUri(str);
                    playRequest.title = vodItem.info.getDisplayTitle();
                    launch = PlayerLauncher.launch(playRequest, 2);
                } else if (Intrinsics.areEqual(playerMode, "external") || !this.allowChooser) {
                    Lazy lazy2 = PlayerLauncher.launchers;
                    boolean chooser = this.allowChooser;
                    PlayerLauncher.PlayRequest playRequest2 = new PlayerLauncher.PlayRequest(activity, chooser);
                    playRequest2.setUri(str);
                    playRequest2.title = vodItem.info.getDisplayTitle();
                    launch = PlayerLauncher.launch(playRequest2, 2);
                } else {
                    Lazy lazy3 = PlayerLauncher.launchers;
                    PlayerLauncher.PlayRequest playRequest3 = new PlayerLauncher.PlayRequest(activity, true);
                    playRequest3.setUri(str);
                    playRequest3.title = vodItem.info.getDisplayTitle();
                    launch = PlayerLauncher.launch(playRequest3, 2);
                }
            } else {
                // Both fields share one WeakReference to the item, which does not by itself keep
                // the item reachable.
                mediaTree.selectedRef = new WeakReference<>(vodItem);
                mediaTree.itemRef = mediaTree.selectedRef;
                Intent intent = new Intent(activity, VodPlayActivity.class);
                intent.putExtra("vod_title", vodItem.info.getDisplayTitle());
                intent.putExtra("vod_desc", vodItem.info.getDescription());
                intent.putExtra("vod_url", str);
                // User agent and referer come from the playlist entry found for the item; with no
                // entry, both extras are put as null.
                StreamSource findEntryForChannel = PlaylistStore.findEntryForChannel(vodItem);
                intent.putExtra("vod_ua", findEntryForChannel != null ? findEntryForChannel.getUserAgent(null) : null);
                StreamSource findEntryForChannel2 = PlaylistStore.findEntryForChannel(vodItem);
                intent.putExtra("vod_ref", findEntryForChannel2 != null ? findEntryForChannel2.getReferer(null) : null);
                intent.putExtra("vod_name", vodItem.info.title);
                intent.putExtra("vod_season", vodItem.info.seasonNumber);
                intent.putExtra("vod_ep", vodItem.info.episodeNumber);
                intent.putExtra("vod_part", vodItem.info.partNumber);
                intent.putExtra("vod_ep_name", vodItem.info.episodeTitle);
                activity.startActivity(intent);
            }
            // launch stays true on the internal path and otherwise holds the result of
            // PlayerLauncher.launch. onDone runs even when launch is false, but an exception from
            // addHistoryEntry skips it.
            try {
                if (launch) {
                    mediaTree.addHistoryEntry(vodItem);
                }
                Function0 callback = this.onDone;
                if (callback == null) {
                    return;
                }
                callback.invoke();
            } catch (Exception e) {
                AppGlobals.logError(e, null);
            }
        } catch (Exception e) {
            // An exception before the history step, for example from PlayerLauncher or
            // startActivity, skips both the history entry and onDone.
            AppGlobals.logError(e, null);
        }
    }
}
