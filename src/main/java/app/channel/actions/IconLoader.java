package app.channel.actions;

import java.util.List;

import kotlin.Lazy;

/** DeviceIdHelper's word list and word joining, under the names the name generator uses. */
public final class IconLoader {
    public static final Lazy<List<String>> parts = DeviceIdHelper.words;

    private IconLoader() {
    }

    public static List<String> randomParts(int count, int mask) {
        return DeviceIdHelper.randomWords(count, mask);
    }

    public static String compose(List<String> list) {
        return DeviceIdHelper.joinWords(list);
    }
}
