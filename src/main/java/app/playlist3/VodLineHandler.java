/*
 * Turns an M3U playlist, fed one line per call, into a VOD tree under the movie and series roots
 * it is given. Lines starting with '#' add their tags to the shared EnumMap. A line starting with
 * a known URL prefix is the entry those tags describe, so tags must come before their URL and
 * calls must follow file order. Each entry is classed as movie or series and placed under a group
 * named by its ID tag. A series entry also goes under a show group named by its cleaned title,
 * then the Leaf is added and the tag map cleared.
 */
package app.playlist3;

import app.epg.model.ItemKind;
import epg2.EpgRecord;
import app.extras.M3uTags;
import app.extras.TitleParser;
import app.nullvalue.TitleTokenizer;
import app.playlist2.PlaylistPatterns;
import app.util.StringCleaner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VodLineHandler implements Function1 {
  public final M3uTags context;
  /**
   * Tags gathered from '#' lines since the last entry; filled by M3uTags.readTags and cleared once
   * an entry is added or rejected.
   */
  public final EnumMap tags;
  public final VodItem movieRoot;
  public final VodItem seriesRoot;
  public final ArrayList episodeNames;
  /**
   * Parses each new leaf's record right after its title is set.
   */
  public final TitleParser itemRegistry;

  public VodLineHandler(
          M3uTags context,
          EnumMap tags,
          VodItem movieRoot,
          VodItem seriesRoot,
          ArrayList episodeNames,
          TitleParser itemRegistry) {
    this.context = context;
    this.tags = tags;
    this.movieRoot = movieRoot;
    this.seriesRoot = seriesRoot;
    this.episodeNames = episodeNames;
    this.itemRegistry = itemRegistry;
  }

  @Override
  public final Object invoke(Object obj) {
    String strConcat;
    Pair pair2;
    final String line = (String) obj;
    if (!StringsKt.isBlank(line)) {
      char cCharAt = line.charAt(0);
      final EnumMap enumMap = this.tags;
      if (cCharAt == '#') {
        M3uTags.readTags(line, enumMap);
      } else {
        // Only lines starting with one of the URL prefixes, matched case-sensitively, are entries;
        // any other line is ignored and the pending tags stay.
        Iterator<String> it2 = PlaylistPatterns.urlPrefixes.iterator();
        while (it2.hasNext()) {
          if (StringsKt.startsWith(line, it2.next(), false)) {
            CharSequence charSequence = (CharSequence) enumMap.get(M3uTags.M3uTag.TITLE);
            // An untitled entry is skipped; the break bypasses the clear, so its tags carry over
            // to the next entry.
            if (charSequence == null || StringsKt.isBlank(charSequence)) {
              break;
            }
            // The pair is (isMovie, isSeries). The URL path is checked before the TYPE tag:
            // "/movie/" or "/movies/" makes a movie, and "/series/" makes a series.
            if (StringsKt.contains(line, "/movie/", false)) {
              pair2 = new Pair<>(Boolean.TRUE, Boolean.FALSE);
            } else if (StringsKt.contains(line, "/movies/", false)) {
              pair2 = new Pair<>(Boolean.TRUE, Boolean.FALSE);
            } else if (StringsKt.contains(line, "/series/", false)) {
              pair2 = new Pair<>(Boolean.FALSE, Boolean.TRUE);
            } else if (Intrinsics.areEqual(enumMap.get(M3uTags.M3uTag.TYPE), "movie")) {
              pair2 = new Pair<>(Boolean.TRUE, Boolean.FALSE);
            } else if (Intrinsics.areEqual(enumMap.get(M3uTags.M3uTag.TYPE), "series")) {
              pair2 = new Pair<>(Boolean.FALSE, Boolean.TRUE);
            } else {
              // Fall back to the file extension of the URL
              Set set = PlaylistPatterns.videoExtensions;
              // The query is dropped and the text after the last dot lowercased, e.g.
              // "film.MKV?t=1" gives "mkv". The entry is a movie if that text is in the video set,
              // and never a series.
              String strG0 = StringsKt.substringBefore(line, "?", line);
              if (strG0 != null) {
                strConcat = StringsKt.substringAfterLast(strG0, '.', strG0);
                if (strConcat != null && strConcat.length() != 0) {
                  strConcat = strConcat.toLowerCase(Locale.getDefault());
                }
              } else {
                strConcat = null;
              }
              pair2 = new Pair<>(CollectionsKt.contains(set, strConcat), Boolean.FALSE);
            }
            boolean zBooleanValue = (Boolean) pair2.getFirst();
            boolean zBooleanValue2 = (Boolean) pair2.getSecond();
            // Entries that are neither movie nor series are dropped along with their tags.
            if (!zBooleanValue && !zBooleanValue2) {
              enumMap.clear();
              return Unit.INSTANCE;
            }
            // Any FLAG value marks the entry adult. It is applied to a newly created ID group and
            // to the leaf, not to existing groups or to a show group.
            boolean z = enumMap.get(M3uTags.M3uTag.FLAG) != null;
            String strI3 = StringCleaner.normalize((String) enumMap.get(M3uTags.M3uTag.ID));
            String strI2 = StringCleaner.normalize((String) enumMap.get(M3uTags.M3uTag.GROUP));
            String strJ0 = StringsKt.trim((String) enumMap.get(M3uTags.M3uTag.TITLE)).toString();
            // Strips a leading "|xx|" marker when the title is longer than five characters, e.g.
            // "|EN| Heat" becomes "Heat".
            if (StringsKt.startsWith(strJ0, '|', false) && strJ0.length() > 5 && strJ0.charAt(3) == '|') {
              strJ0 = StringsKt.trim(strJ0.substring(4)).toString();
            }
            VodItem vodItem = this.movieRoot;
            VodItem vodItem3 = this.seriesRoot;
            // With an ID tag, the entry goes into the root's child group of that exact title,
            // created if missing. Without one, movies stay under movieRoot and series go straight
            // under seriesRoot.
            if (strI3 != null) {
              if (!zBooleanValue) {
                Iterator it3 = vodItem3.children.iterator();
                Object obj2;
                while (true) {
                  if (!it3.hasNext()) {
                    obj2 = null;
                    break;
                  }
                  Object next = it3.next();
                  if (Intrinsics.areEqual(((VodItem) next).info.title, strI3)) {
                    obj2 = next;
                    break;
                  }
                }
                vodItem = (VodItem) obj2;
                if (vodItem == null) {
                  vodItem = new VodItem(vodItem3, ItemKind.Group);
                  vodItem.setTitle(strI3);
                  // setTitle has already run, so this TRUE replaces whatever the registry lookup
                  // gave.
                  if (z) {
                    vodItem.isAdult = Boolean.TRUE;
                  }
                  vodItem3.children.add(vodItem);
                }
              } else {
                Iterator it4 = vodItem.children.iterator();
                Object obj4;
                while (true) {
                  if (!it4.hasNext()) {
                    obj4 = null;
                    break;
                  }
                  Object next2 = it4.next();
                  if (Intrinsics.areEqual(((VodItem) next2).info.title, strI3)) {
                    obj4 = next2;
                    break;
                  }
                }
                vodItem3 = (VodItem) obj4;
                if (vodItem3 == null) {
                  VodItem vodItem4 = new VodItem(vodItem, ItemKind.Group);
                  vodItem4.setTitle(strI3);
                  if (z) {
                    vodItem4.isAdult = Boolean.TRUE;
                  }
                  vodItem.children.add(vodItem4);
                  vodItem = vodItem4;
                } else {
                  vodItem = vodItem3;
                }
              }
            } else if (!zBooleanValue) {
              vodItem = vodItem3;
            }
            int i5;
            int i6;
            if (zBooleanValue2) {
              ArrayList obj5 = this.episodeNames;
              TitleTokenizer.splitWords(strJ0, obj5);
              Iterator it5 = obj5.iterator();
              i5 = 0;
              i6 = 0;
              // Take season/episode numbers out of tokens such as "S01" or "E05"
              while (it5.hasNext()) {
                String value = (String) it5.next();
                int length2 = value.length();
                // Tokens of two to four characters made of a letter and a number. If splitWords
                // yields "S01" and "E05" from "Show S01 E05", season 1 and episode 5 are kept and
                // each token is cut from the title, leaving "Show". A zero leaves its token in the
                // title, and a later token of the same letter replaces the earlier number.
                if (2 <= length2 && length2 < 5 && TitleTokenizer.isNumber(value.substring(1))) {
                  char cCharAt2 = value.charAt(0);
                  if (cCharAt2 == 'S' || cCharAt2 == 's') {
                    i5 = Integer.parseInt(value.substring(1));
                    if (i5 > 0) {
                      strJ0 = StringsKt.trim(StringsKt.replace(strJ0, value, "", false)).toString();
                    }
                  } else if (cCharAt2 == 'E' || cCharAt2 == 'e') {
                    i6 = Integer.parseInt(value.substring(1));
                    if (i6 > 0) {
                      strJ0 = StringsKt.trim(StringsKt.replace(strJ0, value, "", false)).toString();
                    }
                  }
                }
              }
              // All episodes with the same cleaned title share one show group under the ID group
              // or seriesRoot; a new show group takes the GROUP tag as its category.
              Iterator it6 = vodItem.children.iterator();
              Object obj7;
              while (true) {
                if (!it6.hasNext()) {
                  obj7 = null;
                  break;
                }
                Object next3 = it6.next();
                if (Intrinsics.areEqual(((VodItem) next3).info.title, strJ0)) {
                  obj7 = next3;
                  break;
                }
              }
              VodItem vodItem5 = (VodItem) obj7;
              if (vodItem5 == null) {
                VodItem vodItem6 = new VodItem(vodItem, ItemKind.Group);
                vodItem6.setTitle(strJ0);
                vodItem6.info.category = strI2;
                vodItem.children.add(vodItem6);
                vodItem = vodItem6;
              } else {
                vodItem = vodItem5;
              }
            } else {
              i5 = 0;
              i6 = 0;
            }
            VodItem vodItem7 = new VodItem(vodItem, ItemKind.Leaf);
            vodItem7.setTitle(strJ0);
            // The season, episode and category writes below come after this parse, so for those
            // fields they win over anything it sets; movies get 0 for both numbers.
            this.itemRegistry.parse(0, vodItem7.info);
            EpgRecord epgRecord = vodItem7.info;
            epgRecord.seasonNumber = i5;
            epgRecord.episodeNumber = i6;
            epgRecord.category = strI2;
            // The whole trimmed URL line is kept as the description.
            vodItem7.description = StringsKt.trim(line).toString();
            if (z) {
              vodItem7.isAdult = Boolean.TRUE;
            }
            // Only tags that have an attribute name are copied; a null value is skipped, and a
            // blank one is ignored by setAttribute.
            for (M3uTags.M3uTag m3uTag2 : M3uTags.M3uTag.ATTRIBUTE_KEYS) {
              if (m3uTag2.attributeName != null) {
                String strA = (String) enumMap.get(m3uTag2);
                if (strA != null) {
                  vodItem7.setAttribute(m3uTag2.attributeName, strA);
                }
              }
            }
            vodItem.children.add(vodItem7);
            // Clearing starts the next entry with no leftover tags, and the break ends the prefix
            // loop so a line is added only once.
            enumMap.clear();
            break;
          }
        }
      }
    }
    return Unit.INSTANCE;
  }
}
