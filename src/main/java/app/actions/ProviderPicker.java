/*
 * Lets the user pick an EPG source for one channel and then a program entry from that source. The
 * constructor builds a ChannelEntries for the channel and queues a SimpleTask on the async runner.
 * showProviders turns the playlist's usable EPG sources and the global sources into named keys and
 * shows one sheet item per key, each wired to a KeyTask. showSearchDialog lists a source's entries
 * as a letter-group item, the best scored matches and every url with its entry. BackgroundTask
 * shows a LoadingDialog and queues a DeferredTask that gets the key and that dialog.
 */
package app.actions;

import android.app.Activity;

import app.cast.PlaylistMatch;
import app.cast.PlaylistStore;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import app.common.SimpleTask;
import app.core.AppGlobals;
import app.dialog.ActionSheet;
import app.dialog.LoadingDialog;
import app.epg.model.Channel;
import app.epg2.ChannelEntries;
import app.epg2.EpgFilter;
import app.epg2.EpgSource;
import app.text.Formats;
import app.icons.IconRes;
import kotlin.math.MathKt;
import app.tasks.ActionTask;
import app.tasks.ActionTask2;
import app.tasks.DeferredTask;
import app.tasks.KeyTask;
import app.channel.actions.UiUtils;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class ProviderPicker extends Action {
    public final Activity activity;
    public final Channel appConfig;
    /** appConfig under the name the picker's actions read. */
    public final Channel channel;
    public final ChannelEntries providerRepository;

    public ProviderPicker(Channel channel, Activity activity) {
        this.activity = activity;
        this.appConfig = channel;
        this.channel = channel;
        this.providerRepository = new ChannelEntries(channel);
        // The activity is stored both here and in the Action superclass field, so code reading
        // either field sees the same activity.
        super.activity = activity;
        this.host = new Host(channel);
        // Queued last, after every field is set, so the background task never sees this picker
        // half built.
        AppGlobals.runAsync(new SimpleTask(17, this));
    }

    public final void showSearchDialog(ArrayList entries, ChannelEntries.EpgKey epgKey, String filter) {
        String title = BaseApplication.instance.getString(2131951700);
        ActionTask dismissTask = new ActionTask(20, this);
        ActionSheet actionSheet = new ActionSheet(4, dismissTask, title, false);
        ActionSheet.addLine$default(actionSheet, this.appConfig.displayName, null, 2);

        ActionSheet.addItem$default(actionSheet, BaseApplication.instance.getString(2131951800), "A..Z", null, false, false, new IconRes(27), null, null, null, null, false, null, null, null, false, new LetterGroupAction(this, entries, epgKey, 0), 65500);

        actionSheet.addTitle(BaseApplication.instance.getString(2131951806));

        // Best 20 matches with a score of at least 30%, optionally limited to urls containing the filter
        for (Object item : CollectionsKt.take(CollectionsKt.sortedWith(entries, new OrderComparator(3)), 20)) {
            ChannelEntries.ProgramEntry programEntry = (ChannelEntries.ProgramEntry) item;
            if (programEntry.getScore() >= 0.3d) {
                if (filter != null) {
                    Iterator<String> it = programEntry.urls.iterator();
                    boolean matched = false;
                    while (it.hasNext()) {
                        // The match is case-sensitive, and an entry stays if any one of its urls
                        // contains the filter.
                        if (StringsKt.contains(it.next(), filter, false)) {
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        continue;
                    }
                }
                // The score is shown as a rounded percent before all urls: a score of 0.856 and
                // urls a and b give "86%  a, b"; a limit of -1 means the url list is never cut
                // short.
                String label = MathKt.roundToInt(programEntry.getScore() * 100) + "%  " + CollectionsKt.joinToString(programEntry.urls, ", ", "", "", -1, "...", null);
                String entryTitle = programEntry.title;
                ActionTask2 chainSection = new ActionTask2(this, epgKey, programEntry, 14);
                ActionSheet.addItem$default(actionSheet, label, entryTitle, null, false, false, null, null, null, null, null, false, null, null, null, false, chainSection, 65532);
            }
        }

        actionSheet.addTitle(BaseApplication.instance.getString(2131951776));

        ArrayList<Pair> urlPairs = new ArrayList<>();
        // Each url gets its own pair, so an entry with three urls gives three rows here; unlike
        // the section above, this list has no score threshold and no cap.
        for (ChannelEntries.ProgramEntry programEntry2 : (ArrayList<ChannelEntries.ProgramEntry>) entries) {
            for (String url : programEntry2.urls) {
                if (filter == null) {
                    urlPairs.add(new Pair(url, programEntry2));
                } else if (StringsKt.contains(url, filter, false)) {
                    urlPairs.add(new Pair(url, programEntry2));
                }
            }
        }

        // The pairs are sorted by ProviderItemComparator(3) before display, so rows from one entry
        // need not sit together.
        for (Object item : CollectionsKt.sortedWith(urlPairs, new ProviderItemComparator(3))) {
            Pair pair2 = (Pair) item;
            String url = (String) pair2.getFirst();
            ChannelEntries.ProgramEntry programEntry3 = (ChannelEntries.ProgramEntry) pair2.getSecond();
            ActionSheet.addItem$default(actionSheet, url, programEntry3.title, null, false, false, null, null, null, null, null, false, null, null, null, false, new DeferredTask(this, epgKey, programEntry3, 9), 65532);
        }
        actionSheet.show(this.activity);
    }

    @Override
    public final void execute() {
        showProviders();
    }

    @Override
    public final void process(ArrayList entries, ChannelEntries.EpgKey epgKey, String filter) {
        showSearchDialog(entries, epgKey, filter);
    }

    /** Shows the source list again (showProviders under the name the task runner uses). */
    public final void refresh() {
        showProviders();
    }

    public final void showProviders() {
        ChannelEntries entries = this.providerRepository;
        // When the channel has no playlist match the key list stays empty and the user only sees a
        // message.
        PlaylistMatch match = PlaylistStore.forChannel(entries.channel);
        Collection epgKeys;
        if (match == null) {
            epgKeys = EmptyList.INSTANCE;
        } else {
            EpgFilter epgFilter = new EpgFilter(false);
            // The lookup uses an EpgFilter built with false, and the same filter is reused below
            // for the global sources.
            ArrayList sources = EpgSource.Lookup.forPlaylist(epgFilter, match.entry);
            ArrayList<EpgSource> usableSources = new ArrayList<>();
            for (Object item : sources) {
                EpgSource source = (EpgSource) item;
                // Skip sources of type 3 and those without channels or url
                if (source.type == 3) {
                    continue;
                }
                Collection channels = source.channels;
                if (channels == null || channels.isEmpty() || source.url == null) {
                    continue;
                }
                usableSources.add(source);
            }
            // A LinkedHashSet keeps provider keys before global keys in insertion order and drops
            // any key equal to one already added.
            LinkedHashSet<ChannelEntries.EpgKey> keySet = new LinkedHashSet<>();
            ArrayList<ChannelEntries.EpgKey> providerKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(usableSources, 10));
            int index = 0;
            for (EpgSource source : usableSources) {
                int number = index + 1;
                int type = source.type;
                String url = source.url;
                // Other types are named after the url with its scheme removed; a url without "://"
                // is used whole.
                providerKeys.add(type == 2 ? new ChannelEntries.EpgKey(Formats.concat("Provider ", number), url)
                        : new ChannelEntries.EpgKey("Provider " + (url != null ? StringsKt.substringAfter(url, "://", url) : null), url));
                index = number;
            }
            keySet.addAll(providerKeys);
            // Global sources are looked up from the usable provider sources found above and named
            // "Global " plus the url without its scheme.
            Iterable globalSources = EpgSource.Lookup.globalSources(usableSources, epgFilter, false);
            ArrayList<ChannelEntries.EpgKey> globalKeys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(globalSources, 10));
            for (Object item : globalSources) {
                EpgSource source = (EpgSource) item;
                String url = source.url;
                globalKeys.add(new ChannelEntries.EpgKey("Global " + (url != null ? StringsKt.substringAfter(url, "://", url) : null), source.url));
            }
            keySet.addAll(globalKeys);
            epgKeys = keySet;
        }
        Activity activity = this.activity;
        // With no keys, a message is shown and no sheet is built.
        if (epgKeys.isEmpty()) {
            UiUtils.showMessage(activity, BaseApplication.instance.getString(2131951993), null);
            return;
        }
        ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131951700), false);
        ActionSheet.addLine$default(actionSheet, this.appConfig.displayName, null, 2);
        for (Object item : epgKeys) {
            ChannelEntries.EpgKey epgKey = (ChannelEntries.EpgKey) item;
            // Each key's item runs a KeyTask that gets this picker, the code 23 and that key.
            ActionSheet.addItem$default(actionSheet, epgKey.name, null, null, false, false, null, null, null, null, null, false, null, null, null, false, new KeyTask(this, 23, epgKey), 65534);
        }
        actionSheet.show(activity);
    }

    /**
     * Runnable that, for one chosen key, shows a loading dialog and hands the key and dialog to a
     * DeferredTask on the async runner.
     */
    public static final class BackgroundTask implements Runnable {
        public final ProviderPicker provider;
        public final ChannelEntries.EpgKey epgKey;

        /** For a source handed on as a ChannelEntries.Match (an EpgKey). */
        public BackgroundTask(ProviderPicker provider, ChannelEntries.Match match) {
            // The match is cast to EpgKey, so a Match that is not an EpgKey throws
            // ClassCastException here, before run is ever reached.
            this(provider, (ChannelEntries.EpgKey) match);
        }

        public BackgroundTask(ProviderPicker provider, ChannelEntries.EpgKey epgKey) {
            this.provider = provider;
            this.epgKey = epgKey;
        }

        @Override
        public final void run() {
            try {
                ProviderPicker picker = this.provider;
                ChannelEntries.EpgKey key = this.epgKey;
                // The dialog is built on the thread that calls run, before the work is queued, so
                // the queued task gets a dialog already tied to the picker's activity.
                LoadingDialog loadingDialog = new LoadingDialog(picker.activity);
                AppGlobals.runAsync(new DeferredTask(picker, key, loadingDialog, 8));
            } catch (Exception e) {
                // Any exception while building the dialog or queueing the task is logged, not
                // rethrown, so the caller's thread carries on.
                AppGlobals.logError(e, null);
            }
        }
    }
}
