package parser;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the time placeholders of stream and catchup addresses, in "{name}" or "${name}" form:
 * utc/start/timestamp (programme start, seconds), utcend/end, lutc/now, duration (seconds),
 * offset (now less start, seconds; "{duration:60}" gives minutes), and the start's local Y, m, d, H, M, S. With no start time
 * (live) the time placeholders are left alone.
 */
public final class UrlTemplate {
    public static final Companion Companion = new Companion();
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$?\\{([A-Za-z]+)(?::(\\d+))?\\}");

    /** The source the address belongs to and the programme's start and end in seconds. */
    public static final class Params {
        public final Object provider;
        public final int start;
        public final int end;

        public Params(Object provider, int start, int end) {
            this.provider = provider;
            this.start = start;
            this.end = end;
        }
    }

    public static final class Companion {
        /** keepUnknown keeps a placeholder that has no value; else it is removed. */
        public String expand(String url, Params params, boolean keepUnknown) {
            if (url.indexOf('{') < 0) {
                return url;
            }
            long now = System.currentTimeMillis() / 1000L;
            Calendar start = Calendar.getInstance(TimeZone.getDefault(), Locale.US);
            start.setTimeInMillis(params.start * 1000L);
            Matcher matcher = PLACEHOLDER.matcher(url);
            StringBuffer out = new StringBuffer();
            while (matcher.find()) {
                String value = params.start <= 0 ? null : valueOf(matcher.group(1), matcher.group(2), params, now, start);
                String replacement = value != null ? value : (keepUnknown ? matcher.group() : "");
                matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
            }
            matcher.appendTail(out);
            return out.toString();
        }

        private static String valueOf(String name, String divisor, Params params, long now, Calendar start) {
            switch (name) {
                case "utc": case "start": case "timestamp": return String.valueOf(params.start);
                case "utcend": case "end": return String.valueOf(params.end);
                case "lutc": case "now": return String.valueOf(now);
                case "duration": return String.valueOf(Math.max(0, params.end - params.start) / (divisor != null ? Math.max(1, Integer.parseInt(divisor)) : 1));
                case "offset": return String.valueOf(Math.max(0L, now - params.start));
                case "Y": return String.format(Locale.US, "%04d", start.get(Calendar.YEAR));
                case "m": return String.format(Locale.US, "%02d", start.get(Calendar.MONTH) + 1);
                case "d": return String.format(Locale.US, "%02d", start.get(Calendar.DAY_OF_MONTH));
                case "H": return String.format(Locale.US, "%02d", start.get(Calendar.HOUR_OF_DAY));
                case "M": return String.format(Locale.US, "%02d", start.get(Calendar.MINUTE));
                case "S": return String.format(Locale.US, "%02d", start.get(Calendar.SECOND));
                default: return null;
            }
        }
    }
}
