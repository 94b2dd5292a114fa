package app.storage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The EPG cache's folder on the device: one subfolder per channel key, one file per day key.
 * delegate is the store the cache reads and writes through, this one itself.
 */
public final class DeviceInfo {
    public final File root;
    public final Object delegate;

    public DeviceInfo(File root) {
        this.root = root;
        this.delegate = this;
    }

    public final File fileFor(String key, String dayKey) {
        String folder;
        try {
            folder = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            folder = key;
        }
        return new File(new File(root, folder), dayKey);
    }
}
