/*
 * Deletes a non-default profile when profiles are enabled, then reopens the profile list with the
 * stored completion callback. Deletion moves the current profile away from the deleted one, saves
 * the remaining profiles under CacheRequest.Profiles, and clears per-profile data keyed by the
 * profile's id: cache entries for filtered CacheRequest values and pages of filtered flags.
 */
package app.epg;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.CacheMap;
import app.dialog.ActionHandler;
import app.dialog.ItemFactory2;
import app.profile.PlaybackEvent;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.storage.Flag;
import app.storage.ProfilePayload;
import compat.IterableSequence;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

public final class DeleteProfileAction implements Function0 {
    public final PlaybackEvent profile;
    public final Activity activity;
    public final Function0<Unit> onDone;

    public DeleteProfileAction(Activity activity, Function0 callback, PlaybackEvent playbackEvent) {
        this.profile = playbackEvent;
        this.activity = activity;
        this.onDone = callback;
    }

    @Override
    public final Object invoke() {
        if (ProfileManager.isEnabled) {
            PlaybackEvent playbackEvent = profile;
            // Default profiles are never removed; for them, as when profiles are disabled, only
            // the list is shown.
            if (!playbackEvent.isDefault) {
                if (Intrinsics.areEqual(ProfileManager.currentProfile, playbackEvent)) {
                    // switch to the first default profile, or a fresh one
                    Iterator<PlaybackEvent> it = ProfileManager.profiles.iterator();
                    Object candidate;
                    do {
                        if (!it.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = it.next();
                    } while (!((PlaybackEvent) candidate).isDefault);
                    PlaybackEvent playbackEvent2 = (PlaybackEvent) candidate;
                    // The new current profile is chosen before removal and must be default, so the
                    // deleted profile can never be picked.
                    ProfileManager.currentProfile = playbackEvent2 == null ? new PlaybackEvent(0, 24, "default", true) : playbackEvent2;
                }
                ProfileManager.profiles.remove(playbackEvent);
                // The remaining profiles are copied into a list and stored so the deletion
                // persists across restarts of the cache.
                DbCache.storeRecord(CacheRequest.Profiles, new CacheRecord(null, null, new ProfilePayload(CollectionsKt.toList(ProfileManager.profiles)), 7), null);
                // Per-profile entries are keyed by the profile id as a decimal string.
                String string = String.valueOf(playbackEvent.id);
                EnumEntries entries = CacheRequest.entries;
                // Every CacheRequest passing the ItemFactory2 filter loses its entry for this id.
                Sequence filtered = SequencesKt.filter(new IterableSequence(2, entries), new ItemFactory2(15));
                Iterator requestIterator = filtered.iterator();
                while (true) {
                    boolean hasNext = requestIterator.hasNext();
                    Context context = DbCache.appContext;
                    if (!hasNext) {
                        break;
                    }
                    DbCache.remove((CacheRequest) requestIterator.next(), string);
                }
                CacheMap<String, Flag> registry = Flag.registry;
                // Each flag passing the ActionHandler filter gets putPage with a null page for
                // this id.
                Iterator it2 = Flag.FlagRegistry.listFiltered(new ActionHandler(26)).iterator();
                while (it2.hasNext()) {
                    DbCache.putPage((Flag) it2.next(), null, string);
                }
            }
        }
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        // Runs whether or not anything was deleted.
        ProfileManager.showProfileList(activity, onDone);
        return Unit.INSTANCE;
    }
}
