package app.schedule;

import android.content.SharedPreferences;

import app.cast.PlaylistStore;

import java.util.ArrayList;

/**
 * The playlist store (PlaylistStore) under the name the restore of a backup's playlists part
 * (SettingsTask kind 0) calls it by; that part is the store's own text (PlaylistStore.export).
 */
public final class Scheduler {
    public static final Scheduler INSTANCE = new Scheduler();

    private Scheduler() {
    }

    /** The playlists of an exported text. */
    public static ArrayList<PlaylistStore.Entry> parse(String text) {
        return PlaylistStore.parseEntries(text);
    }

    /** Saves the exported text as the stored playlists. */
    public static void importAll(String text, SharedPreferences preferences) {
        PlaylistStore.storeEncrypted(text, preferences);
    }

    /** Reads the stored playlists into the store. */
    public void load(SharedPreferences preferences) {
        PlaylistStore.INSTANCE.load(preferences);
    }

    /** Readies a restored playlist before it is saved, as a new playlist is readied. */
    public void add(PlaylistStore.Entry entry) {
        PlaylistStore.INSTANCE.prepareEntry(entry);
    }

    /** Stores a restored playlist. */
    public void save(PlaylistStore.Entry entry, SharedPreferences preferences) {
        PlaylistStore.INSTANCE.saveEntry(entry, preferences);
    }
}
