package app.images;

import android.net.Uri;

/** Images by index (the demonstration mode's samples). */
public interface UriSource {
    Uri get(int index);
}
