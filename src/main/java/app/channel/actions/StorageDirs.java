package app.channel.actions;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import studio.daldefen.ottnavigator.BaseApplication;

/** The storage roots the playlist and media scans start from. */
public final class StorageDirs {
    private StorageDirs() {
    }

    /**
     * The primary external storage, then the root of every other mounted volume (an app's own
     * folder such as /storage/XXXX/Android/data/pkg/files is cut back to /storage/XXXX). Each root
     * is listed once.
     */
    public static List<File> listStorageDirs() {
        ArrayList<File> dirs = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            dirs.add(primary);
        }
        Context context = BaseApplication.instance;
        if (context != null) {
            File[] appDirs = context.getExternalFilesDirs(null);
            if (appDirs != null) {
                for (File dir : appDirs) {
                    if (dir == null) {
                        continue;
                    }
                    String path = dir.getPath();
                    int cut = path.indexOf("/Android/data/");
                    File root = cut > 0 ? new File(path.substring(0, cut)) : dir;
                    boolean known = false;
                    for (File seen : dirs) {
                        if (seen.getPath().equals(root.getPath())) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        dirs.add(root);
                    }
                }
            }
        }
        return dirs;
    }
}
