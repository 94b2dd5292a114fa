package app.epg.model;

import kotlin.Pair;
import app.playlist3.VodItem;
import kotlin.comparisons.ComparisonsKt;
import epg2.EpgRecord;

import java.util.Comparator;
import java.util.Locale;

public final class GroupComparator implements Comparator {
    public final int caseIndex;

    public GroupComparator(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    // Lower-cased char at the index, or '\0' past the end
    public static char lowerCharAt(int i, String s2) {
        return i >= s2.length() ? '\u0000' : Character.toLowerCase(s2.charAt(i));
    }

    public static int compareNatural(String s1, String s2) {
        for (int i = 0; i < s1.length(); ++i) {
            char ca = s1.charAt(i);
            if (ca >= '1' && ca <= '9') {
                for (int j = 0; j < s2.length(); ++j) {
                    char cb = s2.charAt(j);
                    if (cb >= '1' && cb <= '9') {
                        int ai = 0;
                        int bi = 0;
                        int result;
                        while (true) {
                            char a = lowerCharAt(ai, s1);
                            char b = lowerCharAt(bi, s2);
                            int aZeros = 0;
                            for (; Character.isSpaceChar(a) || a == '0'; a = lowerCharAt(ai, s1)) {
                                if (a == '0') {
                                    aZeros++;
                                } else {
                                    aZeros = 0;
                                }
                                ai++;
                            }
                            int bZeros = 0;
                            for (; Character.isSpaceChar(b) || b == '0'; b = lowerCharAt(bi, s2)) {
                                if (b == '0') {
                                    bZeros++;
                                } else {
                                    bZeros = 0;
                                }
                                bi++;
                            }
                            if (Character.isDigit(a) && Character.isDigit(b)) {
                                String as1 = s1.substring(ai);
                                String substring2 = s2.substring(bi);
                                int m = 0;
                                int k = 0;
                                result = 0;
                                while (true) {
                                    char c = lowerCharAt(m, as1);
                                    char d = lowerCharAt(k, substring2);
                                    if (isNumericChar(c) || isNumericChar(d)) {
                                        if (!isNumericChar(c)) {
                                            result = -1;
                                        } else if (!isNumericChar(d)) {
                                            result = 1;
                                        } else if (c != '\u0000' || d != '\u0000') {
                                            if (result == 0) {
                                                if (c < d) {
                                                    result = -1;
                                                } else if (c > d) {
                                                    result = 1;
                                                }
                                            }
                                            m++;
                                            k++;
                                            continue;
                                        }
                                    }
                                    if (result != 0) {
                                        return result;
                                    }
                                    break;
                                }
                            }
                            if (a == '\u0000' && b == '\u0000') {
                                int n = aZeros - bZeros;
                                result = n != 0 ? n
                                        : s1.length() == s2.length() ? s1.compareToIgnoreCase(s2)
                                        : s1.length() - s2.length();
                                return result;
                            }
                            if (a < b) {
                                result = -1;
                                return result;
                            }
                            if (a > b) {
                                break;
                            }
                            ai++;
                            bi++;
                        }
                        result = 1;
                        return result;
                    }
                }
                return s1.compareToIgnoreCase(s2);
            }
        }
        return s1.compareToIgnoreCase(s2);
    }

    public static boolean isNumericChar(char c) {
        return Character.isDigit(c) || c == '.' || c == ',';
    }

    @Override
    public int compare(Object objA, Object objB) {
        switch (this.caseIndex) {
            case 0: {
                String s11 = ((ChannelGroup) objA).name;
                String s12 = s11.length() != 0 ? s11.toLowerCase(Locale.getDefault()) : s11;
                String s22 = ((ChannelGroup) objB).name;
                String s2 = s22.length() != 0 ? s22.toLowerCase(Locale.getDefault()) : s22;
                return ComparisonsKt.compareValues(s12, s2);
            }
            case 1:
                return ComparisonsKt.compareValues((Integer) ((Pair) objA).getFirst(), (Integer) ((Pair) objB).getFirst());
            case 2: {
                String s11 = ((ChannelGroup) objA).name;
                String s12 = s11.length() != 0 ? s11.toLowerCase(Locale.getDefault()) : s11;
                String s22 = ((ChannelGroup) objB).name;
                String s2 = s22.length() != 0 ? s22.toLowerCase(Locale.getDefault()) : s22;
                return ComparisonsKt.compareValues(s12, s2);
            }
            case 3:
                return ComparisonsKt.compareValues(((Channel) objA).sortKey, ((Channel) objB).sortKey);
            case 4: {
                EpgRecord info = ((VodItem) objA).info;
                int part = info.partNumber;
                int episodeKey = info.episodeNumber * 100 + part;
                Integer key = info.seasonNumber * 100000 + episodeKey;
                EpgRecord info2 = ((VodItem) objB).info;
                int part2 = info2.partNumber;
                int episodeKey2 = info2.episodeNumber * 100 + part2;
                return ComparisonsKt.compareValues(key, info2.seasonNumber * 100000 + episodeKey2);
            }
            case 5: {
                String s1 = ((VodItem) objA).info.title;
                String s10 = s1.length() != 0 ? s1.toLowerCase(Locale.getDefault()) : s1;
                String s2 = ((VodItem) objB).info.title;
                s1 = s2.length() != 0 ? s2.toLowerCase(Locale.getDefault()) : s2;
                return ComparisonsKt.compareValues(s10, s1);
            }
            case 6: {
                String s1 = ((VodItem) objA).info.title;
                String s10 = s1.length() != 0 ? s1.toLowerCase(Locale.getDefault()) : s1;
                String s2 = ((VodItem) objB).info.title;
                s1 = s2.length() != 0 ? s2.toLowerCase(Locale.getDefault()) : s2;
                return ComparisonsKt.compareValues(s10, s1);
            }
            case 7:
                return ComparisonsKt.compareValues(((Channel) objA).altSortKey, ((Channel) objB).altSortKey);
            case 9:
                return ComparisonsKt.compareValues(((EpgRecord) objA).startTime, ((EpgRecord) objB).startTime);
            case 10:
                return ComparisonsKt.compareValues(((EpgRecord) objA).startTime, ((EpgRecord) objB).startTime);
            default:
                return ComparisonsKt.compareValues((String) ((Pair) ((Pair) objA).getSecond()).getSecond(), (String) ((Pair) ((Pair) objB).getSecond()).getSecond());
        }
    }
}
