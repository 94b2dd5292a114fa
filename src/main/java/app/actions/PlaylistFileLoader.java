/*
 * Picking the file happens at construction: the constructor registers a one-shot result callback
 * with the activity's result registry and launches the content picker at once. A chosen uri is
 * copied in the background, and only after the copy ends without an exception is the entry named,
 * enabled, registered and the dialog refreshed. Any failure is logged.
 */
package app.actions;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.cast.PlaylistStore;
import app.channel.actions.NetworkHelper;
import app.core.AppGlobals;
import app.menu.Settings2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;

/**
 * Adds a playlist from a file on the device: the user picks the file, it is copied into the
 * app's files directory under fileName (where the local playlist source reads it), and the
 * entry is then stored, enabled and shown in the playlist dialog. Picking nothing adds nothing.
 */
public final class PlaylistFileLoader {
    public final Activity activity;
    public final SourceDialog holder;
    public final String fileName;
    public final PlaylistStore.Entry entry;

    @SuppressWarnings("unchecked")
    public PlaylistFileLoader(Activity activity, SourceDialog holder, String fileName, PlaylistStore.Entry entry) {
        this.activity = activity;
        this.holder = holder;
        this.fileName = fileName;
        this.entry = entry;
        // Only a ComponentActivity has a result registry; any other activity returns here with the
        // fields set and no picker shown.
        if (!(activity instanceof ComponentActivity)) {
            return;
        }
        // A one-element array lets the callback reach the launcher it was registered with, so it
        // can unregister after its single result.
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("playlist_file:" + fileName,
                new ActivityResultContracts.GetContent(), uri -> {
                    // Unregistering comes first, so the registration is released even when nothing
                    // was picked.
                    launcher[0].unregister();
                    if (uri != null) {
                        AppGlobals.runAsync(() -> {
                            copy(uri);
                            return Unit.INSTANCE;
                        });
                    }
                });
        launcher[0].launch("*/*");
    }

    private void copy(Uri uri) {
        try {
            File target = new File(this.activity.getFilesDir(), this.fileName);
            try (InputStream in = this.activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                // A null stream skips the rest, so no entry is registered.
                if (in == null) {
                    return;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // These steps run only after the whole copy has been written.
            AppGlobals.post(() -> {
                PlaylistStore.Entry entry = this.entry;
                entry.name = NetworkHelper.makeUniqueName(entry, null, null, 6);
                entry.title = entry.name;
                entry.enabled = true;
                PlaylistStore.INSTANCE.register(entry, Settings2.prefsWriter.current());
                this.holder.refresh();
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            // Any open, read or write failure ends here, so the entry is not registered.
            AppGlobals.logError(e, null);
        }
    }
}
