/*
 * Models one node of a VOD catalogue tree, which can be a group, series, season or playable leaf.
 * Each node links upward through parent and downward through a copy-on-write children list. Each
 * node owns one EpgRecord holding its title and its season, episode and year data. info, vote and
 * the superclass info field all point at that same record, so a title write shows through every
 * name. Parsers create nodes, name them with setTitle, which may also settle a group's adult flag,
 * and may clean raw titles with parseTitle. Paths built from ancestor titles key per-item
 * settings, while getTypeRank and SortUtil decide ordering.
 */
package app.playlist3;

import app.actions.ChannelMenu;
import app.channel.actions.SortUtil;
import app.tasks.ActionHandler2;
import app.tasks.SwitchedAction;
import app.epg.model.CategoryType;
import app.epg.model.ItemKind;
import app.cast.ChannelInfo;
import app.player.SwitchDispatcher;
import epg2.EpgRecord;
import app.nullvalue.TitleTokenizer;
import app.text.TextCombiner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class VodItem extends app.media.MediaItem implements Comparable<Object> {
  public VodItem parent;
  /**
   * Copy-on-write, so iterating it works on a snapshot, and items added during a walk do not
   * disturb that walk.
   */
  public final CopyOnWriteArrayList<VodItem> children;
  /**
   * Picks the constant in getTypeRank, feeds isPlayable, and decides whether setTitle looks up the
   * adult flag.
   */
  public ItemKind type;
  /** type under the name other classes read and write; kept in step at every write of either. */
  public ItemKind kind;
  public EpgRecord info;
  /** info under the name the VOD path labels read (vote.value, the title); kept with info. */
  public EpgRecord vote;
  public int rank;
  public int season;
  public int episode;
  /**
   * Rank that getTypeRank returns for kinds without a constant of their own; VodListParser sets
   * 559 and 817 on its two roots.
   */
  public transient Integer fixedOrder;
  public String originalTitle;
  public String description;
  public Integer year;
  /**
   * Null means not yet decided; setTitle fills it only for a Group, and only while it is still
   * null.
   */
  public Boolean isAdult;
  public transient String transientTag;
  public boolean isFavorite;
  /** The item itself under the name BackgroundTask reads its favourite flag by (channel.state.isFavorite). */
  public final transient VodItem state = this;
  public String imageUrl;
  /** imageUrl (a search folder's query) under the name the saved-folder path reads; set from it where read. */
  public String size;
  public int position;
  public long sortKey;
  /**
   * Created only when setAttribute first stores a non-blank value, and shared, not copied, by
   * copyWithParent.
   */
  public Map<String, String> attributes;
  /** The children list under the name the grid code reads; the same list as children. */
  public final CopyOnWriteArrayList<VodItem> items;
  /** The stream or playlist address of a playable item. */
  public String url;
  public String streamPath;
  public String infoJson;
  public String sourceKey;
  public String extra;
  /** Xtream VOD id whose details are still to be fetched; null once requested. */
  public Integer pendingDetailsId;
  public int viewType;
  public int providerId;
  public int accountId;
  public int playlistId;
  public int categoryId;
  public int sortOrder;
  public int sortIndex;
  public int status;
  public boolean excluded;
  public Boolean restricted;
  /** Rank of the portal's own category entries ("new" 1, "all" and "*" 2); 0 for others. */
  public int specialOrder;
  /** The address as the M3U reader stores it; it also sets url. */
  public String streamUrl;
  /** The address of a nested playlist an entry points to. */
  public String playlistUrl;
  public String icon;
  /** The id of the playlist entry the item was loaded from. */
  public int sourceId;
  /** The adult flag as the JSON catalogue loader sets it; applyDetails puts it in isAdult. */
  public boolean adult;

  /**
   * One new EpgRecord is made and all three record fields point to it, and items is the same list
   * object as children, so code reading either name sees the same data.
   */
  public VodItem(VodItem parent, ItemKind type) {
    this.parent = parent;
    this.type = type;
    this.kind = type;
    this.info = new EpgRecord();
    this.vote = this.info;
    super.info = this.info;
    this.children = new CopyOnWriteArrayList<>();
    this.items = this.children;
    this.sortKey = Long.MAX_VALUE;
  }

  public final String getAttribute(String str) {
    Map<String, String> map2 = this.attributes;
    return map2 != null ? (String) map2.get(str) : null;
  }

  @Override
  public final int compareTo(Object obj) {
    return SortUtil.compareItems(this, obj);
  }

  /**
   * A null or blank value deletes the name instead of storing it, and the map is made only when a
   * value is kept. setAttribute("ua", " ") on an item with no map returns at once, while on an
   * item with a map it removes "ua". Because copies share the map, a change here shows on them
   * too.
   */
  public final void setAttribute(String name, String value) {
    if ((value == null || StringsKt.isBlank(value)) && this.attributes == null) {
      return;
    }
    if (this.attributes == null) {
      this.attributes = new HashMap();
    }
    if (value == null || StringsKt.isBlank(value)) {
      Map<String, String> map2 = this.attributes;
      if (map2 != null) {
        map2.remove(name);
        return;
      }
      return;
    }
    Map<String, String> map3 = this.attributes;
    if (map3 != null) {
      map3.put(name, value);
    }
  }

  /** setAttribute under the name the playlist parsers call. */
  public final void putAttribute(String name, String value) {
    setAttribute(name, value);
  }

  /** getAttribute under the name the stream settings call ("ua", "ref"). */
  public final String getProperty(String name) {
    return getAttribute(name);
  }

  /**
   * Makes a node of the same kind under the given parent, with only the fields set below.
   * Children, url, ids and favourite state start fresh. The EpgRecord and attribute map are the
   * same objects as this item's, so a later setTitle or setAttribute on either node changes both.
   */
  public final VodItem copyWithParent(VodItem vodItem) {
    VodItem item = new VodItem(vodItem, this.type);
    item.info = this.info;
    item.vote = item.info;
    ((app.media.MediaItem) item).info = item.info;
    item.season = this.season;
    item.sourceId = this.sourceId;
    item.episode = this.episode;
    item.fixedOrder = this.fixedOrder;
    item.description = this.description;
    item.year = this.year;
    item.transientTag = this.transientTag;
    item.imageUrl = this.imageUrl;
    item.sortKey = this.sortKey;
    item.attributes = this.attributes;
    return item;
  }

  /**
   * Collects the title of each node getAncestors returns, in its order, appends this node's title
   * and joins them with "/". The limit of -1 keeps the string from being cut. Items with equal
   * titles along equal chains give equal paths, and so equal keys.
   */
  public final String getPath() {
    Iterable ancestors = getAncestors();
    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(ancestors, 10));
    Iterator it2 = ancestors.iterator();
    while (it2.hasNext()) {
      arrayList.add(((VodItem) it2.next()).info.title);
    }
    return CollectionsKt.joinToString(CollectionsKt.plus(arrayList, this.info.title), "/", "", "", -1, "...", null);
  }

  /** copyWithParent under the names the history and filter code call. */
  public final VodItem copy(VodItem parent) {
    return copyWithParent(parent);
  }

  public final VodItem withParent(VodItem parent) {
    return copyWithParent(parent);
  }

  /** setTitle under the name the history code calls. */
  public final void setName(String name) {
    setTitle(name);
  }

  /** The item's path in its tree, which keys per-title settings. */
  public final String getKey() {
    return getPath();
  }

  public final EpgRecord getInfo() {
    return this.info;
  }

  /**
   * Returns a fixed constant for each of the six kind checks below, with Series and Season sharing
   * one. Any other kind returns fixedOrder when set, else 559 without children and 817 with them.
   */
  public final int getTypeRank() {
    ItemKind kind = this.type;
    if (kind == ItemKind.Suggest) {
      return 337;
    }
    if (kind == ItemKind.Series || kind == ItemKind.Season) {
      return 2158;
    }
    if (kind == ItemKind.All) {
      return 75;
    }
    if (kind == ItemKind.Favorite) {
      return 1229;
    }
    if (kind == ItemKind.Category) {
      return 1805;
    }
    if (kind == ItemKind.RecentlyAdded) {
      return 1723;
    }
    // Reached only by kinds with no constant, so fixedOrder cannot change the rank of the kinds
    // above.
    Integer num = this.fixedOrder;
    if (num != null) {
      return num.intValue();
    }
    return this.children.isEmpty() ? 559 : 817;
  }

  /**
   * A node with children always counts, as does every Series; a childless node counts only when
   * its kind is flagged playable.
   */
  public final boolean isPlayable() {
    return !this.children.isEmpty() || this.type == ItemKind.Series || this.type.playable;
  }

  /**
   * Rebuilds the record from its raw title. Dots and underscores become spaces, hyphens become
   * underscores, and the text is split into segments; only words of the first segment can form the
   * new title. Words whose lowercase form is in the set are dropped, as are quality tokens. Season
   * and episode tokens fill the record's numbers, a fitting year fills year, and words after a
   * season or episode token go to episodeTitle.
   */
  public final void parseTitle(Set<String> set) {
    String strO0 = this.info.title;
    StringBuilder sb = new StringBuilder(50);
    StringBuilder sb2 = new StringBuilder(50);
    ArrayList arrayList = new ArrayList(5);
    TitleTokenizer.splitSegments(strO0.replace('.', ' ').replace('_', ' ').replace('-', '_'), arrayList);
    ArrayList arrayList2 = new ArrayList();
    TitleTokenizer.splitWords((String) arrayList.get(0), arrayList2);
    int size = arrayList2.size();
    boolean z = false;
    for (int i = 0; i < size; i++) {
      String str = (String) arrayList2.get(i);
      boolean z2 = false;
      // The set is checked with the lowercase word, so it must hold lowercase entries; an empty
      // word is looked up as it is.
      if (set.contains(str.length() == 0 ? str : str.toLowerCase(Locale.getDefault()))) {
        continue;
      } else {
        int length = str.length();
        // Skip quality tokens such as "720p" or "1080i"
        if (4 <= length && length < 6) {
          char[] cArr = PrefixChars.prefixChars;
          char cN0 = StringsKt.last(str);
          int i2 = 0;
          while (true) {
            if (i2 < 4) {
              if (cN0 == cArr[i2]) {
                break;
              }
              i2++;
            } else {
              i2 = -1;
              break;
            }
          }
          // The token is skipped only when every character before the last letter is a digit:
          // "720p" gives "720" and is dropped, while "Jump" gives "Jum" and is kept.
          if (i2 >= 0) {
            String strP0 = StringsKt.take(str, str.length() - 1);
            int i3 = 0;
            while (true) {
              if (i3 >= strP0.length()) {
                z2 = true;
                break;
              }
              char cCharAt = strP0.charAt(i3);
              if ('0' > cCharAt || cCharAt >= ':') {
                break;
              }
              i3++;
            }
            if (z2) {
              continue;
            }
          }
        }
        // For example "s02" sets season 2. A match after the first word sets z, which sends the
        // remaining plain words to the episode title instead of the title.
        if (str.length() == 3 && Character.toLowerCase(str.charAt(0)) == 's' && TitleTokenizer.isDigit(str.charAt(1)) && TitleTokenizer.isDigit(str.charAt(2))) {
          EpgRecord epgRecord = this.info;
          String strSubstring = str.substring(1, str.length());
          epgRecord.seasonNumber = TitleTokenizer.parseInt(0, strSubstring);
          if (i > 0) {
            z = true;
          }
        } else if (str.length() == 3 && Character.toLowerCase(str.charAt(0)) == 'e' && TitleTokenizer.isDigit(str.charAt(1)) && TitleTokenizer.isDigit(str.charAt(2))) {
          EpgRecord epgRecord2 = this.info;
          String strSubstring2 = str.substring(1, str.length());
          epgRecord2.episodeNumber = TitleTokenizer.parseInt(0, strSubstring2);
          if (i > 0) {
            z = true;
          }
        } else if (str.length() == 6 && Character.toLowerCase(str.charAt(0)) == 's' && Character.toLowerCase(str.charAt(3)) == 'e' && TitleTokenizer.isDigit(str.charAt(1)) && TitleTokenizer.isDigit(str.charAt(4))) {
          EpgRecord epgRecord3 = this.info;
          String strSubstring3 = str.substring(1, 3);
          epgRecord3.seasonNumber = TitleTokenizer.parseInt(0, strSubstring3);
          EpgRecord epgRecord4 = this.info;
          String strSubstring4 = str.substring(4, 6);
          epgRecord4.episodeNumber = TitleTokenizer.parseInt(0, strSubstring4);
          if (i > 0) {
            z = true;
          }
        } else if (str.length() == 9 && str.charAt(0) == 's' && str.charAt(3) == 'e' && str.charAt(6) == 'e' && TitleTokenizer.isDigit(str.charAt(1)) && TitleTokenizer.isDigit(str.charAt(2)) && TitleTokenizer.isDigit(str.charAt(4)) && TitleTokenizer.isDigit(str.charAt(5)) && TitleTokenizer.isDigit(str.charAt(7)) && TitleTokenizer.isDigit(str.charAt(8))) {
          EpgRecord epgRecord5 = this.info;
          String strSubstring5 = str.substring(1, 3);
          epgRecord5.seasonNumber = TitleTokenizer.parseInt(0, strSubstring5);
          EpgRecord epgRecord6 = this.info;
          String strSubstring6 = str.substring(4, 6);
          epgRecord6.episodeNumber = TitleTokenizer.parseInt(0, strSubstring6);
          EpgRecord epgRecord7 = this.info;
          String strSubstring7 = str.substring(3);
          epgRecord7.episodeTitle = TextCombiner.combine(epgRecord7.episodeTitle, strSubstring7);
          epgRecord7.syncAliases();
          if (i > 0) {
            z = true;
          }
        } else {
          // A four-digit number from 1950 to the current year becomes year and leaves the title.
          // This happens only when it is not the first word and some title text already exists, so
          // a title starting with "1984" keeps it.
          if (i > 0 && sb.length() > 0 && str.length() == 4 && TitleTokenizer.isNumber(str)) {
            int iM = TitleTokenizer.parseInt(0, str);
            if (iM >= 1950 && iM <= Calendar.getInstance().get(1)) {
              EpgRecord epgRecord8 = this.info;
              epgRecord8.year = iM;
              continue;
            }
          }
          // After a season or episode token past the first word, plain words go to the episode
          // title; while the title is still empty they keep building the title.
          if (sb.length() > 0 && z) {
            if (sb2.length() > 0) {
              sb2.append(' ');
            }
            sb2.append(str);
          } else {
            if (sb.length() > 0) {
              sb.append(' ');
            }
            sb.append(str);
          }
        }
      }
    }
    // Other text in later segments is discarded; a year found here overwrites one taken from the
    // first segment.
    int size2 = arrayList.size();
    for (int i4 = 1; i4 < size2; i4++) {
      String str2 = (String) arrayList.get(i4);
      if (str2.length() == 4 && TitleTokenizer.isNumber(str2)) {
        int iM2 = TitleTokenizer.parseInt(0, str2);
        if (iM2 >= 1950 && iM2 <= Calendar.getInstance().get(1)) {
          EpgRecord epgRecord9 = this.info;
          epgRecord9.year = iM2;
        }
      }
    }
    // The title is always replaced, and can end up empty when every word was filtered out;
    // episodeTitle keeps its old value unless words were collected for it.
    this.info.title = sb.toString();
    if (sb2.length() > 0) {
      this.info.episodeTitle = sb2.toString();
    }
    this.info.syncAliases();
  }

  /**
   * Stores the title and resyncs the record's aliases. For a Group whose isAdult is still null,
   * the title is looked up in the category registry. A match whose info is ChannelInfo.Adult gives
   * TRUE; any other match, or no match, gives FALSE. A flag set before this call is left alone,
   * and one set after it replaces the looked-up value.
   */
  public final void setTitle(String str) {
    this.info.title = str;
    this.info.syncAliases();
    if (this.type != ItemKind.Group || this.isAdult != null) {
      return;
    }
    CategoryType categoryTypeB = CategoryType.CategoryRegistry.find(CategoryType.TITLE, str);
    this.isAdult = Boolean.valueOf((categoryTypeB != null ? categoryTypeB.info : null) == ChannelInfo.Adult);
  }

  public final LinkedList<VodItem> getAncestors() {
    LinkedList linkedList = new LinkedList();
    ChannelMenu.anyAncestorMatches(this.parent, new SwitchedAction(11, linkedList));
    return linkedList;
  }

  /**
   * Debug form: "Vod" and the kind, the ancestor list joined by "/", the title, then the
   * description or, when there is none, the number of children.
   */
  @Override
  public final String toString() {
    LinkedList linkedList = new LinkedList();
    ChannelMenu.anyAncestorMatches(this.parent, new ActionHandler2(10, linkedList));
    ItemKind kind = this.type;
    String strD = CollectionsKt.joinToString(linkedList, "/", "", "", -1, "...", null);
    String str = this.info.title;
    String str2 = this.description;
    return "Vod" + kind + " " + strD + "/" + str + " - " + (str2 == null ? SwitchDispatcher.concatPrefix(this.children.size(), " children") : str2);
  }
}
