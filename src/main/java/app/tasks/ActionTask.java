/*
 * Bundles many small deferred actions into one Function0. Each instance holds a numeric kind plus
 * a target and a payload object, and invoke() casts those two to the types that kind expects and
 * runs the matching step. Most kinds either update playlist, EPG or channel state through the
 * app's stores, or post a follow-up Runnable to the main handler so that later UI work runs on the
 * main thread. Callers must pair each kind with a correctly typed target and payload, because a
 * mismatch only shows up as a ClassCastException when invoke runs. Kinds 10 and 12 return a value,
 * and every other path returns Unit.
 */
package app.tasks;

import app.actions.FolderListBuilder;
import app.actions.ProviderPicker;
import app.actions.SourceDialog;
import app.actions.ChannelState;
import app.actions.BrowseScreen2;
import app.activity.ChannelMenuView;
import app.activity.MultiSelectDialog;
import app.activity.PipDimmer;
import app.cast.BasePlayer;
import app.cast.Consumer2;
import app.cast.InitRunnable;
import app.cast.MultiHostPlaylistUri;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.collections.CollectionUtils;
import app.channel.actions.UiUtils;
import app.dialog.InfoDialog;
import app.dialog.LoadingDialog;
import app.dialog.NumberPickerDialog;
import app.dialog.PlayerController;
import app.epg.ActivityTask;
import app.epg.ChannelFolder;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.EpgLoader;
import app.epg.MediaTree;
import app.epg.MigrationRunner;
import app.epg.ProfileManager;
import app.epg.ReminderQueue;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.ItemKind;
import app.epg.model.TvProgram;
import app.epg2.ChannelEntries;
import app.framerate.ChannelSelectTask;
import app.framerate.HudUpdater;
import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.framerate.QueuePoster;
import app.framerate.RecentPrograms;
import app.framerate.SessionRef;
import app.framerate.TaskQueue;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.nullvalue.CodecUtil;
import app.nullvalue.Collections2;
import app.player.PlayerEngine;
import app.playlist2.PlaylistSource;
import app.playlist3.DlnaProvider;
import app.playlist3.PlaylistParser2;
import app.playlist3.StreamFieldReader;
import app.playlist3.VodItem;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.storage.EpgPayload;
import app.storage.Flag;
import app.upnp.AppUtils;
import app.upnp.StringUtils;

import epg2.EpgCache;
import epg2.EpgRecord;

import app.profile.PlaybackEvent;

import app.adapters.KeyMapper;

import app.resources.ResourceKeys;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;

import lang.ValueHolder;





import app.core.AppGlobals;
import app.core.DelayedAction;
import app.util.JsonHelper;


import studio.daldefen.ottnavigator.BaseApplication;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.JsonReader;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import app.actions.TimelineUpdateTask;
import app.epg.CacheClearTask;
import app.actions.RefreshAdapterTask;
import kotlin.ranges.IntRange;

public final class ActionTask implements Function0 {

    /**
     * Selects the switch branch in invoke(). It is ignored when ownerKind is set.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type depends on kind, for example a PlaylistSource for 3
     * or a PlayerController for 28 and the default branch.
     */
    public final Object target;
    /**
     * Second argument of the action. It may be null only for kinds whose branch checks for null,
     * such as 21 and 22.
     */
    public final Object payload;

    /**
     * General constructor. The argument order (target, kind, payload) differs from the (kind,
     * target) constructor, so swapping the two int-adjacent overloads changes behaviour.
     */
    public ActionTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /** Set by the (kind, target) constructor, whose kinds are numbered apart from the others. */
    public boolean ownerKind;

    /** Kind 20: a ProviderPicker's match sheet closed, so its source list is shown again. */
    public ActionTask(int kind, Object target) {
        this(target, kind, null);
        this.ownerKind = true;
    }

    /**
     * Builds a kind 5 task that forwards the program to the listener. Only the listener and the
     * program are stored.
     */
    public ActionTask(EpgEvents.EpgListener listener, Channel channel, TvProgram program) {
        this.kind = 5;
        this.target = listener;
        this.payload = program;
    }

    /**
     * Builds a kind 1 task that saves the given list under the default data-file key's prefix.
     */
    public ActionTask(ArrayList items) {
        this.kind = 1;
        this.target = DataFileStore.DefaultKey.instance;
        this.payload = items;
    }

    /**
     * Checks ownerKind before the switch. A task built with the (kind, target) constructor
     * therefore never reaches case 20, even though that constructor's documented kind is 20.
     */
    @Override
    public Object invoke() {
        if (ownerKind) {
            ((app.actions.ProviderPicker) target).execute();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0: {
                DiskCache.CacheSpec spec = (DiskCache.CacheSpec) target;
                List list = (List) payload;
                // Writes the list to the disk cache under the spec's key, with the actual write
                // delegated to a CacheWriteTask of kind 1.
                DiskCache.write(spec.key, false, new CacheWriteTask(spec, 1, list), 6);
                return Unit.INSTANCE;
            }
            case 1: {
                DataFileStore.KeyBase kb = (DataFileStore.KeyBase) target;
                ArrayList items = (ArrayList) (List) payload;
                DataFileStore.saveData(kb.prefix, new ListAction(0, items));
                return Unit.INSTANCE;
            }
            case 2: {
                Ref.ObjectRef state = (Ref.ObjectRef) target;
                PlaybackSession session = (PlaybackSession) payload;
                // The delay is always -1, so the delay > 0 test fails and the Runnable is posted
                // to the main handler without delay. The same pattern repeats in cases 4, 18, 23,
                // 24, 25 and 27.
                long delay = Integer.valueOf(-1).longValue();
                Runnable r = new InitRunnable(state, session);
                if (delay > 0) {
                    AppGlobals.mainHandler.getValue().postDelayed(r, delay);
                } else {
                    AppGlobals.mainHandler.getValue().post(r);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                PlaylistSource ps = (PlaylistSource) target;
                PlaylistStore.Entry oldEntry = ps.entry;
                // Removes the source's current entry before adding the replacements from the
                // payload map, which maps names to URLs.
                PlaylistStore.INSTANCE.removeEntry(oldEntry, Settings2.PrefsWriter.getPreferences());
                Map newEntries = (Map) payload;
                for (Map.Entry kv : (Set<Map.Entry>) newEntries.entrySet()) {
                    String key = (String) kv.getKey();
                    String value = (String) kv.getValue();
                    PlaylistStore s = PlaylistStore.INSTANCE;
                    PlaylistStore.Entry e = new PlaylistStore.Entry();
                    // Gives each new entry a random id in 1..Integer.MAX_VALUE. Uniqueness against
                    // existing entries is not checked here.
                    e.id = RangesKt.random(new IntRange(1, Integer.MAX_VALUE), kotlin.random.Random.Default);
                    e.type = ResourceKeys.get(26);
                    e.name = key;
                    e.url = value;
                    boolean enabled;
                    // The first entry is always enabled
                    if (Intrinsics.areEqual(key, ((Map.Entry) newEntries.entrySet().iterator().next()).getKey()) || BaseApplication.instance.shouldShowAd()) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    e.enabled = enabled;
                    s.updateEntry(e, Settings2.PrefsWriter.getPreferences());
                }
                // Reloads channels after all entries are written. The reload therefore sees the
                // whole new set at once, not each entry as it is added.
                ChannelRepository2.reload(Dispatcher.fetchTask, false, null, null, 3);
                // Shows the added names joined with ", " with no length limit (-1). For example,
                // keys A and B give "A, B".
                UiUtils.showMessageSafely(null, CollectionsKt.joinToString(newEntries.keySet(), ", ", "", "", -1, "...", new Consumer2(27)), null);
                return Unit.INSTANCE;
            }
            case 4: {
                HashMap hm = (HashMap) target;
                // The map pairs each channel with its current hour offset. The payload is a single
                // new hour count that applies to all of them.
                for (Map.Entry kv : (Set<Map.Entry>) hm.entrySet()) {
                    Channel ch = (Channel) kv.getKey();
                    int hours = ((Number) kv.getValue()).intValue();
                    EpgCache epg = Collections2.epgCache;
                    String id = ch.searchKey;
                    // The query window runs from one hour before the channel's expiry time to two
                    // hours past the offset-adjusted current time.
                    long start = ch.getExpiryTime() - StringUtils.hoursToMillis(1);
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    Iterable list = epg.queryRecords(start, StringUtils.hoursToMillis(2) + now, id);
                    ArrayList records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (EpgRecord rec : (Iterable<EpgRecord>) list) {
                        DelayedAction current = AppUtils.hoursToDuration(hours);
                        // The net shift is the new offset's delay minus the current one's. For
                        // example, a current delay of 2 units and a new one of 3 units move each
                        // record forward by 1 unit. A null duration counts as 0.
                        long from = -(current != null ? current.delay : 0L);
                        DelayedAction marker = AppUtils.hoursToDuration((Integer) payload);
                        long by = marker != null ? marker.delay : 0L;
                        records.add(EpgRecord.copyShifted(rec, null, new DelayedAction(from + by), 1));
                    }
                    List copy = CollectionsKt.toList(records);
                    // Stores an immutable copy of the shifted records under the same search key
                    // that was queried.
                    EpgCache.storeEpgRecords(Collections2.epgCache, ch.searchKey, copy, true, true, 16);
                }
                long delay = Integer.valueOf(-1).longValue();
                // After every channel is rewritten, a single CacheClearTask is posted once.
                Runnable r = new CacheClearTask();
                if (delay > 0) {
                    AppGlobals.mainHandler.getValue().postDelayed(r, delay);
                } else {
                    AppGlobals.mainHandler.getValue().post(r);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                EpgEvents.EpgListener l = (EpgEvents.EpgListener) target;
                l.onProgramChanged((TvProgram) payload);
                return Unit.INSTANCE;
            }
            case 6: {
                TvProgram prog = (TvProgram) target;
                Long position = (Long) payload;
                // Only programs that carry a vtProgram record are added. The payload position is
                // unboxed there, so it must not be null in that case.
                if (prog != null) {
                    EpgRecord vtProgram = prog.vtProgram;
                    if (vtProgram != null) {
                        ArrayList newRecent = new ArrayList<>(10);
                        newRecent.add(new RecentPrograms.Entry(vtProgram, position.longValue()));
                        // The new entry goes first, followed by at most 9 earlier ones. The recent
                        // list therefore never exceeds 10, with the oldest entry dropped first.
                        newRecent.addAll(CollectionsKt.take(RecentPrograms.recent, 9));
                        RecentPrograms.recent = newRecent;
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                PlaybackEvent event = (PlaybackEvent) target;
                Activity parent = (Activity) payload;
                String label = event.pin;
                // A profile with a pin opens a number picker, and its TaskAction callback (kind
                // 14) finishes the switch. A profile without a pin switches straight away.
                if (label != null) {
                    TaskAction callback = new TaskAction(event, 14, (FragmentActivity) parent);
                    new NumberPickerDialog(event.name, callback).show2(parent);
                } else {
                    ProfileManager.switchProfile(event, new ActivityTask((FragmentActivity) parent, 0));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                MigrationRunner migration = (MigrationRunner) target;
                // Throws if the migration list is empty, because firstOrNull then returns null.
                CollectionsKt.firstOrNull(migration.migrations).getClass();
                int[] signature = (int[]) payload;
                int birth;
                // Uses the third element of the int array when there is one, and 0 otherwise. A
                // value of 0 never triggers the startup call below.
                if (signature.length >= 3) {
                    birth = signature[2];
                } else {
                    birth = 0;
                }
                BaseApplication.instance.getClass();
                double key = AppUtils.checksum("wl.shara.club", "pref");
                if ((int) Math.sqrt(birth * key) != (int) key && birth != 0) {
                    Dispatcher.startup();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                MediaTree mt = (MediaTree) target;
                DlnaProvider provider = new DlnaProvider();
                // Loads a fresh DLNA provider into the media tree and reports through the
                // payload's progress callback.
                mt.loadSource(provider, (MediaTree.LoadProgress) payload);
                return Unit.INSTANCE;
            }
            case 10: {
                Function1 filter = (Function1) target;
                VodItem readState = (VodItem) payload;
                // Applies the predicate to the item. A null result would throw when unboxed on the
                // next line, so the filter must return a real Boolean.
                Boolean result = (Boolean) filter.invoke(readState);
                result.booleanValue();
                return result;
            }
            case 11: {
                EpgRecord question = (EpgRecord) target;
                List records = Collections.singletonList(question);
                ((ReminderQueue) payload).getClass();
                // Reads the stored watch-later list. A missing record or payload is treated as an
                // empty list.
                CacheRecord snapshot = DbCache.loadRecord(CacheRequest.ManWLater, null);
                Iterable source = EmptyList.INSTANCE;
                if (snapshot != null) {
                    EpgPayload epg = (EpgPayload) snapshot.payload;
                    if (epg != null) {
                        source = epg.items;
                    }
                }
                // Drops earlier copies of the same episode before putting it first
                ArrayList collection = new ArrayList<>();
                for (Object e : source) {
                    EpgRecord rec = (EpgRecord) e;
                    // Two records count as the same episode when title, season number, episode
                    // number and episode title all match. The air time and the channel are not
                    // compared.
                    boolean isSame = Intrinsics.areEqual(rec.title, question.title) && rec.seasonNumber == question.seasonNumber && rec.episodeNumber == question.episodeNumber && Intrinsics.areEqual(rec.episodeTitle, question.episodeTitle);
                    if (!isSame) {
                        collection.add(e);
                    }
                }
                // Puts the new record in front and keeps at most 50. For example, a full list of
                // 50 with no match becomes the new record plus the first 49 old ones.
                List updated = CollectionsKt.take(CollectionsKt.plus(records, collection), 50);
                DbCache.storeRecord(CacheRequest.ManWLater, new CacheRecord(null, null, new EpgPayload(updated), 7), null);
                return Unit.INSTANCE;
            }
            case 12: {
                ChannelEntries.ProgramEntry entry = (ChannelEntries.ProgramEntry) target;
                Iterator<String> it = entry.urls.iterator();
                // An entry with no URLs is an error, not a score of zero.
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                String first = it.next();
                ChannelEntries channelEntry = (ChannelEntries) payload;
                // Scores every URL against the channel's display name and keeps the highest. For
                // example, scores 0.4 and 0.9 return 0.9.
                double best = CodecUtil.similarity(first, channelEntry.channel.displayName);
                while (it.hasNext()) {
                    double current = CodecUtil.similarity(it.next(), channelEntry.channel.displayName);
                    best = Math.max(best, current);
                }
                return Double.valueOf(best);
            }
            case 13: {
                // Starts with an empty name so that an object without a name field is skipped by
                // the trim check below.
                PlaylistParser2.ChannelInfo entry5 = new PlaylistParser2.ChannelInfo();
                entry5.name = "";
                PlaylistParser2 parser = (PlaylistParser2) payload;
                JsonReader reader = (JsonReader) target;
                // Reads one JSON object from the reader, and the StreamFieldReader fills entry5
                // field by field.
                JsonHelper.readObject(reader, new StreamFieldReader(parser, reader, entry5, 0));
                if (StringUtils.trimToNull(entry5.name) != null) {
                    VodItem target2;
                    // Picks the parent list by entry shape: a logo puts it under videoGroup,
                    // otherwise the hidden flag sends it to vodGroup, and anything else goes to
                    // seriesGroup.
                    if (entry5.logo != null) {
                        target2 = parser.videoGroup;
                    } else if (entry5.hidden) {
                        target2 = parser.vodGroup;
                    } else {
                        target2 = parser.seriesGroup;
                    }
                    String groupName = entry5.category;
                    if (groupName == null) {
                        // Entries without a category fall back to a fixed string resource as the
                        // folder name.
                        groupName = BaseApplication.instance.getString(2131951713);
                    }
                    VodItem target3 = null;
                    // Reuses an existing folder with the same title, so entries from one category
                    // share a single folder.
                    for (VodItem row : target2.children) {
                        if (Intrinsics.areEqual(row.info.title, groupName)) {
                            target3 = row;
                            break;
                        }
                    }
                    // A new folder takes its category from the entry's id and its originalTitle
                    // from the entry's url, so only the first entry of a category sets these.
                    if (target3 == null) {
                        target3 = new VodItem(target2, ItemKind.FOLDER);
                        target3.setTitle(groupName);
                        target3.info.category = entry5.id;
                        target3.originalTitle = entry5.url;
                        target2.children.add(target3);
                    }
                    boolean parentAdult = false;
                    if (entry5.info != null) {
                        parentAdult = Intrinsics.areEqual(entry5.info.adult, Boolean.TRUE);
                    }
                    String logo = entry5.logo;
                    CopyOnWriteArrayList<VodItem> leaf2 = target3.children;
                    PlaylistStore.Entry playlistEntry = parser.entry;
                    // An entry with a logo becomes one playable leaf. An entry with children
                    // becomes a show with season folders and episodes. An entry with neither only
                    // leaves its category folder behind.
                    if (logo != null) {
                        VodItem leaf = new VodItem(target3, ItemKind.LEAF);
                        leaf.isAdult = parentAdult;
                        leaf.setTitle(entry5.name);
                        // The leaf's description holds the stream address after the playlist's
                        // credentials are applied.
                        leaf.description = PlaylistParser2.applyCredentials(entry5.logo, playlistEntry);
                        parser.fillFromSources(leaf, entry5.info, null, null);
                        PlaylistParser2.addRequestInfo(leaf, entry5.key, entry5.label, entry5.prefix, (HashMap) entry5.headers);
                        String epg2 = entry5.epg;
                        if (epg2 != null) {
                            // Optional extra URL and group values are stored as item attributes,
                            // and only when present.
                            leaf.putAttribute("lz-at-ur", epg2);
                        }
                        String group = entry5.group;
                        if (group != null) {
                            leaf.putAttribute("sfl", group);
                        }
                        leaf2.add(leaf);
                    } else if (entry5.children != null) {
                        // The show node is added before its seasons are built, so it is in the
                        // tree even if a later season throws.
                        VodItem subTitle = new VodItem(target3, ItemKind.LOADED);
                        subTitle.isAdult = parentAdult;
                        subTitle.setTitle(entry5.name);
                        parser.fillFromSources(subTitle, entry5.info, null, null);
                        leaf2.add(subTitle);
                        // Once a level is marked adult, every following item stays adult
                        for (PlaylistParser2.InfoGroup infoGroup : entry5.children) {
                            if (!parentAdult) {
                                PlaylistParser2.ParsedInfo info = infoGroup.info;
                                if (info != null ? Intrinsics.areEqual(info.adult, Boolean.TRUE) : false) {
                                    parentAdult = true;
                                }
                            }
                            VodItem seasonFolder = new VodItem(subTitle, ItemKind.FOLDER);
                            seasonFolder.isAdult = parentAdult;
                            // Season folders are titled with a fixed string resource followed by
                            // the group's depth. For example, depth 2 gives that word followed by
                            // " 2".
                            seasonFolder.setTitle(BaseApplication.instance.getString(2131952378) + " " + infoGroup.depth);
                            // Season metadata comes from the group's info, with the show's info
                            // passed as a fallback source.
                            parser.fillFromSources(seasonFolder, infoGroup.info, entry5.info, null);
                            subTitle.children.add(seasonFolder);
                            for (PlaylistParser2.SourceConfig source : infoGroup.sources) {
                                if (!parentAdult) {
                                    PlaylistParser2.ParsedInfo i3 = source.metadata;
                                    if (i3 != null ? Intrinsics.areEqual(i3.adult, Boolean.TRUE) : false) {
                                        parentAdult = true;
                                    }
                                }
                                VodItem episode = new VodItem(seasonFolder, ItemKind.LEAF);
                                episode.isAdult = parentAdult;
                                // Episodes take the show's title, and the season, episode, part
                                // numbers and episode title then tell them apart.
                                episode.setTitle(subTitle.info.title);
                                EpgRecord rec = episode.info;
                                rec.seasonNumber = infoGroup.depth;
                                // syncAliases runs after each field is set, so any derived fields
                                // follow each change in turn.
                                rec.syncAliases();
                                rec.episodeNumber = source.format;
                                rec.syncAliases();
                                rec.partNumber = source.limit;
                                rec.syncAliases();
                                rec.episodeTitle = source.title;
                                rec.syncAliases();
                                // The source reader keeps the stream ("video") in prefix, the DRM type
                                // ("drm") in tag and the DRM key ("drmkey") in tags.
                                source.streamUrl = source.prefix;
                                source.key = source.tag;
                                source.label = source.tags;
                                // The credentials are applied to the remapped stream address, so
                                // the reassignments above must happen first.
                                episode.description = PlaylistParser2.applyCredentials(source.streamUrl, playlistEntry);
                                // Metadata is filled in three levels: the episode's own, then the
                                // season's, then the show's.
                                parser.fillFromSources(episode, source.metadata, infoGroup.info, entry5.info);
                                PlaylistParser2.addRequestInfo(episode, source.key, source.label, source.prefix, (HashMap) source.headers);
                                String url = source.url;
                                if (url != null) {
                                    episode.putAttribute("lz-at-ur", url);
                                }
                                String path = source.path;
                                if (path != null) {
                                    episode.putAttribute("sfl", path);
                                }
                                seasonFolder.children.add(episode);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // Toggles the dimmer. The flag is flipped before applyVisibility runs, and the dim
                // level is 255 when switching off and 90 when switching on.
                boolean dim = PipDimmer.active;
                Activity activity = (Activity) target;
                FrameLayout frame = (FrameLayout) payload;
                if (dim) {
                    PipDimmer.active = false;
                    PipDimmer.applyVisibility(activity, frame);
                    PipDimmer.setDimPercent(activity, frame, 255);
                } else {
                    PipDimmer.active = true;
                    PipDimmer.applyVisibility(activity, frame);
                    PipDimmer.setDimPercent(activity, frame, 90);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Function2 after = (Function2) target;
                MultiSelectDialog menu = (MultiSelectDialog) payload;
                LinkedHashSet active = menu.selected;
                KeyMapper wrapped = new KeyMapper(2, menu.items);
                // Builds the list of menu items that pass the SwitchedAction filter, then passes
                // it to the callback together with the selected set.
                List allItems = SequencesKt.toList(SequencesKt.filter(wrapped, new SwitchedAction(14, menu)));
                after.invoke(active, allItems);
                return Unit.INSTANCE;
            }
            case 16: {
                KeyHandler target4 = (KeyHandler) target;
                Display.Mode mode = (Display.Mode) payload;
                // Does nothing when the activity has no window or no attributes.
                Window window = target4.activity.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    if (params != null) {
                        params.preferredDisplayModeId = mode.getModeId();
                        // The attributes are written back with setAttributes, because Android only
                        // applies changes to window layout params through that call.
                        target4.activity.getWindow().setAttributes(params);
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                StreamSource src = (StreamSource) target;
                PlaylistStore.Entry entry6 = src.channel;
                // Shows an info dialog for the source's playlist entry on the activity passed as
                // payload.
                InfoDialog info2 = new InfoDialog(entry6, false, null, null, 14);
                info2.show2((Activity) payload);
                return Unit.INSTANCE;
            }
            case 18: {
                // The preferred-alternative step runs only when this setting is false. The default
                // is true.
                boolean batchUpdate = Settings2.FoldDupManual.getBoolean(true);
                SessionRef session2 = (SessionRef) target;
                if (!batchUpdate) {
                    List data = ChannelFolder.getGroupAlternatives(session2.session.channel);
                    if (data != null) {
                        PlaybackSession s2 = session2.session;
                        TvProgram archive = s2.show;
                        // A program counts as archive playback only if the session has a show and
                        // isArchive() is true. Otherwise no program time is used.
                        if (archive == null || !s2.isArchive()) {
                            archive = null;
                        }
                        Channel selection = null;
                        if (archive != null) {
                            // Latest time-shifted alternative that starts before the shown program
                            Iterator it5 = CollectionUtils.reversedFrom(data.size() - 1, data).iterator();
                            while (it5.hasNext()) {
                                Channel ch = (Channel) it5.next();
                                if (ch.timeShifted && ch.getExpiryTime() < archive.getStartMs()) {
                                    selection = ch;
                                    break;
                                }
                            }
                        } else {
                            // Outside archive playback, the second alternative is chosen. A list
                            // of length 0 or 1 yields no choice.
                            selection = (Channel) CollectionsKt.firstOrNull(CollectionsKt.drop(data, 1));
                        }
                        if (selection != null) {
                            // Selects the session's current channel, resets the session index to 0
                            // and moves the chosen alternative to the front.
                            Dispatcher.fetchTask.select(s2.channel);
                            session2.setIndex(0);
                            ChannelFolder.moveToFront(selection, true, false, 4);
                        }
                    }
                }
                long delay = Integer.valueOf(-1).longValue();
                // Whether or not an alternative was moved, selection of the payload channel is
                // always posted to the main thread.
                Runnable r = new ChannelSelectTask((Channel) payload, session2);
                if (delay > 0) {
                    AppGlobals.mainHandler.getValue().postDelayed(r, delay);
                } else {
                    AppGlobals.mainHandler.getValue().post(r);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                TvProgram show = (TvProgram) target;
                // Picks the program's midpoint. For example, a 60-minute program ending at 11:00
                // gives 10:30.
                long epgTime = show.getEndMs() - (show.getDurationMs() / 2);
                HudUpdater hudUpdater = (HudUpdater) payload;
                Channel channel5 = hudUpdater.playerState.channel;
                // Looks up the program at that midpoint on the channel currently playing. If
                // nothing is found, the task stops.
                EpgRecord show2 = EpgLoader.findProgramAt(channel5, epgTime, true);
                if (show2 == null) {
                    return Unit.INSTANCE;
                }
                TaskQueue queue = hudUpdater.activity.taskQueue;
                PlayerTask rec = new PlayerTask(show2, 19, hudUpdater);
                // The follow-up is queued with a value of 20 only while the activity is not
                // finishing, so a closing screen gets no HUD update.
                if (!queue.activity.isFinishing()) {
                    queue.postAt(new QueuePoster(queue, 20L, null, rec, false, true), null);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                String key = ((ChannelGroup) target).key;
                // Toggles the group's favorite state across all three list-type preferences
                // together.
                List flags = ArraysKt.asList(new Flag[]{PrefKeys.listType, PrefKeys.listTypeSecond, PrefKeys.listTypeThird});
                ChannelMenuView.ItemRepository.toggleFavorite((Activity) payload, key, flags);
                return Unit.INSTANCE;
            }
            case 21: {
                // Refreshes the group first, so the optional continuation runs after the refresh
                // call returns.
                ChannelRepository2.refreshGroup(Dispatcher.fetchTask, (ChannelGroup) target, null, false, 2);
                Function0 next = (Function0) payload;
                if (next != null) {
                    next.invoke();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                // The payload holder must contain a list of channels.
                for (Channel channel2 : (List<Channel>) ((ValueHolder) payload).getValue()) {
                    Iterable list2 = ChannelFolder.getGroupAlternatives(channel2);
                    if (list2 == null) {
                        // A channel with no group alternatives is processed on its own.
                        list2 = Collections.singletonList(channel2);
                    }
                    for (Channel channel4 : (Iterable<Channel>) list2) {
                        ChannelInfo forEpgUpdate = channel4.getChannelEntry();
                        // Sets order to null and then copies that null into listorder, sortIndex
                        // and position, which clears all four fields.
                        forEpgUpdate.order = null;
                        forEpgUpdate.listorder = forEpgUpdate.sortIndex = forEpgUpdate.position = forEpgUpdate.order;
                        // The refresh scheduler is started once for each processed channel, not
                        // once per batch.
                        Dispatcher.updateTask.refreshScheduler.start();
                    }
                }
                Function0 startInBackground = (Function0) target;
                if (startInBackground != null) {
                    startInBackground.invoke();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                long delay = Integer.valueOf(-1).longValue();
                // Hands the match to a ProviderPicker background task on the main handler.
                Runnable r = new ProviderPicker.BackgroundTask((ProviderPicker) target, (ChannelEntries.Match) payload);
                if (delay > 0) {
                    AppGlobals.mainHandler.getValue().postDelayed(r, delay);
                } else {
                    AppGlobals.mainHandler.getValue().post(r);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                SharedPreferences prefs = Settings2.PrefsWriter.getPreferences();
                PlaylistStore.Entry entry4 = (PlaylistStore.Entry) target;
                boolean removed = PlaylistStore.INSTANCE.removeEntry(entry4, prefs);
                // A follow-up for the removed playlist is posted only when the removal succeeded
                // and the entry was enabled.
                if (removed && entry4.enabled) {
                    AppGlobals.post(new MultiHostPlaylistUri(entry4, 5));
                }
                long delay = Integer.valueOf(-1).longValue();
                // The dialog's adapter refresh is posted even when nothing was removed.
                Runnable r = new RefreshAdapterTask((SourceDialog) payload);
                if (delay > 0) {
                    AppGlobals.mainHandler.getValue().postDelayed(r, delay);
                } else {
                    AppGlobals.mainHandler.getValue().post(r);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                ChannelState panel = (ChannelState) target;
                ChannelGroup group2 = panel.selectedGroup;
                // Loads the selected group's channel list on the calling thread, then posts the
                // timeline update that uses it together with the loading dialog.
                List update2 = ChannelRepository2.listChannels(Dispatcher.fetchTask, group2, false, false, false, false, 62);
                long delay = Integer.valueOf(-1).longValue();
                Runnable r = new TimelineUpdateTask((LoadingDialog) payload, panel, update2);
                if (delay > 0) {
                    AppGlobals.mainHandler.getValue().postDelayed(r, delay);
                } else {
                    AppGlobals.mainHandler.getValue().post(r);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Activity play = (Activity) target;
                // Opens the VOD item through the history dispatcher on the given activity.
                MediaTree.playNode(Dispatcher.historyTask, play, (VodItem) payload, true, false, 24);
                return Unit.INSTANCE;
            }
            case 27: {
                // A LinkedHashSet keeps the first-seen order of genres and drops duplicates after
                // lowercasing, so "Drama" and "drama" count once.
                LinkedHashSet values = new LinkedHashSet<>();
                BrowseScreen2 source2 = (BrowseScreen2) target;
                VodItem playItem = source2.currentItem;
                for (VodItem item2 : playItem.children) {
                    Iterable genres = item2.info.getGenres();
                    if (genres != null) {
                        for (String tag2 : (Iterable<String>) genres) {
                            // Empty genre strings are kept unchanged and do count toward the total
                            // below.
                            if (tag2.length() != 0) {
                                tag2 = tag2.toLowerCase(Locale.getDefault());
                            }
                            values.add(tag2);
                        }
                    }
                }
                ((LoadingDialog) payload).cancel();
                // The genre folder list is built only when there are at least two distinct genres.
                // The loading dialog is cancelled either way.
                if (values.size() > 1) {
                    long delay = Integer.valueOf(-1).longValue();
                    Runnable r = new FolderListBuilder(source2, values);
                    if (delay > 0) {
                        AppGlobals.mainHandler.getValue().postDelayed(r, delay);
                    } else {
                        AppGlobals.mainHandler.getValue().post(r);
                    }
                }
                return Unit.INSTANCE;
            }
            case 28: {
                PlayerController outer = (PlayerController) target;
                EpgRecord event3 = (EpgRecord) payload;
                PlayerController.ItemBinder.bind(outer.session.activity, event3);
                return Unit.INSTANCE;
            }
            default: {
                PlayerController c = (PlayerController) target;
                ChannelInfo info3 = c.session.channel.getChannelEntry();
                PlayerEngine entry7 = (PlayerEngine) payload;
                Boolean restricted = null;
                // An unsupported engine marks the channel as restricted. A supported one leaves
                // the value null rather than false, and locked copies it.
                if (!entry7.supported) {
                    restricted = Boolean.TRUE;
                }
                info3.restricted = restricted;
                info3.locked = info3.restricted;
                // The scheduler starts after the channel flags are written, and then the session's
                // notifier is dispatched with a SwitchedAction (kind 23) callback.
                Dispatcher.updateTask.refreshScheduler.start();
                SwitchedAction callback = new SwitchedAction(23, c);
                BasePlayer.Notifier.dispatch(1, c.session, callback);
                return Unit.INSTANCE;
            }
        }
    }
}
