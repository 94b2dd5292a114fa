/*
 * Background job with three behaviours picked by kind. Kind 0 renumbers a lazily loaded channel
 * list with consecutive numbers starting at seq, clears the number from any other channel that
 * held it, then runs an optional callback. Kind 1 loads a catalogue item's children for a movies
 * fragment, drops pinned ones and posts the result to the main thread. It abandons that work once
 * a newer request has bumped the fragment's counter. Kind 2 walks the catalogue breadth-first for
 * a keyword search and hands each match to a callback that decides whether the walk goes on.
 */
package app.actions;

import android.os.Handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.channel.actions.SearchUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.epg.AppStartup;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.model.Channel;
import kotlin.Lazy;
import app.menu.Settings2;
import app.playlist2.SearchResultHandler;
import app.playlist3.VodItem;

public class ScheduledJob implements Function0 {
   public final int kind;
   public final int seq;
   public final Object target;
   public final Object source;

   /**
    * For kind 0, target is an optional callback and source a Lazy channel list; for kind 1, target
    * is the movies fragment and source the parent item.
    */
   public ScheduledJob(int seq, Object target, Object source, int kind) {
      this.kind = kind;
      this.seq = seq;
      this.target = target;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      ArrayList list = null;
      Object source = this.source;
      Object target = this.target;
      int seq = this.seq;
      switch (kind) {
         case 0: {
            Iterable value = (List) ((Lazy) source).getValue();
            int capacity;
            // The map is sized for the list with at least 16 slots, and as a LinkedHashMap it
            // keeps list order, so with seq 5 and three channels they get 5, 6 and 7.
            LinkedHashMap map = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(value, 10))) < 16 ? 16 : capacity);
            // assigns consecutive numbers to the channels, starting at seq
            for (Object channel : value) {
               map.put(channel, seq);
               seq++;
            }
            // The number-to-channel index is built before any number changes, so it reflects the
            // numbers held before this run; if two channels share a number, toMap keeps the later
            // one.
            Iterable channels = ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, false, false, false, 63);
            ArrayList numbered = new ArrayList<>();
            for (Channel channel : (Iterable<Channel>) channels) {
               Integer num = channel.getChannelEntry().num;
               Pair pair;
               if (num != null) {
                  pair = new Pair<>(num, channel);
               } else {
                  pair = null;
               }
               if (pair != null) {
                  numbered.add(pair);
               }
            }
            Map byNumber = MapsKt.toMap(numbered);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
               Channel key = (Channel) entry.getKey();
               int intValue = ((Number) entry.getValue()).intValue();
               ChannelInfo info = key.getChannelEntry();
               info.num = intValue;
               ChannelRepository repository = Dispatcher.updateTask;
               ChannelRepository.Throttle saveJob = repository.refreshScheduler;
               // A save is scheduled after each new number and again for every number that is
               // cleared.
               saveJob.schedule();
               // the channel that held this number before loses it
               Channel previous = (Channel) byNumber.get(intValue);
               if (previous != null && !previous.equals(key)) {
                  // A channel renumbered in this run keeps the number it gets here.
                  if (map.containsKey(previous)) {
                     continue;
                  }
                  ChannelInfo previousInfo = previous.getChannelEntry();
                  previousInfo.num = null;
                  saveJob.schedule();
               }
            }
            // The callback runs only after all numbers are set, and it may be null.
            Function0 callback = (Function0) target;
            if (callback != null) {
               callback.invoke();
            }
            return Unit.INSTANCE;
         }
         case 1: {
            MoviesFragment moviesFragment = (MoviesFragment) target;
            Unit result;
            // A seq that no longer equals the counter means a newer request has started, so
            // nothing is done.
            if (seq != moviesFragment.requestCounter.get()) {
               result = Unit.INSTANCE;
            } else {
               MediaTree tree = Dispatcher.historyTask;
               boolean seriesMode = moviesFragment.seriesMode;
               AtomicInteger requestCounter = moviesFragment.requestCounter;
               Integer request = seq;
               VodItem parent = (VodItem) source;
               Iterable children = MediaTree.resolveChildren(tree, parent, seriesMode, requestCounter, request, 16);
               ArrayList visible = new ArrayList<>();
               for (Object child : children) {
                  if (!Dispatcher.historyTask.isPinned((VodItem) child)) {
                     visible.add(child);
                  }
               }
               // An empty result is passed on as null, not as an empty list.
               if (!visible.isEmpty()) {
                  list = visible;
               }
               // The counter is checked again after resolving, so results overtaken by a newer
               // request in the meantime are dropped; delay is -1, so ApplyItemsTask is always
               // posted at once.
               if (seq != requestCounter.get()) {
                  result = Unit.INSTANCE;
               } else {
                  long delay = Integer.valueOf(-1).longValue();
                  ApplyItemsTask task = new ApplyItemsTask(seq, moviesFragment, parent, list);
                  if (delay <= 0L) {
                     ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                  } else {
                     ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                  }
                  result = Unit.INSTANCE;
               }
            }
            return result;
         }
         default: {
            int[] selectedIds = AppStartup.getSelectedIds();
            LinkedList queue = new LinkedList<>();
            CopyOnWriteArrayList<VodItem> rootChildren = Dispatcher.historyTask.root.children;
            // Only non-virtual top-level items seed the queue, and they are not checked against
            // the child filters below.
            ArrayList visibleRoots = new ArrayList<>();
            for (Object root : rootChildren) {
               if (!((VodItem) root).type.isVirtual) {
                  visibleRoots.add(root);
               }
            }
            for (VodItem root : (ArrayList<VodItem>) visibleRoots) {
               queue.offer(root);
            }
            int showRestricted;
            // Restricted items are shown only when preferences are ready and child mode is off;
            // the child mode value is read once, cached in ChildModeGuard and shared.
            if (Settings2.PrefsWriter.isReady()) {
               Boolean cached = ChildModeGuard.cached;
               boolean childMode;
               if (cached != null) {
                  childMode = cached;
               } else {
                  childMode = Settings2.ChildMode.getBoolean(true);
                  ChildModeGuard.cached = childMode;
                  ChildModeGuard.share(ChildModeGuard.cached);
               }
               if (!childMode) {
                  showRestricted = 1;
               } else {
                  showRestricted = 0;
               }
            } else {
               showRestricted = 0;
            }
            // breadth-first walk over the tree while this search is still current
            while (true) {
               VodItem item = (VodItem) queue.poll();
               // The walk ends when the queue is empty or when a newer search has changed the
               // active sequence number.
               if (item != null && seq == SearchUtils.activeSeq.get()) {
                  String title = item.info.title;
                  List keywords = (List) target;
                  // A non-matching item is simply expanded. A matching item is passed to the
                  // callback: true expands it and goes on, while false ends the whole walk, so the
                  // callback sees only matches.
                  if (!SearchUtils.startsWithAny(title, keywords) && !SearchUtils.matchesKeywords(keywords, item.info) || (Boolean) ((Function1) source).invoke(item)) {
                     CopyOnWriteArrayList<VodItem> children = item.children;
                     ArrayList eligible = new ArrayList<>();
                     for (Object entry : children) {
                        VodItem child = (VodItem) entry;
                        if (child.type.isVirtual || Dispatcher.historyTask.isPinned(child)) {
                           continue;
                        }
                        int categoryId = child.categoryId;
                        // A child with a non-zero category is skipped when some categories are
                        // selected and its category is not among them; favourites are always
                        // skipped.
                        if (categoryId != 0 && selectedIds.length != 0 && !ArraysKt.contains(selectedIds, categoryId) || child.isFavorite) {
                           continue;
                        }
                        long sortKey = child.sortKey;
                        // Children whose sortKey is earlier than the current time plus
                        // AppGlobals.timeOffset are skipped, as are restricted children while
                        // restricted items are hidden.
                        if (sortKey < System.currentTimeMillis() + AppGlobals.timeOffset
                                || showRestricted == 0 && Intrinsics.areEqual(child.restricted, Boolean.TRUE)) {
                           continue;
                        }
                        eligible.add(entry);
                     }
                     for (VodItem child : (ArrayList<VodItem>) eligible) {
                        queue.offer(child);
                     }
                     continue;
                  }
               }
               return Unit.INSTANCE;
            }
         }
      }
   }

   /**
    * Sets up kind 2: target is the keyword list, seq is the search number compared with
    * SearchUtils.activeSeq, and source is the match callback.
    */
   public ScheduledJob(List target, int seq, SearchResultHandler source) {
      this.kind = 2;
      this.target = target;
      this.seq = seq;
      this.source = source;
   }
}
