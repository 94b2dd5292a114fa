/*
 * Deferred work run as a Kotlin Function0, with kind choosing between two jobs. Kind 0 resolves a
 * VOD item's address and posts either a start-playback task or a no-address task to the main
 * thread handler. Any other kind applies a provider dialog's entered credentials: it re-registers
 * the dialog's store entry and copies each provider's login, password and settings into the
 * matching PlaylistStore entry. It then requests a channel refresh and brings Dispatcher.services
 * in line with every entry's enabled flag. Both jobs return Unit.
 */
package app.ui.actions;

import android.os.Handler;

import java.util.Iterator;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.core.AppGlobals;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.playlist3.VodItem;
import app.menu.Settings2;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.VodPlaybackController;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object arg;
    public final Object host;
    public final boolean flag;

    public DeferredAction(int kind, Object arg, Object host, boolean flag) {
        this.kind = kind;
        this.arg = arg;
        this.host = host;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    VodItem item = (VodItem) this.arg;
                    String url = MediaTree.resolveUrl(item);
                    VodPlaybackController controller = (VodPlaybackController) this.host;
                    // A null address posts NoUrlTask instead of starting playback. In kind 0, flag
                    // is only passed on to StartPlaybackTask.
                    if (url == null) {
                        // Post on the main thread; a non-positive delay means right away
                        long delay = -1L;
                        VodPlaybackController.NoUrlTask task = new VodPlaybackController.NoUrlTask(controller);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    } else {
                        // delay is fixed at -1 here as well, so the task is always posted without
                        // delay.
                        long delay = -1L;
                        VodPlaybackController.StartPlaybackTask task =
                                new VodPlaybackController.StartPlaybackTask(controller, item, url, this.flag);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    PlaylistStore.Entry entry = (PlaylistStore.Entry) this.arg;
                    ProviderDialog dialog = (ProviderDialog) this.host;
                    boolean flag = this.flag;
                    PlaylistStore store = PlaylistStore.INSTANCE;
                    // The dialog's own entry is unregistered and then registered again with the
                    // current preferences writer. The same pair of calls is used below when an
                    // entry is switched on.
                    store.unregister(entry);
                    store.register(entry, Settings2.prefsWriter.current());
                    // Copy the entered credentials into the matching store entries
                    Iterator iterator = dialog.providers.iterator();
                    while (iterator.hasNext()) {
                        Provider provider = (Provider) iterator.next();
                        Pair<String, String> pair = dialog.credentials.byProvider.get(provider.key);
                        // Providers with no entered credentials are skipped, and their entries are
                        // left untouched.
                        if (pair == null) {
                            continue;
                        }
                        PlaylistStore.Entry found = null;
                        // Linear search by id: the first entry whose id equals the provider key
                        // wins, and the comparison is null-safe.
                        for (PlaylistStore.Entry candidate : PlaylistStore.entries) {
                            if (Intrinsics.areEqual(candidate.id, provider.key)) {
                                found = candidate;
                                break;
                            }
                        }
                        // With no match, a new entry is built from the provider's key, its display
                        // name and the provider itself.
                        if (found == null) {
                            found = new PlaylistStore.Entry(provider.key, provider.getDisplayName(), provider);
                        }
                        found.settings = provider.settings;
                        // The provider's attributes go into the entry's own map, which settings names again.
                        for (app.core.CacheMap.CookieEntry<String, String> attr : provider.settings.<app.core.CacheMap.CookieEntry<String, String>>entries()) {
                            found.attributes.put(attr.key, attr.value);
                        }
                        // From here on, settings and attributes refer to the same map, so the
                        // entry no longer references the provider's own settings map.
                        found.settings = found.attributes;
                        // The login is the pair's first value and the password its second; either
                        // may be null.
                        String login = found.login = pair.getFirst();
                        String password = found.pass = pair.getSecond();
                        // Entries are only ever switched on here, never off. A disabled entry is
                        // enabled and re-registered when both login and password are non-null. An
                        // already enabled entry keeps its state even with null credentials.
                        if (!found.enabled && login != null && password != null) {
                            found.enabled = true;
                            PlaylistStore.INSTANCE.unregister(found);
                            PlaylistStore.INSTANCE.register(found, Settings2.prefsWriter.current());
                        }
                    }
                    // requestRefresh receives the inverse of flag. When it returns true the
                    // dialog's adapter is updated at once; otherwise ReloadTask is posted to the
                    // main thread.
                    if (ChannelRepository2.requestRefresh(Dispatcher.fetchTask, !flag, null, null, 2)) {
                        dialog.adapter.update();
                    } else {
                        long delay = -1L;
                        ProviderDialog.ReloadTask task = new ProviderDialog.ReloadTask(dialog);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                        }
                    }
                    // Every entry in the store, not only those touched above, is enabled or
                    // disabled in Dispatcher.services to match its own flag.
                    for (PlaylistStore.Entry item : PlaylistStore.entries) {
                        if (item.enabled) {
                            Dispatcher.services.enable(item);
                            continue;
                        }
                        Dispatcher.services.disable(item);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
