package actions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.playlist2.PlaylistFormats;

/**
 * The extensions, with their leading dot (".mkv"), of the video files that make a folder a media
 * folder in the local file scan: PlaylistFormats.videoExtensions.
 */
public final class MediaExtensions {
    public static final Set<String> extensions;

    static {
        HashSet<String> set = new HashSet<>();
        for (String extension : PlaylistFormats.videoExtensions) {
            set.add("." + extension);
        }
        extensions = Collections.unmodifiableSet(set);
    }

    private MediaExtensions() {
    }
}
