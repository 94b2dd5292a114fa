package app.playlist2;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Playlist source whose link is the entry's URL with the provider's options added as query
 * parameters (name to value). ProviderFactory starts options as an empty map.
 */
public final class OptionProvider extends PlaylistSource {
    public Map<String, String> options;

    public OptionProvider(Integer tag, List parentCategory, Integer epgUrlsLimit, Function0 getUrl, int defaults) {
        super(tag, parentCategory, epgUrlsLimit, getUrl, defaults);
    }

    @Override
    public final Uri getUri() {
        Uri uri = super.getUri();
        Map<String, String> options = this.options;
        if (uri == null || options == null || options.isEmpty()) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> option : options.entrySet()) {
            builder.appendQueryParameter(option.getKey(), option.getValue());
        }
        return builder.build();
    }
}
