/*
 * Looks for a built-in default playlist and hands the outcome to the main thread. invoke fetches
 * the endpoint address and builds an enabled PlaylistStore entry only when the response starts
 * with the M3U tag; otherwise the entry stays null. Either way, a DialogShowTask carrying the
 * entry, the owner dialog, the activity and the message is posted to the main handler.
 */
package app.actions;

import android.app.Activity;
import android.os.Handler;

import app.cast.PlaylistStore;
import app.channel.actions.Endpoints;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.http.WebFetcher;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.AppState;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

public final class PlaylistLookup
implements
    Function0 {

    public final Activity activity;
    public final SourceDialog owner;
    public final String text;

    public PlaylistLookup(Activity activity, SourceDialog sourceDialog, String message) {
        this.activity = activity;
        this.owner = sourceDialog;
        this.text = message;
    }

    @Override
    public final Object invoke() {
        PlaylistStore store = PlaylistStore.INSTANCE;
        PlaylistStore.Entry entry;

        lookup: {
            // When either AppState flag is set, no fetch is made and the entry is null.
            if (!AppState.enabled && !AppState.restrictedMode) {
                // Offer the built-in playlist only if its address actually serves an M3U file.
                for (Map.Entry mapEntry : Collections.singletonMap(Endpoints.epgPath.getValue(), "#EXTM3U").entrySet()) {
                    // The singleton map yields exactly one address and tag pair, so the loop body
                    // runs once.
                    String key = (String) mapEntry.getKey();
                    String requiredTag = (String) mapEntry.getValue();

                    try {
                        String content = WebFetcher.fetchString(key, null, null, null, 30);
                        // The prefix check is case-sensitive. A null body, a mismatch or any
                        // exception from the fetch falls through to the null entry.
                        if (content == null || !StringsKt.startsWith(content, requiredTag, false)) {
                            continue;
                        }
                        entry = new PlaylistStore.Entry("_playlist", (String) Endpoints.playlistLabel.getValue(), PlaylistStore.findProvider(store, "_playlist"));
                        entry.url = key;
                        entry.enabled = true;
                        // Leaving the labelled block skips the assignment of null below.
                        break lookup;
                    } catch (Exception ignored) {
                    }
                }
            }
            entry = null;
        }

        // The delay works out to -1, which is not positive, so the task is posted at once.
        long delay = Integer.valueOf(-1).longValue();
        Activity activity = this.activity;
        WeakReference activityRef = activity != null ? new WeakReference<>(activity) : null;
        DialogShowTask task = new DialogShowTask(activityRef, entry, this.owner, activity, this.text);
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
        }

        return Unit.INSTANCE;
    }
}
