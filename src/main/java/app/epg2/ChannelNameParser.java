/*
 * Splits a prefixed, comma-separated list of names into a caller's set, cleaning each name on the
 * way. The other collections, the builder and the counters are public working state kept on each
 * instance, and enabled is fixed once per instance from the locale check.
 */
package app.epg2;

import app.channel.actions.LocaleHelper;
import app.nullvalue.Collections2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ChannelNameParser {
    public final ArrayList names = new ArrayList<>();
    public double ratio;
    public final StringBuilder builder = new StringBuilder(500);
    public int index;
    public final LinkedHashSet aliases = new LinkedHashSet<>();
    public final LinkedHashSet uniqueNames = new LinkedHashSet<>();
    public final LinkedHashSet tags = new LinkedHashSet<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();
    public final ArrayList pending = new ArrayList<>();
    public final ArrayList results = new ArrayList<>();
    public final ArrayList separators = new ArrayList<>();
    public final boolean enabled = LocaleHelper.isArabicOrRtl();
    public static final List companyWords;

    static {
        companyWords = Arrays.asList(new String[]{"cinema", "film", "group", "pictures", "productions", "series", "studio"});
    }

    /**
     * Returns true whenever target is non-null and s starts with prefix, even if no name was
     * added; otherwise returns false and leaves target untouched.
     */
    public final boolean collectNames(String s, String prefix, Set<String> target) {
        if (target != null && s.startsWith(prefix)) {
            // a trailing ellipsis marks a truncated list
            String content = s.endsWith("…") ? s.substring(0, s.length() - 1) : s;
            // The ellipsis is cut before the prefix is removed, so a list ending in "…" loses only
            // that one character.
            for (String rawName : (List<String>) Collections2.split(content.substring(prefix.length()), ',', separators)) {
                String name = rawName.trim();
                // Removes the Russian short and full forms of "and others" from the end of a name,
                // five and nine characters with the space; for example "Петров и др" becomes
                // "Петров".
                if (name.endsWith(" и др")) {
                    name = name.substring(0, name.length() - 5);
                }
                if (name.endsWith(" и другие")) {
                    name = name.substring(0, name.length() - 9);
                }
                // Entries left empty are skipped, and duplicates collapse in the set.
                if (!name.isEmpty()) {
                    target.add(name);
                }
            }
            return true;
        }
        return false;
    }
}
