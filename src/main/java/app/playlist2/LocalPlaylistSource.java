/*
 * Serves a playlist stored in the app's files directory through PlaylistSource's reading path by
 * giving out a file URI, and counts it as available only while that file exists with a usable
 * size.
 */
package app.playlist2;

import android.net.Uri;

import java.io.File;
import java.util.List;

import app.menu.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;

public final class LocalPlaylistSource extends PlaylistSource {

    /**
     * The file is named by provider.url itself, or "<id>.playlist" when the provider has no url.
     */
    public final File getFile() {
        File filesDir = BaseApplication.AppHolder.getInstance().getFilesDir();
        String url = provider.url;
        String name = url == null ? provider.id + ".playlist" : url;
        return new File(filesDir, name);
    }

    @Override
    public final Uri getUri() {
        return Uri.fromFile(getFile());
    }

    @Override
    public final boolean isAvailable() {
        File file = getFile();
        int size = (int) Settings2.MaxPlaylistSize.getLong(true);
        Integer maxSize = size;
        if (size <= 0) {
            maxSize = null;
        }
        // Missing, too small or too large files are not usable
        boolean noValidPlaylist = !file.exists() || file.length() <= 100L || maxSize != null && file.length() >= maxSize.intValue() * 1048576;
        return !noValidPlaylist;
    }

    public LocalPlaylistSource(Integer mTag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int $defaultMarker) {
        super(mTag, parentCategory, epgUrlsLimit, getUrl, $defaultMarker);
    }
}
