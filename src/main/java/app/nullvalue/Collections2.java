package app.nullvalue;

import epg2.EpgCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers for titles, descriptions and playlist fields: digit tests, lenient int parsing,
 * rounding of refresh rates, and splitters that fill a reused list. Every splitter clears its
 * list first. Also holds the process-wide programme cache, set once by BaseApplication.
 */
public class Collections2 {
    /** The programme cache; BaseApplication creates it at start. */
    public static EpgCache epgCache;

    protected Collections2() {
    }

    /** True for the ASCII digits '0' to '9' only. */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** True when the text is not empty and holds ASCII digits only. */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumber(String str) {
        return isNumeric(str);
    }

    public static boolean isDigits(String str) {
        return isNumeric(str);
    }

    /** A PIN code is digits only; the callers check its length. */
    public static boolean isValidCode(String str) {
        return isNumeric(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /** A word boundary: anything that is not a letter or a digit. */
    public static boolean isDelimiter(char c) {
        return !Character.isLetterOrDigit(c);
    }

    /** The number in str, or def when str is null or not a whole int. */
    public static int parseIntOr(int def, String str) {
        if (str == null) {
            return def;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int parseIntOrDefault(int def, String str) {
        return parseIntOr(def, str);
    }

    public static int toIntOrDefault(int def, String str) {
        return parseIntOr(def, str);
    }

    public static int parseInt(int def, String str) {
        return parseIntOr(def, str);
    }

    /** A refresh rate rounded to the nearest whole number. */
    public static int round(float value) {
        return Math.round(value);
    }

    public static int E(float value) {
        return Math.round(value);
    }

    public static int D(double value) {
        return (int) Math.round(value);
    }

    /** Splits at every sep, keeping empty and untrimmed pieces; a null out gets a new list. */
    public static List<String> split(String str, char sep, List<String> out) {
        if (out == null) {
            out = new ArrayList<>();
        }
        out.clear();
        int start = 0;
        while (true) {
            int idx = str.indexOf(sep, start);
            if (idx == -1) {
                break;
            }
            out.add(str.substring(start, idx));
            start = idx + 1;
        }
        out.add(str.substring(start));
        return out;
    }

    public static void splitOn(String str, char sep, List<String> out) {
        split(str, sep, out);
    }

    public static void splitDotted(String str, List<String> out) {
        split(str, '.', out);
    }

    /** Sentence-like tokens: split at every '.', each piece trimmed, empty pieces kept. */
    public static void splitTokens(String str, List<String> out) {
        split(str, '.', out);
        for (int i = 0; i < out.size(); i++) {
            out.set(i, out.get(i).trim());
        }
    }

    /** Segments between '_' marks, each trimmed; the list always holds at least one. */
    public static void splitSegments(String str, List<String> out) {
        splitTokensAt(str, "_", out, true);
    }

    /**
     * The text before the first bracket, then the content of each "(...)" or "[...]" part, each
     * trimmed. The first piece is always there; later empty pieces are dropped.
     */
    public static void splitParts(String str, List<String> out) {
        splitTokensAt(str, "()[]", out, false);
    }

    /** As splitParts, with '.' also a separator (genre lists, names with a bracketed tag). */
    public static void splitInto(String str, List<String> out) {
        splitTokensAt(str, ".()[]", out, false);
    }

    /** Words separated by whitespace or commas; no empty words. */
    public static void splitWords(String str, List<String> out) {
        out.clear();
        int start = -1;
        for (int i = 0; i <= str.length(); i++) {
            boolean boundary = i == str.length() || str.charAt(i) == ',' || Character.isWhitespace(str.charAt(i));
            if (boundary) {
                if (start != -1) {
                    out.add(str.substring(start, i));
                    start = -1;
                }
            } else if (start == -1) {
                start = i;
            }
        }
    }

    /**
     * Words made of letters and digits (see isDelimiter). When alreadyDone is set, out already
     * holds the words of this same text and is left as it is.
     */
    public static void tokenize(String str, List<String> out, boolean alreadyDone) {
        if (alreadyDone) {
            return;
        }
        out.clear();
        int start = -1;
        for (int i = 0; i <= str.length(); i++) {
            if (i == str.length() || isDelimiter(str.charAt(i))) {
                if (start != -1) {
                    out.add(str.substring(start, i));
                    start = -1;
                }
            } else if (start == -1) {
                start = i;
            }
        }
    }

    /**
     * Sentences: a run of dots ends one when it is the end of the text, is longer than one dot, or
     * is followed by whitespace or a capital letter, so "7.5" and "Реж.:" stay whole. Pieces are
     * trimmed; empty ones are dropped.
     */
    public static void splitSentences(String str, List<String> out) {
        out.clear();
        int start = 0;
        int i = 0;
        while (i < str.length()) {
            if (str.charAt(i) != '.') {
                i++;
                continue;
            }
            int end = i;
            while (end < str.length() && str.charAt(end) == '.') {
                end++;
            }
            if (end == str.length() || end - i > 1 || Character.isWhitespace(str.charAt(end)) || Character.isUpperCase(str.charAt(end))) {
                String piece = str.substring(start, i).trim();
                if (!piece.isEmpty()) {
                    out.add(piece);
                }
                start = end;
            }
            i = end;
        }
        String last = str.substring(start).trim();
        if (!last.isEmpty()) {
            out.add(last);
        }
    }

    private static void splitTokensAt(String str, String seps, List<String> out, boolean keepEmpty) {
        out.clear();
        int start = 0;
        for (int i = 0; i <= str.length(); i++) {
            if (i == str.length() || seps.indexOf(str.charAt(i)) != -1) {
                String piece = str.substring(start, i).trim();
                if (keepEmpty || out.isEmpty() || !piece.isEmpty()) {
                    out.add(piece);
                }
                start = i + 1;
            }
        }
    }
}
