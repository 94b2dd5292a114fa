/*
 * Implements one Kotlin Function1 whose invoke runs a different job for each integer mode, using
 * three untyped slots (first, second, third) whose types depend on that mode. Most modes are
 * per-property callbacks for JsonHelper's streaming JSON readers. They receive a property name
 * while the shared JsonReader sits on that property's value, and each must consume exactly that
 * value, by reading it or calling skipValue, so the stream stays aligned. Other modes handle
 * dialog input, persist settings, renumber channel or group positions after an insert, or build a
 * menu description. A mode paired with slot objects of the wrong types fails with a
 * ClassCastException when invoke runs. Any throwable raised inside invoke is rethrown unchanged.
 */
package app.playlist2;

import app.activity.MultiSelectDialog;
import app.api.ApiClient;
import app.cast.ChannelDataHandler;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.cast.StreamSource;
import app.cast.ValueFormatter;
import app.channel.actions.NetworkHelper;
import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.UiUtils;
import app.channels.sync.ChannelInfo;
import app.channels.sync.ChannelReaderAction;
import app.channels.sync.PlaylistReader;
import app.core.AppGlobals;
import app.util.JsonHelper;
import app.dialog.ActionTask2;
import app.dialog.ChannelGridPresenter;
import app.epg.ChannelLinks;
import app.epg.Dispatcher;
import app.epg.GroupSettings;
import app.epg.MediaTree;
import app.epg.MultiTask;
import app.epg.PinDialogs;
import app.epg.PlayerOptions;
import app.epg.model.CategoryType;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.extras.M3uTags;
import app.menu.ActionSheet;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.menu.StringPair;
import app.menu.UserEpgMenu;
import app.menu.VodListDialogs;
import app.profile.PlaybackEvent;
import app.playlist3.ChannelSource;
import app.playlist3.ItemBuilder;
import app.playlist3.JsonItemLoader;
import app.playlist3.PlaylistParser2;
import app.playlist3.VodItem;
import app.storage.Flag;
import app.stream.SourceFormat;
import app.tasks.EpisodeReader;
import app.tasks.JsonFieldHandler;
import app.tasks.TaskAction;
import app.tasks.TaskDispatcher;
import app.tasks.TaskRunner;
import app.upnp.StringUtils;
import kotlin.collections.ArraysKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import epg.EpgRepository;

import android.app.Activity;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.JsonReader;
import android.util.JsonToken;
import android.widget.TextView;

import java.io.Reader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

/** Callback that runs one of several small jobs, chosen by {@code mode}. */
public final class CategoryLoadTask implements Function1 {
   /**
    * Chooses the branch of invoke. Values 0 to 21 have their own cases, and any other value,
    * including the 22 set by the three-argument constructor, runs the default branch.
    */
   public final int mode;
   /**
    * Slot whose meaning depends on mode. Its casts appear at the top of each case, so a maintainer
    * must keep the construction site and the case in step.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Stores the slots in the order given, so the caller's first argument becomes first.
    */
   public CategoryLoadTask(Object first, Object second, Object third, int mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   /**
    * The arguments are not stored in call order: the list passed third becomes first, and the
    * first two arguments become second and third. Callers that mix this overload up with the one
    * above read the wrong slot.
    */
   public CategoryLoadTask(Object second, Object third, ArrayList list, int mode) {
      this.mode = mode;
      this.second = second;
      this.third = third;
      this.first = list;
   }

   /**
    * Fixes mode to 22, which has no case of its own and so runs the default branch: the list is
    * first, the edited pair is second and the menu context is third.
    */
   public CategoryLoadTask(ArrayList list, StringPair pair, MenuContext menuContext) {
      this.mode = 22;
      this.second = pair;
      this.first = list;
      this.third = menuContext;
   }

   /** Builds the summary line followed by the titles of the nested sheets. */
   private Object buildDescription(Object arg) {
      // In this mode, first is the sheet whose header is built, second is the menu context passed
      // to every callback, and third is the list of nested sheets whose titles follow the header.
      ActionSheet sheet = (ActionSheet) this.first;
      Function1<MenuContext, CharSequence> summary = sheet.summary;
      MenuContext context = (MenuContext) this.second;
      // A non-null summary callback takes priority over every category and source rule below.
      CharSequence summaryText = summary != null ? summary.invoke(context) : null;
      String header;
      if (summaryText != null) {
         // The header comes from a second call to summary. If that call returns null, the header
         // falls back to an empty string.
         CharSequence text = sheet.summary.invoke(context);
         if (text == null || (header = text.toString()) == null) {
            header = "";
         }
      } else {
         Settings2 category = sheet.category;
         // A category marked hidden skips all the lookups below and yields an empty header.
         if (category == null || !category.hidden) {
            Function1<MenuContext, Map<String, String>> extras = sheet.extras;
            String label;
            // With both a category and extras, the category string is used as a key into the
            // extras map. For example, a category value "hd" with extras {"hd": "High"} gives
            // "High", and a missing key keeps "hd" itself.
            if (category != null && extras != null) {
               header = category.getString(true);
               label = extras.invoke(context).get(header);
               if (label == null) {
                  if (header == null) {
                     header = "";
                  }
               } else {
                  header = label;
               }
            } else if (category != null) {
               // Without extras, the category text is used as is, and a blank value becomes an
               // empty header.
               header = StringUtils.trimToNull(category.getString(true));
               if (header == null) {
                  header = "";
               }
            } else {
               // With no category, the header comes from the flag source. A debug flag always
               // gives an empty header.
               Flag source = sheet.source;
               if (source != null && source.debug) {
                  header = "";
               } else if (source == null || !source.mapped && extras == null) {
                  if (source != null) {
                     header = StringUtils.trimToNull(source.getValue());
                     if (header == null) {
                        header = "";
                     }
                  } else {
                     header = "";
                  }
               } else {
                  label = source.getValue();
                  Function0<Map<String, String>> fallback = source.fallback;
                  Map map;
                  // The flag's fallback map is used only when it exists and returns a non-null
                  // map. Otherwise the extras map is used, and if there are no extras, an empty
                  // map.
                  if (fallback == null || (map = fallback.invoke()) == null) {
                     if (extras != null) {
                        map = extras.invoke(context);
                     } else {
                        map = MapsKt.emptyMap();
                     }
                  }
                  // The flag value is translated through the chosen map. When no entry matches,
                  // the raw value is kept, and a null value gives an empty header.
                  header = (String) map.get(label);
                  if (header == null) {
                     if (label != null) {
                        header = label;
                     } else {
                        header = "";
                     }
                  }
               }
            }
         } else {
            header = "";
         }
      }
      // A newline is added only when the header is non-empty, so the title list starts on its own
      // line. With no header, the list starts at the top.
      SpannableStringBuilder builder = new SpannableStringBuilder(header.length() != 0 ? header.concat("\n") : "");
      ArrayList list = new ArrayList<>();
      Iterator iterator = ((List) this.third).iterator();
      while (iterator.hasNext()) {
         // Sheets without a title callback, or whose callback returns null, are left out of the
         // list rather than shown as blank rows.
         Function1<MenuContext, String> title = ((ActionSheet) iterator.next()).title;
         String titleText;
         if (title != null) {
            titleText = title.invoke(context);
         } else {
            titleText = null;
         }
         if (titleText != null) {
            list.add(titleText);
         }
      }
      // Appends the collected titles as a styled list with a "»" marker, two colours resolved from
      // the activity theme and 0.8 scale factors. With an empty title list, only the header is
      // returned.
      return builder.append(UiUtils.buildSpannedList$default(list, "\u00bb", UiUtils.resolveColor(context.activity, 2130969187),
            UiUtils.resolveColor(context.activity, 2130968715), Double.valueOf(0.8), Double.valueOf(0.8), null, 144));
   }

   /**
    * Returns Unit for most modes. The exceptions are mode 2, which returns the pair or null; mode
    * 6, which returns a Boolean; and mode 21, which returns the built CharSequence.
    */
   @Override
   public final Object invoke(Object arg) {
      // A single try covers every branch, so checked exceptions from JSON parsing, hashing or I/O
      // reach the caller unwrapped through sneakyThrow.
      try {
         switch (this.mode) {
            case 0: {
               // The reader passed as arg is wrapped into a JsonReader. A ChannelDataHandler then
               // fills the list and map from the top-level object.
               ArrayList list = (ArrayList) this.first;
               ChannelJsonReader jsonReader = (ChannelJsonReader) this.second;
               HashMap map = (HashMap) this.third;
               JsonReader reader = JsonHelper.newReader((Reader) arg);
               try {
                  JsonHelper.readObject(reader, new ChannelDataHandler(reader, list, jsonReader, map, 1));
               } catch (Throwable e) {
                  try {
                     throw e;
                  } finally {
                     CloseableKt.closeFinally(reader, e);
                  }
               }
               // On success, the reader is closed with no pending exception. Both paths close it
               // exactly once.
               CloseableKt.closeFinally(reader, null);
               return Unit.INSTANCE;
            }
            case 1: {
               JsonReader reader = (JsonReader) this.first;
               // Only the "data" property is descended into, using a JsonFieldHandler built from
               // the second and third slots. Every other property is skipped so that the next name
               // read lines up.
               if (Intrinsics.areEqual((String) arg, "data")) {
                  JsonHelper.readObject(reader, new JsonFieldHandler((ChannelJsonReader) this.second, reader, (String) this.third, 2));
               } else {
                  reader.skipValue();
               }
               return Unit.INSTANCE;
            }
            case 2: {
               Pair pair = (Pair) arg;
               String key = (String) pair.getFirst();
               // The pair's first element is used as the key for the repository update. The pair
               // is returned only when the update reports more than zero changed rows, and null
               // otherwise.
               return ((EpgSqlRepository) this.first).update((String) this.second, key, (String) this.third) > 0 ? pair : null;
            }
            case 3: {
               JsonReader reader = (JsonReader) this.first;
               // The "epg_listings" array is read element by element with readListing for the
               // channel in third. Any other property is skipped.
               if (Intrinsics.areEqual((String) arg, "epg_listings")) {
                  ArrayList list = new ArrayList<>();
                  reader.beginArray();
                  ItemActions actions;
                  Channel channel;
                  while (true) {
                     boolean hasNext = reader.hasNext();
                     actions = (ItemActions) this.second;
                     channel = (Channel) this.third;
                     if (!hasNext) {
                        break;
                     }
                     list.add(ItemActions.readListing(channel, reader));
                  }
                  // endArray must follow the loop so that the enclosing object reader can continue
                  // with the next property.
                  reader.endArray();
                  List listings = CollectionsKt.toList(list);
                  // An empty array stores nothing, so existing listings for the channel are not
                  // replaced by an empty set. The store receives the list produced by toList, not
                  // the working ArrayList.
                  if (!listings.isEmpty()) {
                     actions.store.save(channel, listings);
                  }
               } else {
                  reader.skipValue();
               }
               return Unit.INSTANCE;
            }
            case 4: {
               String name = (String) arg;
               JsonReader reader = (JsonReader) this.second;
               if (Intrinsics.areEqual(name, "js")) {
                  // A "js" value is walked entry by entry only when it is an object. A "js" value
                  // of any other type, "text", and every other name are skipped.
                  if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                     JsonHelper.readEntries(reader, new TaskDispatcher(reader, (Channel) this.third, name, (ArrayList) this.first, 3));
                  } else {
                     reader.skipValue();
                  }
               } else if (Intrinsics.areEqual(name, "text")) {
                  reader.skipValue();
               } else {
                  reader.skipValue();
               }
               return Unit.INSTANCE;
            }
            case 5: {
               JSONArray array = (JSONArray) arg;
               ArrayList rows = new ArrayList<>();
               int length = array.length();
               for (int index = 0; index < length; index++) {
                  // getJSONObject throws when an element is not an object, and that exception
                  // leaves invoke through sneakyThrow.
                  JSONObject object = array.getJSONObject(index);
                  HashMap map = new HashMap<>();
                  Iterator<String> keys = object.keys();
                  while (keys.hasNext()) {
                     String key = keys.next();
                     // Values that trimToNull turns into null are dropped, so each row map holds
                     // only keys with non-blank text. For example, {"a": "x", "b": ""} becomes a
                     // map holding only "a".
                     String value = StringUtils.trimToNull(object.optString(key));
                     if (value == null) {
                        continue;
                     }
                     map.put(key, value);
                  }
                  rows.add(map);
               }
               // Every row is built before applyRows runs, so the repository sees the whole array
               // at once, together with the channel and the output list.
               EpgRepository.applyRows((EpgRepository) this.second, rows, (Channel) this.third, (ArrayList) this.first);
               return Unit.INSTANCE;
            }
            case 6: {
               String value = (String) arg;
               PlaybackEvent event = (PlaybackEvent) this.first;
               // Only an exact match with the event's pin schedules the options task. The task
               // receives the activity and the callback from the second and third slots.
               if (Intrinsics.areEqual(value, event.pin)) {
                  // The delay is fixed at 50 ms, so the postDelayed path is the one taken. The
                  // task runs on the main handler after the current input has been handled.
                  long delay = Integer.valueOf(50).longValue();
                  PlayerOptions.ShowOptionsTask task = new PlayerOptions.ShowOptionsTask((Activity) this.second, (Function0) this.third, event);
                  if (delay <= 0L) {
                     AppGlobals.mainHandler.getValue().post(task);
                  } else {
                     AppGlobals.mainHandler.getValue().postDelayed(task, delay);
                  }
               }
               // The returned Boolean compares the input with the event's key, not its pin, and is
               // computed whether or not the options task was scheduled.
               return Intrinsics.areEqual(value, event.key);
            }
            case 7: {
               String name = (String) arg;
               PinDialogs dialogs = (PinDialogs) this.first;
               Provider provider = dialogs.provider;
               // Starts a new playlist entry for the provider held by the PinDialogs, using its
               // key and title.
               String providerId = provider.key;
               String providerTitle = provider.getTitle();
               Provider owner = dialogs.provider;
               PlaylistStore.Entry entry = new PlaylistStore.Entry(providerId, providerTitle, owner);
               // A unique name is generated and then copied into name and title, so all three
               // start out equal.
               entry.normalizedName = NetworkHelper.makeUniqueName$default(entry, null, null, 6);
               entry.name = entry.normalizedName;
               entry.title = entry.name;
               // The stream source is created after the entry has its name, because the factory
               // receives the entry. The lines that follow link the entry and the source to each
               // other through several fields.
               StreamSource streamSource = owner.factory.create(entry);
               entry.streamSource = streamSource;
               entry.provider = streamSource;
               streamSource.channel = entry;
               streamSource.entry = streamSource.provider = entry;
               streamSource.playlist = entry;
               // Marks the entry as keeping its original name and enables it before any work
               // starts on it.
               entry.useOriginalName = true;
               entry.enabled = entry.useOriginalName;
               // The actual work, which uses the typed name from arg and both callbacks, is handed
               // to AppGlobals.runAsync, so this callback returns at once.
               AppGlobals.runAsync(new MultiTask(entry, name, (Function0) this.second, dialogs, (Function1) this.third, 0));
               return Unit.INSTANCE;
            }
            case 8: {
               VodItem item = (VodItem) arg;
               ChannelSource source = (ChannelSource) this.first;
               item.providerId = source.getType();
               item.sortOrder = source.getSortOrder();
               // The source check (SwitchedAction kind 9) reads the sort order as accountId.
               item.accountId = item.sortOrder;
               // The tree, the history and the playlist lookups know the same pair as season and
               // sourceId (the playlist entry's id) and episode (the source's type).
               item.season = item.sourceId = item.sortOrder;
               item.episode = item.providerId;
               ((Ref.IntRef) this.second).element++;
               MediaTree tree = (MediaTree) this.third;
               // Once the tree has turned recently added on, the remaining items skip the date
               // check.
               if (!tree.showRecentlyAdded) {
                  // The added value is in seconds, and a value of zero or less counts as unknown
                  // and is ignored. Multiplying by 1000L keeps the millisecond arithmetic in long
                  // range.
                  int addedAt = item.info.added;
                  if (addedAt > 0) {
                     // Items added within the last 14 days switch on the "recently added" section.
                     if (StringUtils.daysToMillis(14) + addedAt * 1000L >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                        tree.showRecentlyAdded = true;
                     }
                  }
               }
               return Unit.INSTANCE;
            }
            case 9: {
               ApiClient.Result result = (ApiClient.Result) arg;
               // The code is accepted if it equals the salted hash, or if it carries a "ua" expiry time still in the future.
               String expected = ArraysKt.joinToString(MessageDigest.getInstance("MD5")
                     .digest(("SALT_PLACEHOLDER" + (String) this.first).getBytes(Charsets.UTF_8)), "", "", "", -1, "...", new ValueFormatter(13));
               boolean matches = Intrinsics.areEqual(result.code, expected);
               Function0 onAccepted = (Function0) this.second;
               Unit outcome;
               if (matches) {
                  onAccepted.invoke();
                  outcome = Unit.INSTANCE;
               } else {
                  String code = result.code;
                  // A "ua" code has at most ten characters after the prefix, which are parsed as a
                  // decimal number of seconds. Text that cannot be parsed, or that falls outside
                  // int range, gives 0 and so always counts as expired.
                  if (StringsKt.startsWith(code, "ua", false)) {
                     Integer parsed = StringsKt.toIntOrNull(StringsKt.take(StringsKt.substringAfter(code, "ua", code), 10), 10);
                     int expiresAt = parsed != null ? parsed.intValue() : 0;
                     // The expiry is compared with the current time in seconds, adjusted by
                     // AppGlobals.timeOffset. For example, "ua123" gives 123, which lies in the
                     // past, so the code is rejected.
                     if (expiresAt > (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000)) {
                        onAccepted.invoke();
                        return Unit.INSTANCE;
                     }
                  }
                  ((Function0) this.third).invoke();
                  outcome = Unit.INSTANCE;
               }
               return outcome;
            }
            case 10: {
               String id = (String) arg;
               PlaylistReader playlistReader = (PlaylistReader) this.second;
               Ref.ObjectRef nameRef = new Ref.ObjectRef();
               Ref.ObjectRef urlRef = new Ref.ObjectRef();
               Ref.ObjectRef categoryRef = new Ref.ObjectRef();
               Ref.BooleanRef flagRef = new Ref.BooleanRef();
               JsonReader reader = (JsonReader) this.third;
               // The object for this channel id is parsed into the four refs. The refs let the
               // ChannelReaderAction callback hand several values back to this method.
               JsonHelper.readObject(reader, new ChannelReaderAction(playlistReader, reader, nameRef, urlRef, categoryRef, flagRef, id));
               Object nameValue = nameRef.element;
               ChannelInfo info;
               // An object without a name yields no ChannelInfo, so nothing is added to the list
               // in first.
               if (nameValue == null) {
                  info = null;
               } else {
                  String name = (String) nameValue;
                  String url = (String) urlRef.element;
                  boolean flag = flagRef.element;
                  String category = (String) categoryRef.element;
                  CategoryType type;
                  if (category == null) {
                     type = null;
                  } else {
                     // The category is lowercased with the default locale before matching. An
                     // empty string goes straight to the switch and gets no type.
                     if (category.length() != 0) {
                        category = category.toLowerCase(Locale.getDefault());
                     }
                     switch (category) {
                        case "foreign":
                           type = CategoryType.FOREIGN;
                           break;
                        case "edu":
                           type = CategoryType.EDUCATIONAL;
                           break;
                        case "game":
                           type = CategoryType.GAMES;
                           break;
                        case "news":
                           type = CategoryType.NEWS;
                           break;
                        case "adult":
                           type = CategoryType.ADULT;
                           break;
                        case "child":
                           type = CategoryType.CHILDREN;
                           break;
                        case "movie":
                           type = CategoryType.MOVIES;
                           break;
                        case "music":
                           type = CategoryType.MUSIC;
                           break;
                        case "radio":
                           type = CategoryType.RADIO;
                           break;
                        case "sport":
                           type = CategoryType.SPORTS;
                           break;
                        // Category names outside the ten listed ones still produce a ChannelInfo,
                        // but with a null type.
                        default:
                           type = null;
                           break;
                     }
                  }
                  info = new ChannelInfo(id, name, url, flag, type);
               }
               if (info != null) {
                  ((ArrayList) this.first).add(info);
               }
               return Unit.INSTANCE;
            }
            case 11: {
               String name = (String) arg;
               ItemBuilder.Show show = (ItemBuilder.Show) this.first;
               JsonReader reader = (JsonReader) this.second;
               switch (name) {
                  case "number":
                     // The "number" property fills the show's id field.
                     show.id = reader.nextInt();
                     break;
                  case "series": {
                     // Each element of the "series" array becomes a Season, read through a nested
                     // mode 12 instance that shares the same reader and builder.
                     ItemBuilder builder = (ItemBuilder) this.third;
                     ArrayList<ItemBuilder.Season> list = new ArrayList<>();
                     reader.beginArray();
                     while (reader.hasNext()) {
                        ItemBuilder.Season season = new ItemBuilder.Season();
                        JsonHelper.readObject(reader, new CategoryLoadTask(season, reader, builder, 12));
                        list.add(season);
                     }
                     reader.endArray();
                     // The season list replaces any seasons already on the show. An empty array
                     // leaves an empty list.
                     show.seasons = list;
                     break;
                  }
                  case "name":
                     // Names are trimmed, so surrounding whitespace from the feed never reaches
                     // the show.
                     show.name = StringsKt.trim(reader.nextString()).toString();
                     break;
                  default:
                     reader.skipValue();
                     break;
               }
               return Unit.INSTANCE;
            }
            case 12: {
               String name = (String) arg;
               ItemBuilder.Season season = (ItemBuilder.Season) this.first;
               JsonReader reader = (JsonReader) this.second;
               switch (name) {
                  case "number":
                     season.number = reader.nextInt();
                     break;
                  case "name":
                     season.title = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "files": {
                     // Each element of the "files" array is read into a FileEntry by a TaskAction
                     // of kind 21 that shares this reader. The resulting list is stored in the
                     // season's actors field.
                     ArrayList<ItemBuilder.FileEntry> list = new ArrayList<>();
                     reader.beginArray();
                     while (reader.hasNext()) {
                        ItemBuilder.FileEntry file = new ItemBuilder.FileEntry();
                        JsonHelper.readObject(reader, new TaskAction(file, 21, reader));
                        list.add(file);
                     }
                     reader.endArray();
                     season.actors = list;
                     break;
                  }
                  default:
                     reader.skipValue();
                     break;
               }
               return Unit.INSTANCE;
            }
            case 13: {
               String name = (String) arg;
               JsonReader reader = (JsonReader) this.first;
               ItemBuilder.RawDetails details = (ItemBuilder.RawDetails) this.second;
               ItemBuilder builder = (ItemBuilder) this.third;
               switch (name) {
                  case "description":
                     details.description = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "actors":
                     details.actors = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "genres":
                     // Genres come back from readArray, with each element handled by a TaskRunner
                     // of kind 13.
                     details.genres = JsonHelper.readArray(reader, new TaskRunner(13, reader));
                     break;
                  case "poster":
                     details.poster = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "rating":
                     details.rating = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "data_provider":
                     // "data_provider", "id" and "original_name" are skipped explicitly, which has
                     // the same effect as the default branch.
                     reader.skipValue();
                     break;
                  case "id":
                     reader.skipValue();
                     break;
                  case "age":
                     details.age = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "name":
                     details.name = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "time":
                     details.time = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "year":
                     details.year = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "category":
                     // The category is stored exactly as read, without the trimming applied to the
                     // other text fields.
                     details.category = reader.nextString();
                     break;
                  case "added":
                     details.added = reader.nextInt();
                     break;
                  case "adult":
                     // Only the value 1 marks the item as adult. Any other number leaves isAdult
                     // as it was, so a later 0 does not clear it.
                     if (reader.nextInt() == 1) {
                        details.isAdult = true;
                     }
                     break;
                  case "files": {
                     ArrayList<ItemBuilder.FileEntry> list = new ArrayList<>();
                     reader.beginArray();
                     while (reader.hasNext()) {
                        ItemBuilder.FileEntry file = new ItemBuilder.FileEntry();
                        JsonHelper.readObject(reader, new TaskAction(file, 21, reader));
                        list.add(file);
                     }
                     reader.endArray();
                     details.files = list;
                     break;
                  }
                  case "director":
                     details.director = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "country":
                     details.country = StringsKt.trim(reader.nextString()).toString();
                     break;
                  case "original_name":
                     reader.skipValue();
                     break;
                  case "seasons":
                     // Each element of the "seasons" array is read by a JsonItemLoader tied to
                     // this reader and builder.
                     details.seasons = JsonHelper.readArray(reader, new JsonItemLoader(reader, builder, 1));
                     break;
                  default:
                     reader.skipValue();
                     break;
               }
               return Unit.INSTANCE;
            }
            case 14: {
               String name = (String) arg;
               PlaylistParser2 parser = (PlaylistParser2) this.first;
               JsonReader reader = (JsonReader) this.second;
               // The property name is resolved through parseTag first. A null tag ends the call
               // with no read here, and each known tag reads or skips its value.
               String tag = PlaylistParser2.parseTag(name, reader);
               Unit outcome;
               if (tag == null) {
                  outcome = Unit.INSTANCE;
               } else {
                  PlaylistParser2.InfoGroup group = (PlaylistParser2.InfoGroup) this.third;
                  switch (tag) {
                     case "info": {
                        PlaylistParser2.ParsedInfo info = new PlaylistParser2.ParsedInfo();
                        // The "info" object is parsed by a nested mode 16 instance into a new
                        // ParsedInfo. The same object is stored in both data and info.
                        JsonHelper.readObject(reader, new CategoryLoadTask(parser, reader, info, 16));
                        group.data = info;
                        group.info = info;
                        break;
                     }
                     case "episodes": {
                        // Each "episodes" array gets a fresh counter for its EpisodeReader. The
                        // resulting list is stored in both episodes and sources.
                        Ref.IntRef counter = new Ref.IntRef();
                        group.episodes = JsonHelper.readArray(reader, new EpisodeReader(reader, parser, counter, 4));
                        group.sources = group.episodes;
                        break;
                     }
                     case "season":
                        // The season number is mirrored into depth.
                        group.season = reader.nextInt();
                        group.depth = group.season;
                        break;
                     default:
                        reader.skipValue();
                        break;
                  }
                  outcome = Unit.INSTANCE;
               }
               return outcome;
            }
            case 15: {
               String name = (String) arg;
               PlaylistParser2 parser = (PlaylistParser2) this.first;
               JsonReader reader = (JsonReader) this.second;
               String tag = PlaylistParser2.parseTag(name, reader);
               Unit outcome;
               if (tag == null) {
                  outcome = Unit.INSTANCE;
               } else {
                  PlaylistParser2.SourceConfig config = (PlaylistParser2.SourceConfig) this.third;
                  switch (tag) {
                     case "episode":
                        config.format = reader.nextInt();
                        break;
                     case "drmkey":
                        // Text values go through readValue with the tag and the parser's key. The
                        // fields that use trimToNull store null for blank text, while "name" and
                        // "video" keep an empty string.
                        config.tags = StringUtils.trimToNull(JsonHelper.readValue(reader, tag, parser.key));
                        break;
                     case "runtime_attr_url":
                        config.url = JsonHelper.readValue(reader, tag, parser.key);
                        break;
                     case "source_format":
                        // The source format text is normalized by SourceFormat.Normalizer before
                        // it is stored in path.
                        config.path = SourceFormat.Normalizer.normalize(JsonHelper.readValue(reader, tag, parser.key));
                        break;
                     case "drm":
                        config.tag = StringUtils.trimToNull(JsonHelper.readValue(reader, tag, parser.key));
                        break;
                     case "info": {
                        PlaylistParser2.ParsedInfo info = new PlaylistParser2.ParsedInfo();
                        JsonHelper.readObject(reader, new CategoryLoadTask(parser, reader, info, 16));
                        config.metadata = info;
                        break;
                     }
                     case "name":
                        config.title = StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString();
                        break;
                     case "part":
                        config.limit = reader.nextInt();
                        break;
                     case "video":
                        config.prefix = StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString();
                        break;
                     case "headers":
                        // Headers are read by M3uTags.HeaderReader, which also receives the tag
                        // and the parser's key.
                        config.headers = M3uTags.HeaderReader.read(reader, tag, parser.key);
                        break;
                     case "drmdata":
                        config.group = StringUtils.trimToNull(JsonHelper.readValue(reader, tag, parser.key));
                        break;
                     default:
                        reader.skipValue();
                        break;
                  }
                  outcome = Unit.INSTANCE;
               }
               return outcome;
            }
            case 16: {
               String name = (String) arg;
               PlaylistParser2 parser = (PlaylistParser2) this.first;
               JsonReader reader = (JsonReader) this.second;
               String tag = PlaylistParser2.parseTag(name, reader);
               Unit outcome;
               if (tag == null) {
                  outcome = Unit.INSTANCE;
               } else {
                  PlaylistParser2.ParsedInfo info = (PlaylistParser2.ParsedInfo) this.third;
                  switch (tag) {
                     case "duration":
                        info.duration = reader.nextInt();
                        break;
                     case "trailer":
                        info.trailer = StringUtils.trimToNull(JsonHelper.readValue(reader, tag, parser.key));
                        break;
                     case "poster":
                        // Each string field is trimmed after readValue. The trailer and backdrop
                        // use trimToNull instead, so blank values become null.
                        info.altTitle = StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString();
                        break;
                     case "rating":
                        info.rating = StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString();
                        break;
                     case "bg":
                        info.originalTitle = StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString();
                        break;
                     case "ttl":
                        info.ttl = reader.nextInt();
                        break;
                     case "cast": {
                        // Each element of the "cast" array is read and trimmed on its own. The
                        // same list object is stored in both cast and actors.
                        ArrayList<String> list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                           list.add(StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString());
                        }
                        reader.endArray();
                        info.cast = list;
                        info.actors = list;
                        break;
                     }
                     case "plot":
                        info.plot = StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString();
                        // The trimmed plot is stored in both plot and description.
                        info.description = info.plot;
                        break;
                     case "year":
                        info.year = reader.nextInt();
                        break;
                     case "added":
                        info.addedTs = reader.nextInt();
                        break;
                     case "adult":
                        // The adult flag is read by JsonHelper.readBoolean rather than by nextInt
                        // as in mode 13.
                        info.adult = JsonHelper.readBoolean(reader);
                        break;
                     case "genre": {
                        ArrayList<String> list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                           list.add(StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString());
                        }
                        reader.endArray();
                        info.genres = list;
                        break;
                     }
                     case "director": {
                        ArrayList<String> list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                           list.add(StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString());
                        }
                        reader.endArray();
                        info.directors = list;
                        break;
                     }
                     case "country": {
                        ArrayList<String> list = new ArrayList<>();
                        reader.beginArray();
                        while (reader.hasNext()) {
                           list.add(StringsKt.trim(JsonHelper.readValue(reader, tag, parser.key)).toString());
                        }
                        reader.endArray();
                        info.countries = list;
                        break;
                     }
                     case "backdrop":
                        info.bdi = StringUtils.trimToNull(JsonHelper.readValue(reader, tag, parser.key));
                        break;
                     default:
                        reader.skipValue();
                        break;
                  }
                  outcome = Unit.INSTANCE;
               }
               return outcome;
            }
            case 17: {
               app.dialog.ActionSheet.ActionItem holder = (app.dialog.ActionSheet.ActionItem) arg;
               MultiSelectDialog dialog = (MultiSelectDialog) this.first;
               // The row is checked when the value in second is in the dialog's selected
               // collection.
               holder.setChecked(dialog.selected.contains(this.second));
               // The counter reads "selected / total", for example "2 / 5". Because it always
               // contains " / ", it is never blank, so the message view is always shown (0 is
               // View.VISIBLE and 8 is View.GONE).
               String counterText = dialog.selected.size() + " / " + dialog.items.size();
               app.dialog.ActionSheet.ItemViews binding = ((app.dialog.ActionSheet) this.third).views;
               TextView message = binding.message;
               message.setVisibility(StringUtils.trimToNull(counterText) != null ? 0 : 8);
               message.setText(counterText);
               return Unit.INSTANCE;
            }
            case 18: {
               // A position at or past the end appends the item, so any index from 0 up to the
               // list size is accepted.
               int position = (Integer) arg;
               ArrayList list = (ArrayList) this.first;
               int size = list.size();
               Object item = this.second;
               if (position >= size) {
                  list.add(item);
               } else {
                  list.add(position, item);
               }
               // Renumber the stored positions so they follow the new list order.
               if (item instanceof Channel) {
                  Channel inserted = (Channel) item;
                  int count = list.size();
                  int passed = 0;
                  for (int index = 0; index < count; index++) {
                     Channel channel = (Channel) list.get(index);
                     // A channel with no linked channels is treated as a group of one, so the
                     // loops below always have at least that channel.
                     Iterable linked = ChannelLinks.linkedChannels(channel);
                     if (linked == null) {
                        linked = Collections.singletonList(channel);
                     }
                     if (passed == 0) {
                        Iterator iterator = linked.iterator();
                        if (!iterator.hasNext()) {
                           throw new NoSuchElementException();
                        }
                        Integer firstPosition = ((Channel) iterator.next()).getSettings().position;
                        int lowest;
                        if (firstPosition != null) {
                           lowest = firstPosition;
                        } else {
                           // A missing position counts as Integer.MAX_VALUE, so a newly inserted
                           // channel with no position always gets renumbered. Example: inserting X
                           // at 1 into [A(1), B(2)] keeps A at 1, sets X to 2 and moves B to 3.
                           lowest = Integer.MAX_VALUE;
                        }
                        while (iterator.hasNext()) {
                           Integer nextPosition = ((Channel) iterator.next()).getSettings().position;
                           int value;
                           if (nextPosition != null) {
                              value = nextPosition;
                           } else {
                              value = Integer.MAX_VALUE;
                           }
                           if (lowest > value) {
                              lowest = value;
                           }
                        }
                        int expected = index + 1;
                        if (lowest != expected) {
                           for (Channel linkedChannel : (Iterable<Channel>) linked) {
                              app.epg.ChannelInfo settings = linkedChannel.getSettings();
                              settings.position = expected;
                              settings.listorder = settings.sortIndex = settings.order = settings.position;
                              // Listeners are notified once for each changed linked channel, not
                              // once for the whole pass.
                              Dispatcher.manager.listeners.notifyChanged();
                           }
                        }
                        if (Intrinsics.areEqual(channel, inserted)) {
                           passed = 1;
                        }
                     } else {
                        Iterator iterator = linked.iterator();
                        if (!iterator.hasNext()) {
                           throw new NoSuchElementException();
                        }
                        Integer firstPosition = ((Channel) iterator.next()).getSettings().position;
                        int lowest;
                        if (firstPosition != null) {
                           lowest = firstPosition;
                        } else {
                           lowest = Integer.MAX_VALUE;
                        }
                        while (iterator.hasNext()) {
                           Integer nextPosition = ((Channel) iterator.next()).getSettings().position;
                           int value;
                           if (nextPosition != null) {
                              value = nextPosition;
                           } else {
                              value = Integer.MAX_VALUE;
                           }
                           if (lowest > value) {
                              lowest = value;
                           }
                        }
                        if (lowest < index + 1) {
                           for (Channel linkedChannel : (Iterable<Channel>) linked) {
                              app.epg.ChannelInfo settings = linkedChannel.getSettings();
                              // Only channels whose lowest position is below their new index are
                              // moved, so gaps further down the list are left as they are.
                              settings.position = lowest + 1;
                              settings.listorder = settings.sortIndex = settings.order = settings.position;
                              Dispatcher.manager.listeners.notifyChanged();
                           }
                        }
                     }
                  }
               } else if (item instanceof ChannelGroup) {
                  ChannelGroup inserted = (ChannelGroup) item;
                  int count = list.size();
                  int passed = 0;
                  for (int index = 0; index < count; index++) {
                     ChannelGroup group = (ChannelGroup) list.get(index);
                     if (passed == 0) {
                        GroupSettings settings = group.getSettings();
                        // Groups up to and including the inserted one always get position index +
                        // 1 and are saved, even when the value is unchanged.
                        settings.position = index + 1;
                        settings.apply();
                        Dispatcher.manager.save();
                        if (group.equals(inserted)) {
                           passed = 1;
                        }
                     } else {
                        GroupSettings settings = group.getSettings();
                        Integer current = settings.position;
                        // Groups after the insertion point move up by one only when they have a
                        // position below index + 1. Groups with no position are left alone.
                        if (current != null && current.intValue() < index + 1) {
                           settings.position = current.intValue() + 1;
                           settings.apply();
                           Dispatcher.manager.save();
                        }
                     }
                  }
               }
               ChannelGridPresenter presenter = (ChannelGridPresenter) this.third;
               Pair selection = presenter.selection;
               // The preview is reloaded with the presenter's current group and channel selection
               // and the newly inserted item.
               ChannelGridPresenter.loadPreview$default(presenter, (ChannelGroup) selection.getFirst(), (Channel) selection.getSecond(), item, null, 24);
               return Unit.INSTANCE;
            }
            case 19: {
               String value = (String) arg;
               String nonEmpty = StringUtils.trimToNull(value);
               Map map = (Map) this.first;
               String key = (String) this.second;
               // Blank input removes the key. Other input is stored exactly as typed, without
               // trimming.
               if (nonEmpty == null) {
                  map.remove(key);
               } else {
                  map.put(key, value);
               }
               // The map is cast to LinkedHashMap, so this mode requires the map in first to be of
               // that type. The whole map is passed to the commit task for the menu.
               LinkedHashMap settingsMap = (LinkedHashMap) map;
               StreamSettingsMenu menu = (StreamSettingsMenu) this.third;
               ActionTask2 task = new ActionTask2(menu, 15, settingsMap);
               StreamSettingsMenu.commitSettings(task);
               return Unit.INSTANCE;
            }
            case 20: {
               String value = (String) arg;
               String previous = (String) this.second;
               ArrayList list = (ArrayList) this.first;
               int index = list.indexOf(previous);
               // Nothing is saved or reopened when the old entry is not in the list or the new
               // text is blank.
               if (index != -1 && StringUtils.trimToNull(value) != null) {
                  list.remove(index);
                  // The new trimmed text takes the old entry's place, so the order of the list is
                  // kept.
                  list.add(index, StringsKt.trim(value).toString());
                  // The list is joined with ";" and saved as the user EPG setting. An empty list
                  // gives a blank string, which is saved as null.
                  Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserEpgs,
                        StringUtils.trimToNull(CollectionsKt.joinToString(list, ";", "", "", -1, "...", null)));
                  // The user EPG dialog is reopened so that it shows the updated list.
                  UserEpgMenu.showUserEpgDialog((MenuContext) this.third);
               }
               return Unit.INSTANCE;
            }
            case 21:
               return this.buildDescription(arg);
            default: {
               String value = (String) arg;
               // Blank input changes nothing, but the VOD list dialog below is still shown.
               if (StringUtils.trimToNull(value) != null) {
                  String trimmed = StringsKt.trim(value).toString();
                  ((StringPair) this.second).key = trimmed;
                  ((StringPair) this.second).first = trimmed;
                  // The list in first is joined with ";" and saved as the user VOD setting, using
                  // the same rule as the EPG list.
                  Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserVods,
                        StringUtils.trimToNull(CollectionsKt.joinToString((ArrayList) this.first, ";", "", "", -1, "...", null)));
               }
               VodListDialogs.showVodList((MenuContext) this.third);
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable, so a checked exception keeps its type even though
         // invoke does not declare it.
         throw sneakyThrow(thrown);
      }
   }

   /** Rethrows a checked exception without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased at run time, so the original throwable is thrown as
      // is. The RuntimeException return type exists only so that callers can write throw.
      throw (T) thrown;
   }
}
