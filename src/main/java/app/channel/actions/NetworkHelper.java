/*
 * Helpers for network-derived values: a cached location lookup, URL scheme completion, host
 * extraction, region codes and numbered playlist names. fetchLocation and getRegionCode both read
 * the Location cache record and treat it as absent once it is older than the Strings.toMillis(3)
 * window, measured on the offset-adjusted clock. makeUniqueName numbers a playlist entry after the
 * other PlaylistStore entries. For long source addresses it uses getHost2, which in turn relies on
 * withScheme.
 */
package app.channel.actions;

import android.net.Uri;

import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.epg.EpgEvents;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.tasks.ActionHandler2;
import app.tasks.ActionTask2;
import app.upnp.Strings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NetworkHelper {
    public static final NetworkHelper INSTANCE = new NetworkHelper();

    /**
     * Reports a fresh cached IP through EpgEvents right away. It starts a background lookup
     * (ActionTask2 code 27, which also receives onComplete) whenever no IP is cached or z forces a
     * refresh.
     */
    public static void fetchLocation(boolean z, Function0 onComplete) {
        CacheRecord loadRecord = DbCache.loadRecord(CacheRequest.Location, null);
        if (loadRecord != null) {
            // The record timestamp is in seconds, so it is scaled to milliseconds before the
            // comparison with the offset-adjusted current time.
            long recordMillis = loadRecord.timestamp * 1000L;
            // an expired cached location is ignored
            if (Strings.toMillis(Integer.valueOf(3)) + recordMillis < System.currentTimeMillis() + AppGlobals.timeOffset) {
                loadRecord = null;
            }
        } else {
            loadRecord = null;
        }
        String str = null;
        if (loadRecord != null) {
            Map<String, String> map = loadRecord.extras;
            if (map != null) {
                str = map.get("ip");
            }
        }
        if (str != null) {
            EpgEvents.notifyUpdate(new ActionHandler2(str, loadRecord));
        }
        // With a cached IP and z false, no task is posted, so onComplete is not handed on along
        // that path.
        if (str == null || z) {
            AppGlobals.post(new ActionTask2(loadRecord, str, onComplete, 27));
        }
    }

    /** withScheme under the name the URL playlist sources use. */
    public static String format(NetworkHelper networkHelper, String address) {
        return withScheme(networkHelper, address);
    }

    public static String withScheme(NetworkHelper networkHelper, String address) {
        String location;
        if (StringsKt.contains(address, "://", false)) {
            location = address;
        } else {
            location = "http://" + address;
        }
        return location;
    }

    /** makeUniqueName under the name the category loader uses. */
    public static String makeUniqueName$default(PlaylistStore.Entry entry, String str, String str2, int i) {
        return makeUniqueName(entry, str, str2, i);
    }

    public static String makeUniqueName(PlaylistStore.Entry entry, String str, String str2, int i) {
        // Bits 2 and 4 of i mark the source and title arguments as omitted, which turns them into
        // null whatever was passed.
        String source = (i & 2) != 0 ? null : str;
        String title = (i & 4) != 0 ? null : str2;
        NetworkHelper networkHelper = INSTANCE;
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        // The count starts at the size of the whole entry list, including entry itself, so the
        // result number is always above that size.
        int n = PlaylistStore.entries.size();
        Iterable<PlaylistStore.Entry> entryList = PlaylistStore.entries;
        List entries = new ArrayList();
        for (PlaylistStore.Entry entry2 : entryList) {
            if (!Intrinsics.areEqual(entry2, entry)) {
                entries.add(entry2);
            }
        }
        // the highest number that another name starts with decides the next number
        for (PlaylistStore.Entry next : (List<PlaylistStore.Entry>) entries) {
            int size = next.name.length();
            int digitIndex = 0;
            while (true) {
                if (digitIndex >= size) {
                    digitIndex = -1;
                    break;
                } else if (Character.isDigit(next.name.charAt(digitIndex))) {
                    break;
                } else {
                    digitIndex++;
                }
            }
            int intValue = digitIndex;
            // Only names that begin with a digit take part. digitIndex is the position of the
            // first digit, or -1 when the name has none.
            if (intValue == 0) {
                String substring = next.name;
                int length = next.name.length();
                int end = 0;
                while (true) {
                    if (end >= length) {
                        break;
                    } else if (!Character.isDigit(substring.charAt(end))) {
                        // Keeps the leading run of digits; a name made only of digits is kept
                        // whole.
                        substring = substring.substring(0, end);

                        break;
                    } else {
                        end++;
                    }
                }
                String digits = substring;
                Integer t = null;
                try {
                    if (digits != null) {
                        t = Integer.parseInt(digits);
                    }
                } catch (NumberFormatException unused) {
                }
                // A digit run too long for an int throws NumberFormatException and counts as 0.
                // For example, with three entries and another entry named "7 Films", n becomes
                // max(3, 7) = 7 and the new number is 8.
                n = Math.max(n, t != null ? t.intValue() : 0);
            }
        }
        int number = n + 1;
        // A title always wins. Without one, a source shorter than 10 characters is used as is and
        // a longer one is reduced to its host through getHost2. The provider's display name is the
        // last fallback.
        String name = title == null ? source == null ? null : ((source.length() < 10) ? source : networkHelper.getHost2(source)) : title;
        if (name == null) {
            name = entry.providerConfig.getDisplayName();
        }

        String result = number + " " + name;
        PlaylistStore playlistStore2 = PlaylistStore.INSTANCE;
        List<PlaylistStore.Entry> list = PlaylistStore.entries;
        boolean taken = false;
        for (PlaylistStore.Entry other : list) {
            if (!Intrinsics.areEqual(other, entry) && Intrinsics.areEqual(other.name, result)) {
                taken = true;
                break;
            }
        }
        if (taken) {
            // nextInt(2, 99) excludes its upper bound, so a clash gets a suffix from 2 to 98
            // appended with no space; for example, "8 Films" becomes "8 Films42".
            int suffix = kotlin.random.Random.Default.nextInt(2, 99);
            result = "" + result + suffix;
        }
        return result;
    }

    /**
     * Uses the given code, or the region from a still-fresh Location record when the code is null.
     * The part before the first "/" must be exactly two characters, so "US/CA" yields "us" and
     * "USA" yields null.
     */
    public static String getRegionCode(String code) {
        if (code == null) {
            CacheRecord loadRecord = DbCache.loadRecord(CacheRequest.Location, null);
            if (loadRecord != null) {
                long recordMillis = loadRecord.timestamp * 1000L;
                if (Strings.toMillis(Integer.valueOf(3)) + recordMillis < System.currentTimeMillis() + AppGlobals.timeOffset) {
                    loadRecord = null;
                }
            } else {
                loadRecord = null;
            }
            Map<String, String> map;
            if (loadRecord != null && (map = loadRecord.extras) != null) {
                code = map.get("region");
            } else {
                code = null;
            }
            if (code == null) {
                return null;
            }
        }

        String code2 = StringsKt.substringBefore(code, "/", code);
        if (code2.length() != 2) {
            code2 = null;
        }

        if (code2 == null) {
            return null;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = code2.toLowerCase(locale);

        return lowerCase;
    }

    public final String getHost2(String str) {
        String host = null;
        if (str == null) {
            return null;
        }
        try {
            // withScheme runs first so that a bare address such as "example.org/path" parses with
            // an authority and Uri.getHost can return it. Any parse failure leaves host null.
            Uri parse = Uri.parse(withScheme(this, str));

            host = parse.getHost();
        } catch (Exception e) {
            // an unparsable address has no host
        }

        return Strings.normalize(host);
    }
}
