/*
 * Normalizes a programme title and extracts season, episode, part number, year, episode title and
 * tags from it, then writes the results back onto a TvProgram or EpgRecord. parseItem is the entry
 * point: it resets state, copies the item's fields into this object, runs parseTitle, then copies
 * the results back and, for an EpgRecord, merges tags into its genres. parseTitle strips markers,
 * walks the bracketed parts and then the dot or comma separated tokens, dropping tokens it fully
 * recognized, and ends with cleanTitle; parseSeriesInfo serves both the part pass and the token
 * pass. All working data lives in instance fields reused between calls, so one instance must
 * handle one item at a time. Most patterns apply only when russianLocale is set.
 */
package app.extras;

import app.cast.Analytics;
import app.cast.UpdateSources;
import app.channel.actions.LocaleHelper;
import app.epg.model.TvProgram;
import app.menu.PrefKeys;
import app.nullvalue.Collections2;
import app.nullvalue.CodecUtil;
import app.player.SwitchDispatcher;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import epg2.EpgRecord;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Mutable parser: the results of the latest call are read from its public fields, and the
 * collections below are reused across calls rather than reallocated.
 */
public final class TitleParser {
    public final boolean russianLocale;
    /**
     * Read once when the parser is built; when set, parseItem also replaces the item's own title
     * with the parsed one.
     */
    public final boolean preserveTitle = PrefKeys.epgNormalize.isEnabled();
    /**
     * Labels collected during one parseItem call. The list is cleared at its start, receives
     * "live" from the live keywords and a category label, and is then appended to an EpgRecord's
     * genres.
     */
    public final ArrayList<String> tags = new ArrayList<>();
    /**
     * Case-insensitive sets, so a token matches regardless of letter case; both stay empty unless
     * russianLocale is set, and in that case the checks that use them are skipped anyway.
     */
    public final TreeSet<String> liveKeywords;
    public final TreeSet<String> premiereKeywords;
    /**
     * Maps a three-character title prefix such as "х/ф" to a category id, compared
     * case-insensitively; parseTitle only looks it up when the title's second character is a
     * slash.
     */
    public final TreeMap<String, Integer> categoryCodes;

    /**
     * Default category derived from the period in parseItem; most recognized series markers copy
     * it into category.
     */
    public int mediaType;
    /**
     * Category found for the current item, with 0 meaning none; parseItem resets it and falls back
     * to other sources when it stays 0.
     */
    public int category;
    public int episodeNumber;
    public int seasonNumber;
    /**
     * Number taken from an "N+" marker or, for an EpgRecord, from ageRating; it is written back to
     * ageRating.
     */
    public int partNumber;
    public int year;
    /**
     * Title being parsed; parseTitle rewrites it in stages and leaves the cleaned title here.
     */
    public String text;
    public String episodeTitle;

    /**
     * Scratch state for parseTitle: parts holds the title and its bracketed parts, tokens the
     * separated pieces of the title, and the three index collections mark tokens to drop, to cut
     * at a comma, or to trim words from.
     */
    public final ArrayList<String> parts = new ArrayList<>();
    public final ArrayList<String> tokens = new ArrayList<>();
    public final StringBuilder builder = new StringBuilder(1000);
    public final HashSet<Integer> removedIndexes = new HashSet<>();
    public final HashSet<Integer> commaIndexes = new HashSet<>();
    /**
     * Keyed by token index; the value is how many trailing words (1 or 2) to strip from that token
     * after the loop.
     */
    public final SparseIntArray episodeMarks = new SparseIntArray();
    /**
     * Word buffer shared by the tokenize and split helpers and by parseSeriesInfo; its contents
     * only hold for the check that just filled it.
     */
    public final ArrayList<String> tokenBuffer = new ArrayList<>();

    public TitleParser() {
        liveKeywords = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        premiereKeywords = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        categoryCodes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        // The prefix table and keyword sets are filled only in this branch, so with the flag off
        // every lookup into them misses.
        russianLocale = LocaleHelper.isArabicOrRtl();
        if (russianLocale) {
            liveKeywords.addAll(Arrays.asList(new String[]{"прямая трансляция", "прямой эфир"}));
            premiereKeywords.addAll(Arrays.asList(new String[]{"премьера"}));
            categoryCodes.put("х/ф", 1);
            categoryCodes.put("т/с", 2);
            categoryCodes.put("д/с", 2);
            categoryCodes.put("д/ф", 1);
            categoryCodes.put("м/с", 5);
        }
    }

    /**
     * Runs in fixed stages, each reading the text the previous one left: entity and space cleanup,
     * category prefix, age-style marker, bracketed parts, a dash split, the token pass, then the
     * rejoin and cleanTitle. text must be non-null, and splitParts must leave at least one entry
     * because index 0 is read directly.
     */
    public final void parseTitle() {
        String t = text;
        String quoteToken = "&quot;";
        // Removes every "&quot;" entity outright rather than turning it into a quote character, so
        // "&quot;Film&quot;" becomes "Film".
        while (true) {
            int pos = t.indexOf(quoteToken);
            if (pos == -1) {
                break;
            }
            t = t.substring(0, pos) + t.substring(pos + quoteToken.length());
        }

        String lower = t;
        // Non-breaking spaces become plain spaces so that the later " серия"-style checks, which
        // search for a normal space, still match.
        if (StringsKt.contains(lower, '\u00A0', false)) {
            lower = lower.replace('\u00A0', ' ');
        }
        if (StringsKt.contains(lower, ' ', false)) {
            lower = StringsKt.replace(lower, "чемпионат мира", "ЧМ", true);
        }
        text = lower;

        int parenEnd;
        String partDigits = null;

        // A prefix like "х/ф: Title" qualifies when char 1 is '/' and char 3 is ':' or a space.
        // The first three characters, lowercased, are looked up; on a hit both mediaType and
        // category take the id and the first four characters are cut, leaving "Title". The length
        // check above 4 keeps charAt(3) and substring(4) in range.
        if (russianLocale && text.length() > 4) {
            char after = text.charAt(3);
            if (text.charAt(1) == '/' && (after == ' ' || after == ':')) {
                String prefix = text.substring(0, 3).toLowerCase();
                Integer catId = categoryCodes.get(prefix);
                if (catId != null) {
                    mediaType = category = catId;
                    text = text.substring(4).trim();
                }
            }
        }
        // Strip a "(N+)" or "[N+]" marker

        parenEnd = text.indexOf("+)");
        int parenStart;
        // For "Movie (16+)", parenEnd points at "+)", parenStart at "(", partDigits is "16", the
        // text becomes "Movie " and partNumber becomes 16. The marker must not start at index 0
        // and the digits must be numeric; otherwise the square-bracket form is tried and
        // partDigits is reset.
        if (parenEnd > 0 && (parenStart = text.lastIndexOf("(", parenEnd)) > 0
                && Collections2.isNumeric(partDigits = text.substring(parenStart + 1, parenEnd))) {
            text = text.substring(0, parenStart) + text.substring(parenEnd + 2);
        } else {
            partDigits = null;
            parenEnd = text.indexOf("+]");
            if (parenEnd > 0) {
                int bracketStart = text.lastIndexOf("[", parenEnd);
                if (bracketStart > 0) {
                    partDigits = text.substring(bracketStart + 1, parenEnd);
                    if (Collections2.isNumeric(partDigits)) {
                        text = text.substring(0, bracketStart) + text.substring(parenEnd + 2);
                    } else {
                        partDigits = null;
                    }
                }
            }
        }

        // partDigits is non-null only after one of the two markers was actually cut.
        if (partDigits != null) {
            partNumber = Collections2.parseIntOr(0, partDigits);
        }

        // Index 0 of parts becomes the main title; every later entry is checked in order below.
        Collections2.splitParts(text, parts);

        text = parts.get(0);
        ArrayList<String> subs = parts;
        String currentSub;
        // Iterate "(...)"/"[...]" parts
        for (int p = 1; p < subs.size(); p++) {
            currentSub = subs.get(p);
            // A part of two or three characters such as "6+" or "12+" sets partNumber from the
            // digits before the plus.
            if (currentSub.length() >= 2 && currentSub.length() <= 3 && currentSub.charAt(currentSub.length() - 1) == '+' && Collections2.isDigit(currentSub.charAt(0))) {
                partNumber = Collections2.parseIntOr(0, currentSub.substring(0, currentSub.length() - 1));
            } else if (russianLocale && currentSub.contains(" серия")) {
                parseSeriesInfo(currentSub);
            } else {
                // "S01E02" (six characters) gives season 1 and episode 2, and "S1E02" (five
                // characters) gives season 1 and episode 2. Either match ends the part loop, so
                // later parts are not examined.
                if (currentSub.length() == 6 && Character.toLowerCase(currentSub.charAt(0)) == 's' && Character.toLowerCase(currentSub.charAt(3)) == 'e' && Collections2.isDigit(currentSub.charAt(1)) && Collections2.isDigit(currentSub.charAt(4))) {
                    seasonNumber = Collections2.parseIntOr(0, currentSub.substring(1, 3));
                    episodeNumber = Collections2.parseIntOr(0, currentSub.substring(4, 6));
                    break;
                }
                if (currentSub.length() == 5 && Character.toLowerCase(currentSub.charAt(0)) == 's' && Character.toLowerCase(currentSub.charAt(2)) == 'e' && Collections2.isDigit(currentSub.charAt(1)) && Collections2.isDigit(currentSub.charAt(3))) {
                    seasonNumber = Collections2.parseIntOr(0, currentSub.substring(1, 2));
                    episodeNumber = Collections2.parseIntOr(0, currentSub.substring(3, 5));
                    break;
                }
                // Takes the first run of digits that is followed by a non-digit: "3 серии" yields
                // 3 when the space is reached. A run that reaches the end of the part is not used.
                if (russianLocale && currentSub.contains(" серии")) {
                    category = mediaType;
                    int startIdx = -1;
                    for (int k = 0; k < currentSub.length(); k++) {
                        char c = currentSub.charAt(k);
                        if (startIdx == -1 && c >= '0' && c <= '9') {
                            startIdx = k;
                        } else if (startIdx != -1 && (c < '0' || c > '9')) {
                            String numStr = currentSub.substring(startIdx, k);
                            episodeNumber = Collections2.parseIntOr(0, numStr);
                            break;
                        }
                    }
                } else if (russianLocale && currentSub.startsWith("с.") && currentSub.length() > 2 && Collections2.isDigit(currentSub.charAt(2))) {
                    ArrayList<String> splitDots = new ArrayList<>(2);
                    Collections2.splitDotted(currentSub, splitDots);
                    if (splitDots.size() == 2 && Collections2.isNumeric(splitDots.get(1))) {
                        episodeNumber = Collections2.parseIntOr(0, splitDots.get(1));
                    }
                } else if (currentSub.length() == 4 && Collections2.isNumeric(currentSub) && (currentSub.startsWith("19") || currentSub.startsWith("2"))) {
                    year = Collections2.parseIntOr(0, currentSub);
                } else {
                    // Any other part is taken as the episode title; several such parts are joined
                    // in order with ", ", so parts "A" then "B" give "A, B".
                    category = mediaType;
                    if (episodeTitle != null) {
                        currentSub = episodeTitle + ", " + currentSub;
                    }
                    episodeTitle = currentSub;
                }
            }
        }

        // With an episode number but no episode title, text such as "Show - Pilot" splits at the
        // first '-' when a space follows it: episodeTitle becomes "Pilot" and text becomes "Show".
        // A '-' at index 0 or at the end is ignored.
        if (episodeNumber > 0 && episodeTitle == null) {
            parenEnd = text.indexOf('-');
            if (parenEnd > 0 && parenEnd < text.length() - 1 && text.charAt(parenEnd + 1) == ' ') {
                episodeTitle = text.substring(parenEnd + 1).trim();
                text = text.substring(0, parenEnd).trim();
            }
        }

        // Commas become dots before splitting so that both act as token separators in the pass
        // below.
        String str = text.replace(',', '.');
        Collections2.splitTokens(str, tokens);

        // These collections are shared fields, so they are cleared before each token pass.
        removedIndexes.clear();
        commaIndexes.clear();
        episodeMarks.clear();
        int currentPos = 0;

        // Each check below runs only while metaHandled is false. A token ends up in removedIndexes
        // when it was fully consumed as metadata, and it is then left out of the rebuilt title.
        while (currentPos < tokens.size()) {
            boolean metaHandled = false;
            str = tokens.get(currentPos);

            ArrayList<String> buf = tokenBuffer;
            // Empty tokens are dropped in any locale, which also keeps the charAt calls further
            // down from seeing an empty string; the premiere and live keywords apply only under
            // russianLocale.
            if (russianLocale && premiereKeywords.contains(str) || str.isEmpty()) {
                metaHandled = true;
            } else if (russianLocale && liveKeywords.contains(str)) {
                String liveTag = "live";
                if (!tags.contains(liveTag)) {
                    tags.add(liveTag);
                }
                metaHandled = true;
            }
            // Live broadcast marker from another location
            if (!metaHandled && russianLocale && (str.startsWith("Прямая трансляция из ") || str.startsWith("Трансляция из "))) {
                String liveTag = "live";
                if (!tags.contains(liveTag)) {
                    tags.add(liveTag);
                }
                metaHandled = true;
            }
            // Premiere marker. Ignore
            if (!metaHandled && russianLocale && tokens.size() > 1 && str.startsWith("Премьера в ")) {
                metaHandled = true;
            }

            boolean skipTokenization = false;

            // e.g.  "3 серия"
            if (!metaHandled && russianLocale && episodeNumber == 0 && str.contains(" серия") && (
                    str.endsWith(" серия") || Collections2.isDelimiter(
                            str.charAt(str.indexOf(" серия") + " серия".length())))) {
                // Parse "Title 3 серия" или "3 серия"
                parseSeriesInfo(str);
                // The first token is kept even when it held the episode number, since it carries
                // the title; parseSeriesInfo may also have set episodeTitle.
                metaHandled = episodeNumber > 0 && currentPos > 0;
            }

            // "3 серии"
            if (!metaHandled && russianLocale && episodeNumber == 0 && str.contains(" серии")) {
                // The words before "серии" decide the case. A number directly before it, as in "3
                // серии", sets episode 3 and drops the token. A number two words before, with "я"
                // between, sets the episode; if more than six words exist, the last six
                // ("серии".length() plus one) are cut and the remaining words are kept as the
                // token, otherwise the token is dropped.
                skipTokenization = true;
                Collections2.tokenize(str, buf, false);
                int idx = buf.indexOf("серии");
                if (idx > 0) {
                    if (buf.get(idx - 1).equals("я")) {
                        if (idx > 1 && Collections2.isNumeric(buf.get(idx - 2))) {
                            category = mediaType;
                            episodeNumber = Collections2.parseIntOr(0, buf.get(idx - 2));
                            if (buf.size() > 6) {
                                int k = 0;
                                while (k < "серии".length() + 1) {
                                    buf.remove(buf.size() - 1);
                                    k++;
                                }
                                if (buf != null && !buf.isEmpty()) {
                                    if (buf.size() == 1) {
                                        str = buf.get(0);
                                    } else if (buf.size() == 2) {
                                        str = buf.get(0) + " " + buf.get(1);
                                    } else {
                                        StringBuilder joined = new StringBuilder(50);
                                        for (String word : buf) {
                                            if (joined.length() > 0) {
                                                joined.append(' ');
                                            }
                                            joined.append(word);
                                        }
                                        str = joined.toString();
                                    }
                                } else {
                                    str = "";
                                }
                                str = str.trim();
                                tokens.set(currentPos, str);
                                skipTokenization = false;
                            } else {
                                metaHandled = true;
                            }
                        }
                    } else if (Collections2.isNumeric(buf.get(idx - 1))) {
                        category = mediaType;
                        episodeNumber = Collections2.parseIntOr(0, buf.get(idx - 1));
                        metaHandled = true;
                    }
                }
            }

            // "3 эп"
            if (!metaHandled && russianLocale && str.endsWith(" эп")) {
                Collections2.tokenize(str, buf, skipTokenization);
                int sz = buf.size();
                if (sz - 1 > 0 && Collections2.isNumeric(buf.get(sz - 2))) {
                    if (sz - 1 == 1) {
                        metaHandled = true;
                    } else {
                        commaIndexes.add(currentPos);
                    }
                    category = mediaType;
                    episodeNumber = Collections2.parseIntOr(0, buf.get(sz - 2));
                }
                skipTokenization = true;
            }

            // "3 сез"
            if (!metaHandled && russianLocale && str.endsWith(" сез")) {
                Collections2.tokenize(str, buf, skipTokenization);
                int sz = buf.size();
                if (sz - 1 > 0 && Collections2.isNumeric(buf.get(sz - 2))) {
                    if (sz - 1 == 1) {
                        metaHandled = true;
                    } else {
                        commaIndexes.add(currentPos);
                    }
                    category = mediaType;
                    seasonNumber = Collections2.parseIntOr(0, buf.get(sz - 2));
                }
                skipTokenization = true;
            }

            // "3 с" - episode number
            if (!metaHandled && russianLocale && episodeNumber == 0 && str.endsWith(" с")) {
                Collections2.tokenize(str, buf, skipTokenization);
                int sz = buf.size();
                if (sz - 1 > 0 && Collections2.isNumeric(buf.get(sz - 2))) {
                    if (sz - 1 == 1) {
                        category = mediaType;
                        episodeNumber = Collections2.parseIntOr(0, buf.get(sz - 2));
                        metaHandled = true;
                    } else if (sz - 1 >= 4 && (buf.get(sz - 3).equalsIgnoreCase("н")
                            && buf.get(sz - 4).equalsIgnoreCase("с")) && Collections2.isNumeric(
                            buf.get(sz - 5))) {

                        seasonNumber = Collections2.parseIntOr(0, buf.get(sz - 5));
                        category = mediaType;
                        episodeNumber = Collections2.parseIntOr(0, buf.get(sz - 2));
                        if (sz - 1 != 4) {
                            metaHandled = false;
                        } else {
                            metaHandled = true;
                        }
                        if (!metaHandled) {
                            commaIndexes.add(currentPos);
                        }
                    }
                }
                skipTokenization = true;
            }

            // "Сезон 3"
            if (!metaHandled && russianLocale && seasonNumber == 0 && str.startsWith("Сезон ")) {
                Collections2.tokenize(str, buf, skipTokenization);
                if (buf.size() >= 2 && Collections2.isNumeric(buf.get(1))) {
                    category = mediaType;
                    seasonNumber = Collections2.parseIntOr(0, buf.get(1));
                    metaHandled = buf.size() == 2;
                }
                skipTokenization = true;
            }

            // "3 сезон"
            if (!metaHandled && russianLocale && seasonNumber == 0 && str.endsWith(" сезон")) {
                Collections2.tokenize(str, buf, skipTokenization);
                if (buf.size() == 2 && Collections2.isNumeric(buf.get(0))) {
                    category = mediaType;
                    seasonNumber = Collections2.parseIntOr(0, buf.get(0));
                    metaHandled = true;
                }
                skipTokenization = true;
            }

            // "3 с" - episode number
            if (!metaHandled && russianLocale && seasonNumber == 0 && str.endsWith(" с")) {
                Collections2.tokenize(str, buf, skipTokenization);
                if (buf.size() == 2 && Collections2.isNumeric(buf.get(0))) {
                    category = mediaType;
                    episodeNumber = Collections2.parseIntOr(0, SwitchDispatcher.getFromEnd(2, buf));
                    metaHandled = true;
                    skipTokenization = true;
                } else if (buf.size() == 3 && Collections2.isNumeric(
                        buf.get(0)) && Collections2.isNumeric(buf.get(1))) {
                    category = mediaType;
                    episodeNumber = Collections2.parseIntOr(0, buf.get(0));
                    episodeTitle = buf.get(0) + "-" + buf.get(1);
                    metaHandled = true;
                    skipTokenization = true;
                } else {
                    skipTokenization = true;
                }
            }

            // "... 3 сезон ..."
            if (!metaHandled && russianLocale && seasonNumber == 0 && str.contains(" сезон")) {
                Collections2.tokenize(str, buf, skipTokenization);
                for (int k = 0; k < buf.size(); k++) {
                    String tok = buf.get(k);
                    if (k > 0 && tok.equals("сезон") && Collections2.isNumeric(
                            buf.get(k - 1))) {
                        category = mediaType;
                        seasonNumber = Collections2.parseIntOr(0, buf.get(k - 1));
                    }
                    int sz = buf.size();
                    if (k == sz - 1 && tok.equals("с") && Collections2.isNumeric(
                            buf.get(k - 1))) {
                        category = mediaType;
                        episodeNumber = Collections2.parseIntOr(0, buf.get(k - 1));
                    }
                }
                skipTokenization = true;
            }

            // {- "Title"} - Episode title
            if (!metaHandled && currentPos > 0 && removedIndexes.size() < currentPos) {
                if (str.startsWith("- \"") && str.endsWith("\"")) {
                    String title = str.substring(3, str.length() - 1).trim();
                    if (!title.isEmpty()) {
                        category = mediaType;
                        episodeTitle = title;
                        metaHandled = true;
                    }
                } else if (str.startsWith("- «") && str.endsWith("»")) {
                    String title = str.substring(3, str.length() - 1).trim();
                    if (!title.isEmpty()) {
                        category = mediaType;
                        episodeTitle = title;
                        metaHandled = true;
                    }
                } else if (str.length() != 1 || str.charAt(0) != '\"') {
                    if (str.startsWith("\"") && str.endsWith("\"")) {
                        String title = str.substring(1, str.length() - 1).trim();
                        if (!title.isEmpty()) {
                            category = mediaType;
                            episodeTitle = title;
                            metaHandled = true;
                        }
                    } else if (str.startsWith("«") && str.endsWith("»")) {
                        String title = str.substring(1, str.length() - 1).trim();
                        if (!title.isEmpty()) {
                            category = mediaType;
                            episodeTitle = title;
                            metaHandled = true;
                        }
                    }
                } else {
                    // Just remove standalone quote
                    metaHandled = true;
                }
            }

            // Check last part for S01E02 pattern
            if (!metaHandled && episodeNumber == 0 && seasonNumber == 0 && Collections2.isDigit(
                    str.charAt(str.length() - 1))) {
                // Two shapes are accepted for the last word: an "e5"-style word, optionally
                // preceded by an "s2"-style word, or a single "s2e5" word. episodeMarks records
                // how many words to strip later: 1 for the episode word or the single combined
                // word, 2 when a separate season word was also found.
                Collections2.tokenize(str, buf, skipTokenization);
                str = buf.get(buf.size() - 1);
                if (str.length() >= 2 && (Character.toLowerCase(
                        str.charAt(0)) == 'e' && Collections2.isDigit(
                        str.charAt(1)))) {
                    episodeNumber = Collections2.parseIntOr(0, str.substring(1));
                    episodeMarks.put(currentPos, 1);
                    if (buf.size() >= 3) {
                        str = SwitchDispatcher.getFromEnd(2, buf);
                        if (str.length() >= 2 && Character.toLowerCase(
                                str.charAt(0)) == 's' && Collections2.isDigit(
                                str.charAt(1))) {
                            seasonNumber = Collections2.parseIntOr(0, str.substring(1));
                            episodeMarks.put(currentPos, 2);
                        }
                    }
                } else if (str.length() >= 4 && Character.toLowerCase(
                        str.charAt(0)) == 's' && Collections2.isDigit(
                        str.charAt(1)) && Collections2.isDigit(
                        str.charAt(str.length() - 1)) && (str.contains("e") || str.contains("E"))) {
                    // Finds whichever of 'e' (101) or 'E' (69) occurs, since the absent one gives
                    // -1. For "s2e10", eIdx is 2, the season is "2" and the episode is "10".
                    int eIdx = Math.max(str.indexOf(101), str.indexOf(69));
                    seasonNumber = Collections2.parseIntOr(0, str.substring(1, eIdx));
                    episodeNumber = Collections2.parseIntOr(0, str.substring(eIdx + 1));
                    episodeMarks.put(currentPos, 1);
                }
            }
            if (metaHandled) {
                removedIndexes.add(currentPos);
            }
            currentPos++;
        }
        String val;
        // Cut the part after the last comma
        if (!commaIndexes.isEmpty()) {
            for (Integer idx : commaIndexes) {
                val = tokens.get(idx);
                int idx1 = val.lastIndexOf(44);
                if (idx1 != -1) {
                    tokens.set(idx, val.substring(0, idx1).trim());
                }
            }
        }
        // Drop the trailing season/episode words
        if (episodeMarks.size() != 0) {
            for (int i = 0; i < episodeMarks.size(); i++) {
                int key = episodeMarks.keyAt(i);
                int mark = episodeMarks.get(key);
                val = tokens.get(key);
                for (int k = 0; k < mark; k++) {
                    int pos = val.lastIndexOf(32);
                    if (pos != -1) {
                        val = val.substring(0, pos).trim();
                        tokens.set(key, val);
                    }
                }
            }
        }
        // The shared builder is emptied and reused. Kept tokens are joined with ". ", so tokens
        // "Show" and "Pilot" with the second one dropped yield "Show".
        StringBuilder buf0 = builder;
        if (buf0 == null) {
            buf0 = new StringBuilder(tokens.size() * 10);
        } else {
            buf0.delete(0, buf0.length());
        }

        for (int k = 0; k < tokens.size(); k++) {

            if (removedIndexes == null || !removedIndexes.contains(k)) {
                if (buf0.length() != 0) {
                    buf0.append(". ");
                }
                buf0.append(tokens.get(k));
            }
        }
        text = buf0.toString();
        // cleanTitle runs on the rejoined text and may clear episodeTitle when it now equals the
        // title.
        cleanTitle();
    }

    /**
     * sub must be non-empty and, under russianLocale, must contain " серия", since that index cuts
     * the head unchecked; both callers pass only such strings. It sets episodeTitle from the first
     * and last straight quotes, or to the whole part when it doesn't start with a digit, then
     * reads the episode number from the digits just before " серия".
     */
    public final void parseSeriesInfo(String sub) {
        int quoteStart = sub.indexOf('\"');
        int quoteEnd = sub.lastIndexOf('\"');
        if (quoteStart != -1 && quoteEnd != -1 && quoteStart < quoteEnd) {
            category = mediaType;
            episodeTitle = sub.substring(quoteStart + 1, quoteEnd);
        } else {
            char first = sub.charAt(0);
            if (!(first >= '0' && first <= '9')) {
                episodeTitle = sub;
            }
        }
        if (russianLocale) {
            int serIdx = sub.indexOf(" серия");
            String head = sub.substring(0, serIdx);

            // Ordinal endings are stripped so the number sits at the end: "5-я серия" gives head
            // "5-я", then "5"; "5я" becomes "5".
            if (head.endsWith("-я")) {
                head = head.substring(0, head.length() - 2);
            } else if (head.length() >= 2 && head.charAt(head.length() - 1) == 'я' && Collections2.isDigit(
                    head.charAt(head.length() - 2))) {
                head = head.substring(0, head.length() - 1);
            }

            // Walks back over the trailing digits: in "Show 12", digitStart stops on the space and
            // "12" becomes the episode.
            if (!head.isEmpty() && Collections2.isDigit(head.charAt(head.length() - 1))) {
                int digitStart = head.length() - 1;
                while (digitStart >= 0) {
                    char ch = head.charAt(digitStart);
                    if (ch < '0' || ch > '9') {
                        break;
                    }
                    digitStart--;
                }
                category = mediaType;
                episodeNumber = Collections2.parseIntOr(0, head.substring(digitStart + 1));
            }
        }
        // Reached only while episodeTitle is still null and a '-' (45) occurs after index 0. The
        // piece that getFromEnd(1, tokenBuffer) picks becomes episodeTitle if it starts with a
        // space, so "3 серия - Pilot" gives "Pilot".
        if (episodeTitle == null && sub.indexOf(45) > 0) {
            Collections2.splitOn(sub, '-', tokenBuffer);
            if (tokenBuffer.size() >= 1) {
                String tail = SwitchDispatcher.getFromEnd(1, tokenBuffer);
                if (tail.startsWith(" ")) {
                    episodeTitle = tail.trim();
                }
            }
        }
    }

    /**
     * Runs after the token pass; each step reads the text the previous step left.
     */
    public final void cleanTitle() {
        // Has quotes "sd"
        if (!text.isEmpty() && text.charAt(0) == '\"') {
            int quoteCount = 0;
            int q = 0;
            while (q < text.length()) {
                if (text.charAt(q) == '\"') {
                    quoteCount++;
                }
                q++;
            }
            // Exactly two quotes with the first at index 0: "\"Film\"" becomes Film, and "\"Film\"
            // 2" becomes Film 2, with one space kept between the quoted title and the rest.
            if (quoteCount == 2) {
                if (text.charAt(text.length() - 1) == '\"') {
                    text = text.substring(1, text.length() - 1).trim();
                } else {
                    int pos = text.indexOf('\"', 1);
                    if (pos != -1) {
                        String title = text.substring(1, pos).trim();
                        String rest = text.substring(pos + 1);
                        if (rest.startsWith(" ")) {
                            text = title + " " + rest.trim();
                        } else {
                            text = title + rest.trim();
                        }
                        text = text.trim();
                    }
                }
            }
        }

        if (!text.isEmpty() && text.charAt(0) == '«') {
            int guillCount = 0;
            int g = 0;
            while (g < text.length()) {
                if (text.charAt(g) == '«') {
                    guillCount++;
                }
                g++;
            }
            // Counts only opening guillemets; with exactly one, "«Film»" becomes Film and "«Film»
            // 2" becomes Film 2.
            if (guillCount == 1) {
                if (text.charAt(text.length() - 1) == '»') {
                    text = text.substring(1, text.length() - 1).trim();
                } else {
                    int pos = text.indexOf('»', 1);
                    if (pos != -1) {
                        String title = text.substring(1, pos).trim();
                        String rest = text.substring(pos + 1);
                        if (rest.startsWith(" ")) {
                            text = title + " " + rest.trim();
                        } else {
                            text = title + rest.trim();
                        }
                        text = text.trim();
                    }
                }
            }
        }

        // One trailing '-' is removed, then every trailing '.', which the ". " join can leave
        // behind.
        if (text.length() > 0 && text.charAt(text.length() - 1) == '-') {
            text = text.substring(0, text.length() - 1).trim();
        }

        while (!text.isEmpty() && text.charAt(text.length() - 1) == '.') {
            text = text.substring(0, text.length() - 1).trim();
        }

        // A subtitle equal to the title, ignoring case, carries nothing extra and is cleared.
        if (text.equalsIgnoreCase(episodeTitle)) {
            episodeTitle = null;
        }
    }

    /** parseItem under the name the VOD list reader uses. */
    public final void parse(int period, Object item) {
        parseItem(period, item);
    }

    /**
     * The period maps to mediaType as follows: 1 or 2 give 2, 4 gives 4, 5 gives 5, and anything
     * else gives 3. For the two supported item types, the parsing fields are reset or copied from
     * the item before parsing, so values from the previous item are replaced.
     */
    public final void parseItem(int period, Object item) {
        this.category = 0;
        this.mediaType = period == 1 || period == 2 ? 2
                : period == 4 ? 4 : period == 5 ? 5 : 3;
        this.partNumber = 0;
        this.year = 0;

        boolean isTvProgram = item instanceof TvProgram;
        if (isTvProgram) {
            TvProgram tp = (TvProgram) item;
            this.text = tp.baseTitle;
            this.episodeTitle = tp.subtitle;
            this.episodeNumber = tp.episodeNumber;
            this.seasonNumber = tp.seasonNumber;
        } else if (item instanceof EpgRecord) {
            EpgRecord er = (EpgRecord) item;
            this.text = er.title;
            this.episodeTitle = er.episodeTitle;
            this.episodeNumber = er.episodeNumber;
            this.seasonNumber = er.seasonNumber;
            // ageRating feeds partNumber, so an already known value survives when the title
            // carries no marker.
            this.partNumber = er.ageRating;
            this.year = er.year;
        }

        tags.clear();
        // An exception inside parseTitle is reported and swallowed; the fields then hold whatever
        // it had set, and the write-back below still runs.
        try {
            parseTitle();
        } catch (Exception e) {
            Analytics.reportError(e);
        }

        boolean isEpgRecord = item instanceof EpgRecord;
        String sourceKey;
        // For a TvProgram with no category found, a sourceKey starting with "Фильм " or "Сериал "
        // gives category 1 or 2; a null sourceKey counts as empty.
        if (isTvProgram && this.category == 0) {
            sourceKey = ((TvProgram) item).sourceKey;
            if (sourceKey == null) {
                sourceKey = "";
            }
            if (russianLocale) {
                if (sourceKey.startsWith("Фильм ")) {
                    this.category = 1;
                } else if (sourceKey.startsWith("Сериал ")) {
                    this.category = 2;
                }
            }
        }

        boolean preserve = preserveTitle;
        if (isTvProgram) {
            TvProgram tp0 = (TvProgram) item;
            sourceKey = null;
            // customTitle gets the parsed title only when it differs from baseTitle and is
            // non-empty, otherwise null; with preserveTitle it also replaces baseTitle.
            if (!tp0.baseTitle.equals(this.text) && !this.text.isEmpty()) {
                sourceKey = this.text;
            }
            tp0.customTitle = sourceKey;
            if (preserve && sourceKey != null) {
                tp0.baseTitle = sourceKey;
            }
            // resolveStatus runs after the title update and before the type and episode fields are
            // written back.
            CodecUtil.resolveStatus(tp0);
            // The parsed category wins; otherwise the period is used only when the program had no
            // type yet.
            if (this.category != 0) {
                tp0.type = this.category;
            } else if (tp0.type == 0) {
                tp0.type = period;
            }
            int sn = this.seasonNumber;
            int en = this.episodeNumber;
            sourceKey = this.episodeTitle;
            tp0.seasonNumber = sn;
            tp0.episodeNumber = en;
            tp0.subtitle = sourceKey;
        } else if (isEpgRecord) {
            EpgRecord er = (EpgRecord) item;
            if (preserve) {
                // An empty parsed title keeps the record's own title.
                er.title = this.text.isEmpty() ? er.title : this.text;
                er.syncAliases();
            }
            er.seasonNumber = this.seasonNumber;
            er.syncAliases();
            er.episodeNumber = this.episodeNumber;
            er.syncAliases();
            er.episodeTitle = this.episodeTitle;
            er.syncAliases();
            er.ageRating = this.partNumber;
            // A year of 0 means none was found, so the record's existing year is kept.
            if (this.year != 0) {
                er.year = this.year;
            }

            // The category id is turned into a label from one of two UpdateSources maps, chosen by
            // isArabicOrRtl, and added to tags once; ids missing from the map add nothing.
            int cat = this.category;
            if (cat != 0) {
                Lazy instance = UpdateSources.instance;
                Map<Integer, String> src;
                if (LocaleHelper.isArabicOrRtl()) {
                    src = UpdateSources.stableSource.getValue();
                } else {
                    src = UpdateSources.betaSource.getValue();
                }
                String label = src.get(cat);
                if (label != null && !tags.contains(label)) {
                    tags.add(label);
                }
            }
            // Each tag goes through appendIfMissing, building on the record's current genres
            // before the list is stored back.
            if (!tags.isEmpty()) {
                List genres = er.getGenres();
                for (String tag : tags) {
                    genres = EpgRecord.appendIfMissing(tag, genres);
                }
                er.genres = genres;
            }
        }
    }



}
