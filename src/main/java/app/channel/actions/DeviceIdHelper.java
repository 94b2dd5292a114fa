package app.channel.actions;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The install id in the forms the screens, links and portals show it (grouped, hashed, as words),
 * and the filler words of the demo mode (Suppliers.enabled), where names and descriptions are
 * made up from a small Latin word list.
 */
public final class DeviceIdHelper {
    /** The filler word list. */
    public static final Lazy<List<String>> words = LazyKt.lazy(() -> Arrays.asList(
            "lorem", "ipsum", "dolor", "sit", "amet", "consectetur", "adipiscing", "elit", "sed", "do",
            "eiusmod", "tempor", "incididunt", "ut", "labore", "et", "dolore", "magna", "aliqua", "enim",
            "ad", "minim", "veniam", "quis", "nostrud", "exercitation", "ullamco", "laboris", "nisi",
            "aliquip", "ex", "ea", "commodo", "consequat", "duis", "aute", "irure", "in", "reprehenderit",
            "voluptate", "velit", "esse", "cillum", "fugiat", "nulla", "pariatur", "excepteur", "sint",
            "occaecat", "cupidatat", "non", "proident", "sunt", "culpa", "qui", "officia", "deserunt",
            "mollit", "anim", "id", "est", "laborum"));
    public static final Lazy<List<String>> cache = words;
    public static final Lazy<List<String>> idCache = words;
    public static final Lazy<List<String>> lazy = words;
    public static final Lazy<List<String>> holder = words;
    /** The demo mode's 1000 made-up names (ConstantProvider kind 25). */
    public static final Lazy lazyItems = LazyKt.lazy(new ConstantProvider(25));

    private static final Random random = new Random();

    private DeviceIdHelper() {
    }

    /** count words picked at random from the list; mask is the Kotlin default-argument mask. */
    public static List<String> randomWords(int count, int mask) {
        List<String> all = words.getValue();
        List<String> picked = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            picked.add(all.get(random.nextInt(all.size())));
        }
        return picked;
    }

    public static List<String> generate(int count, int mask) {
        return randomWords(count, mask);
    }

    public static List<String> truncate(int count, int mask) {
        return randomWords(count, mask);
    }

    public static String joinWords(List<String> list) {
        return String.join(" ", list);
    }

    /** Words as one sentence: joined with spaces, the first letter upper-case, a final dot. */
    public static String format(List<String> list) {
        String text = joinWords(list);
        if (text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1) + ".";
    }

    /** The id upper-case in groups of four joined by '-', for reading aloud or typing. */
    public static String format(String id) {
        String plain = id.replace("-", "").toUpperCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder(plain.length() + plain.length() / 4);
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append('-');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }

    public static String formatId(String id) {
        return format(id);
    }

    /** Lower-case hex SHA-256 of the id. */
    public static String hash(String id) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(id.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hashId(String id) {
        return hash(id);
    }

    /** Hex digits that stay the same for one id (a MAC-style id is made from them). */
    public static String derive(String id) {
        return hash(id);
    }

    /** The id as four words from the list, the same words for the same id. */
    public static String encode(String id) {
        List<String> all = words.getValue();
        String hex = hash(id);
        List<String> picked = new ArrayList<>(4);
        for (int i = 0; i < 4; i++) {
            int index = Integer.parseInt(hex.substring(i * 4, i * 4 + 4), 16);
            picked.add(all.get(index % all.size()));
        }
        return joinWords(picked);
    }

    /**
     * The statistics trackers for this install (InitTask registers them with app.stats.Listeners).
     * The statistics services are not part of this build, so there are none.
     */
    public static List<app.tracking.Listener> createListeners(String installId) {
        return new ArrayList<>();
    }

    /** This install's id in its grouped form. */
    public static String get() {
        return format(SystemUtils.getInstallId());
    }
}
