/*
 * Collects playlist candidates as Triples of display name, content Uri and File, with only one of
 * the last two set. It then dismisses the loading dialog and posts the list to PlaylistPicker
 * through AppGlobals.mainHandler. Kind 0, built by the (owner, listener) constructor, lists the
 * MediaStore Downloads collection. Kind 1, built by the (listener, owner) constructor, walks the
 * storage roots on disk. The picker receives results only through the posted Runnable, so
 * ShowDownloads or ShowFiles runs on that handler's thread whichever thread ran this task.
 */
package app.actions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.channel.actions.StorageDirs;
import app.dialog.LoadingDialog;
import kotlin.Lazy;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.core.AppGlobals;

public final class PlaylistScanTask implements Function0 {

    public final int kind;
    public final PlaylistPicker owner;
    public final LoadingDialog listener;

    public PlaylistScanTask(PlaylistPicker owner, LoadingDialog listener) {
        this.kind = 0;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        PlaylistPicker owner = this.owner;
        LoadingDialog dialog = this.listener;
        switch (kind) {
            case 0: {
                // Lists the files in the shared Downloads collection.
                ArrayList arrayList = new ArrayList<>();
                String[] projection = {"_id", "_display_name"};
                Cursor cursor = owner.activity.getContentResolver()
                        .query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, projection, "", new String[0], "");
                // A null cursor is treated as no rows, so an empty list is still posted and the
                // dialog is still dismissed.
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            long documentId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            Uri uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, documentId);
                            arrayList.add(new Triple(displayName, uri, null));
                        }
                        Unit done = Unit.INSTANCE;
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    CloseableKt.closeFinally(cursor, null);
                }
                dialog.dismiss();
                Lazy handler = AppGlobals.mainHandler;
                // The delay is -1, so the branch below always takes post rather than postDelayed.
                long delay = Integer.valueOf(-1).longValue();
                PlaylistPicker.ShowDownloads showDownloads = new PlaylistPicker.ShowDownloads(owner, arrayList);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(showDownloads);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showDownloads, delay);
                }
                return Unit.INSTANCE;
            }

            default: {
                // Walks the storage roots breadth-first, skipping hidden folders, and collects .m3u files.
                ArrayList arrayList2 = new ArrayList<>();
                List storageDirs = StorageDirs.listStorageDirs();
                // FIFO queue seeded with the storage roots; poll returns null once it is empty,
                // which is the only way out of the loop.
                LinkedList data = new LinkedList<>(storageDirs);
                ArrayList playlists = new ArrayList<>();
                // Keyed by path string, so a directory reached twice under the same path is listed
                // only once.
                Set visitedPaths = new LinkedHashSet<>();
                while (true) {
                    File directory = (File) data.poll();
                    if (directory == null) {
                        // Results keep discovery order, breadth-first by directory.
                        for (File playlist : (ArrayList<File>) playlists) {
                            arrayList2.add(new Triple(playlist.getName(), null, playlist));
                        }
                        dialog.dismiss();
                        Lazy handler = AppGlobals.mainHandler;
                        long delay = Integer.valueOf(-1).longValue();
                        PlaylistPicker.ShowFiles showFiles = new PlaylistPicker.ShowFiles(owner, arrayList2);
                        if (delay <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(showFiles);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showFiles, delay);
                        }
                        return Unit.INSTANCE;
                    }
                    if (!visitedPaths.contains(directory.getPath())) {
                        visitedPaths.add(directory.getPath());
                        try {
                            File[] files = directory.listFiles();
                            // listFiles returns null for unreadable paths or I/O errors; that case
                            // counts as an empty directory.
                            if (files == null) {
                                files = new File[0];
                            }
                            int length = files.length;
                            for (int i = 0; i < length; i++) {
                                File file = files[i];
                                if (file.isDirectory()) {
                                    // Only folders get the hidden-name filter; a file named
                                    // ".list.m3u" inside a visible folder is still collected.
                                    if (!StringsKt.startsWith(file.getName(), ".", false)) {
                                        data.addLast(file);
                                    }
                                } else if (file.isFile() && StringsKt.contains(file.getName(), ".m3u", true)) {
                                    playlists.add(file);
                                }
                            }
                        } catch (Exception e) {
                            AppGlobals.logError(e, null);
                        }
                    }
                }
            }
        }
    }

    public PlaylistScanTask(LoadingDialog listener, PlaylistPicker owner) {
        this.kind = 1;
        this.listener = listener;
        this.owner = owner;
    }
}
