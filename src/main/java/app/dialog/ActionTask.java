/*
 * Bundles many small deferred UI and data actions into one Function0: the int selector picks a
 * branch of invoke(), and primary and secondary hold that branch's two inputs, cast to whatever
 * types the branch expects. Most branches act directly and return Unit, while selectors 10 and 20
 * return the object they build. Branches 11, 12 and 22 first collect their data on the calling
 * thread and close a LoadingDialog. They, along with 7 and 29, then hand their result to a task
 * posted on AppGlobals.mainHandler. Selector 15 coordinates with other runs of itself through the
 * shared SearchUtils.loadSeq counter.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.VodPlaybackController;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ActionTask implements Function0 {
    // Chooses which of the actions in run() is performed.
    public final int selector;
    /**
     * Meaning depends on selector; each branch casts primary and secondary to its own types, so a
     * value of the wrong type fails with ClassCastException only when invoke() runs, not at
     * construction.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Argument order differs from the other constructors: the channel becomes primary and the
     * first argument becomes secondary.
     */
    public ActionTask(Object secondary, app.epg.model.Channel channel, int selector) {
        this.selector = selector;
        this.secondary = secondary;
        this.primary = channel;
    }

    /** Selector 29 (SearchDialog): only the dialog is needed. */
    public ActionTask(int selector, Object primary) {
        // Delegates with secondary left null, so only selectors that never read secondary should
        // use this constructor.
        this(primary, selector, null);
    }

    public ActionTask(Object primary, int selector, Object secondary) {
        this.selector = selector;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (this.selector) {
            case 0:
                // Selector 0: opens the item menu for the channel in primary on the player
                // activity in secondary, leaving the remaining arguments to the defaults helper.
                app.actions.ItemMenu.buildMenuWithDefaults((app.epg.model.Channel) primary, (PlayerActivity) secondary, null, null, null, 28);
                break;
            case 1: {
                // Selector 1: toggles the ItemAction key in the hidden-menu list. The list is
                // copied first so the one returned by selectedKeys() is not changed; e.g. with [a,
                // b], toggling b saves "a" and toggling c saves "a,b,c". The -1 limit joins every
                // key, so the "..." marker is never added.
                List list = PlayerController.selectedKeys();
                List list_2 = new ArrayList<Object>(list);
                PlayerController.ItemAction itemAction = (PlayerController.ItemAction) secondary;
                if (list_2.contains(itemAction.key)) {
                    list_2.remove(itemAction.key);
                } else {
                    list_2.add(itemAction.key);
                }
                app.menu.PrefKeys.playerMenuHide.setValue(CollectionsKt.joinToString(list_2, ",", "", "", -1, "...", null));
                break;
            }
            case 2: {
                PlayerController playerController_2 = (PlayerController) primary;
                playerController_2.attachActivity(((app.framerate.PlaybackSession) secondary).activity);
                break;
            }
            case 3: {
                // Selector 3: toggles the entry id in the caller's set in place; the caller holds
                // that set and sees the change directly.
                HashSet mutableSet = (HashSet) primary;
                app.cast.PlaylistStore.Entry entry = (app.cast.PlaylistStore.Entry) secondary;
                if (mutableSet.contains(entry.id)) {
                    mutableSet.remove(entry.id);
                } else {
                    mutableSet.add(entry.id);
                }
                break;
            }
            case 4: {
                // Selector 4: saves the entry id as the quick-select provider, then resets the
                // channel folder and archive caches before the CacheDialog callback, so the
                // callback runs after the caches were cleared. A null callback only skips that
                // last step.
                app.menu.PrefKeys.providerQuickSelect.setValue(((app.cast.PlaylistStore.Entry) primary).id);
                app.epg.ChannelFolder.reset();
                app.epg.ArchiveCache.clearArchCaches();
                Function0<Unit> callback_5 = ((CacheDialog) secondary).callback;
                if (callback_5 != null) {
                    callback_5.invoke();
                    break;
                }
                break;
            }
            case 5: {
                // Selector 5: refreshes the description view with secondary; nothing happens while
                // the views hold no description view.
                ShowDescriptionView showDescriptionView_3 = ((ItemActions) primary).views.descriptionView;
                if (showDescriptionView_3 != null) {
                    ShowDescriptionView.scheduleUpdate(14, null, secondary, showDescriptionView_3, false, false);
                    break;
                }
                break;
            }
            case 6: {
                // Selector 6: writes the string into the edit field, then moves focus to the clear
                // button.
                TextInputDialog textInputDialog = (TextInputDialog) primary;
                TextView textView = textInputDialog.editText;
                textView.setText((String) secondary);
                View view = textInputDialog.clearButton;
                view.requestFocus();
                break;
            }
            case 7: {
                CategoryRowsPresenter categoryRowsPresenter = (CategoryRowsPresenter) secondary;
                ChannelGridPresenter channelGridPresenter = (ChannelGridPresenter) categoryRowsPresenter.host;
                app.epg.model.Channel channel = (app.epg.model.Channel) primary;
                // Selector 7: with no channel given, the item selected in row list 2 is used
                // instead; a missing list or a selection that is not a channel leaves channel null
                // for getProgramItems.
                if (channel == null) {
                    rows.SelectableList<Object> selectableList = categoryRowsPresenter.rowLists.get(2);
                    Object selectedItem = selectableList != null ? selectableList.getSelectedItem() : null;
                    channel = selectedItem instanceof app.epg.model.Channel ? (app.epg.model.Channel) selectedItem : null;
                }
                List<Object> programItems = channelGridPresenter.getProgramItems(channel);
                // The constant -1 gives longValue -1, so the <= 0 test takes post() and the task
                // runs on a later main-loop turn with no delay.
                Object delayMs = -1;
                long longValue = Integer.valueOf((int) delayMs).longValue();
                SelectCurrentTimeTask selectCurrentTimeTask = new SelectCurrentTimeTask(categoryRowsPresenter, programItems);
                if (longValue <= 0) {
                    app.core.AppGlobals.mainHandler.getValue().post(selectCurrentTimeTask);
                    break;
                } else {
                    app.core.AppGlobals.mainHandler.getValue().postDelayed(selectCurrentTimeTask, longValue);
                    break;
                }
            }
            case 8: {
                // Selectors 8 and 9 both refresh the grid's description view, 8 with a channel and
                // 9 with a program; the grid presenter is secondary in 8 but primary in 9.
                ShowDescriptionView showDescriptionView = ((ChannelGridPresenter) secondary).descriptionView;
                ShowDescriptionView.scheduleUpdate(14, null, (app.epg.model.Channel) primary, showDescriptionView, false, false);
                break;
            }
            case 9: {
                ShowDescriptionView showDescriptionView_2 = ((ChannelGridPresenter) primary).descriptionView;
                ShowDescriptionView.scheduleUpdate(14, null, (model.Program) secondary, showDescriptionView_2, false, false);
                break;
            }
            case 10:
                // Selector 10 returns the new presenter instead of Unit.
                return new app.guide.CategoryPresenter((LayoutInflater) primary, (app.guide.BrowseRowsPresenter) secondary, new ActionHandler(19));
            case 11: {
                app.guide.ChannelPresenter channelPresenter = (app.guide.ChannelPresenter) primary;
                // Selector 11: any group key, channel searchKey or channel group key found in this
                // set is skipped below.
                List list_3 = app.guide.ChannelPresenter.loadFavorites();
                Set set = CollectionsKt.toSet(list_3);
                // The groups are reordered as Favorite, then Movies, then All types, each kept in
                // source order; groups of any other type are left out. groups is iterated three
                // times, so it must be re-iterable.
                Iterable groups = app.epg.ChannelRepository2.getGroups(app.epg.Dispatcher.fetchTask, false, false, true, 3);
                List orderedGroups = new ArrayList();
                List favoriteGroups = new ArrayList();
                for (Object group : groups) {
                    if (((app.epg.model.ChannelGroup) group).type == app.cast.ChannelInfo.Favorite) {
                        favoriteGroups.add(group);
                    }
                }
                orderedGroups.addAll(favoriteGroups);
                List movieGroups = new ArrayList();
                for (Object group : groups) {
                    if (((app.epg.model.ChannelGroup) group).type == app.cast.ChannelInfo.Movies) {
                        movieGroups.add(group);
                    }
                }
                orderedGroups.addAll(movieGroups);
                List allGroups = new ArrayList();
                for (Object group : groups) {
                    if (((app.epg.model.ChannelGroup) group).type == app.cast.ChannelInfo.All) {
                        allGroups.add(group);
                    }
                }
                orderedGroups.addAll(allGroups);
                // Insertion-ordered and de-duplicated: a channel picked from an earlier group is
                // filtered out of later groups, and each group adds at most 20 new channels.
                LinkedHashSet<app.epg.model.Channel> pickedChannels = new LinkedHashSet<>();
                HashMap<app.epg.model.Channel, model.Program> programs = new HashMap<>();
                // Current time in whole seconds; timeOffset is added before dividing by 1000, so
                // it is in the same milliseconds as currentTimeMillis().
                int nowSec = (int) ((System.currentTimeMillis() + app.core.AppGlobals.timeOffset) / 1000);
                for (Object groupObj : orderedGroups) {
                    app.epg.model.ChannelGroup group = (app.epg.model.ChannelGroup) groupObj;
                    if (!set.contains(group.key)) {
                        Iterable channels = app.epg.ChannelRepository2.getChannels(app.epg.Dispatcher.fetchTask, group, false, false, false, false, 62);
                        List candidates = new ArrayList();
                        for (Object channelObj : channels) {
                            if (!pickedChannels.contains((app.epg.model.Channel) channelObj)) {
                                candidates.add(channelObj);
                            }
                        }
                        int pickedCount = 0;
                        for (Object candidate : candidates) {
                            app.epg.model.Channel channel = (app.epg.model.Channel) candidate;
                            if (!set.contains(channel.searchKey)) {
                                app.epg.model.ChannelGroup channelGroup = channel.group;
                                if (!CollectionsKt.contains(set, channelGroup != null ? channelGroup.key : null)) {
                                    // The program is dropped when its type is 6, when
                                    // getDurationMin() is under 2400, or when (nowSec - startSec)
                                    // * 100 / getDurationMin() is over 20. For example, 700
                                    // elapsed over 3000 gives 23 and is dropped, while 600 gives
                                    // 20 and is kept. The product is computed in long.
                                    app.epg.model.TvProgram program = app.epg.ChannelRepository2.getCurrentProgram(app.epg.Dispatcher.fetchTask, channel, false, 0L, 6);
                                    // Only long programs that started recently are offered.
                                    if (program.type == 6 || program.getDurationMin() < 2400 || (((long) nowSec) - program.startSec) * 100 / ((long) program.getDurationMin()) > 20) {
                                        program = null;
                                    }
                                    if (program != null) {
                                        pickedChannels.add(channel);
                                        programs.put(channel, program);
                                        pickedCount++;
                                        // Breaks only the candidate loop, so the next group is
                                        // still scanned.
                                        if (pickedCount >= 20) break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Ordered by a comparator that sees each channel's picked program. Then the
                // loading dialog is closed and the loader is posted 50 ms later, since 50 > 0
                // takes postDelayed().
                List sorted = CollectionsKt.sortedWith(CollectionsKt.toList(pickedChannels), new app.guide.ChannelPresenter.ChannelComparator(programs, pickedChannels));
                ((LoadingDialog) secondary).cancel();
                Object delayMs = 50;
                long longValue = Integer.valueOf((int) delayMs).longValue();
                app.guide.ChannelPresenter.ChannelListLoader channelListLoader = new app.guide.ChannelPresenter.ChannelListLoader(channelPresenter, sorted);
                if (longValue <= 0) {
                    app.core.AppGlobals.mainHandler.getValue().post(channelListLoader);
                    break;
                } else {
                    app.core.AppGlobals.mainHandler.getValue().postDelayed(channelListLoader, longValue);
                    break;
                }
            }
            case 12: {
                app.channel.actions.StreamSettingsMenu streamSettingsMenu = (app.channel.actions.StreamSettingsMenu) primary;
                sources.StreamParam streamParam = streamSettingsMenu.settings.source;
                // Selector 12: collects the group names of the source's items, skipping channels
                // with no group or no group name. toSet removes exact duplicates only, before
                // sorting with CaseInsensitiveComparator and posting the picker at once.
                Iterable iterable = streamParam.listItems();
                List groupNames = new ArrayList();
                for (Object item : iterable) {
                    app.epg.model.ChannelGroup channelGroup = ((app.epg.model.Channel) item).group;
                    String groupName = channelGroup != null ? channelGroup.name : null;
                    if (groupName != null) {
                        groupNames.add(groupName);
                    }
                }
                List sorted_2 = CollectionsKt.sortedWith(CollectionsKt.toList(CollectionsKt.toSet(groupNames)), new app.channel.actions.CaseInsensitiveComparator());
                ((LoadingDialog) secondary).cancel();
                Object delayMs = -1;
                long longValue = Integer.valueOf((int) delayMs).longValue();
                app.channel.actions.CategoryPickerTask categoryPickerTask = new app.channel.actions.CategoryPickerTask(streamSettingsMenu, sorted_2);
                if (longValue <= 0) {
                    app.core.AppGlobals.mainHandler.getValue().post(categoryPickerTask);
                    break;
                } else {
                    app.core.AppGlobals.mainHandler.getValue().postDelayed(categoryPickerTask, longValue);
                    break;
                }
            }
            case 13: {
                // Selector 13: asks for a name; the menu is passed to both callbacks, and the
                // handler also gets the map from secondary.
                TextInputDialog textInputDialog_2 = new TextInputDialog(6, "Name", false);
                app.channel.actions.StreamSettingsMenu streamSettingsMenu_2 = (app.channel.actions.StreamSettingsMenu) primary;
                textInputDialog_2.showDialog(streamSettingsMenu_2.activity, new app.playlist2.ContextWrapperAction(6, streamSettingsMenu_2), new browse.MenuActionHandler(streamSettingsMenu_2, 2, (Map) secondary));
                break;
            }
            // Selector 14: opens the category editor with the list in secondary.
            case 14:
                ((app.channel.actions.StreamSettingsMenu) primary).showCategoryEditor((List) secondary);
                break;
            case 15: {
                // Selector 15: each run takes a new number from the shared counter. Once a later
                // run increments it, seq no longer matches, and this run stops scanning groups and
                // channels.
                AtomicInteger atomicInteger = app.channel.actions.SearchUtils.loadSeq;
                int seq = atomicInteger.incrementAndGet();
                // Channels already reported; a channel seen in an earlier group is not checked
                // again, and the set is passed on to the second pass.
                ConcurrentSkipListSet found = new ConcurrentSkipListSet();
                List allGroups = app.epg.ChannelRepository2.getAllGroups();
                AbstractCollection remaining = new LinkedHashSet();
                List queries = (List) primary;
                Function1 consumer = (Function1) secondary;
                Iterator iterator = allGroups.iterator();
                while (iterator.hasNext()) {
                    app.epg.model.ChannelGroup group = (app.epg.model.ChannelGroup) iterator.next();
                    // A newer search has been started.
                    if (seq != atomicInteger.get()) {
                        break;
                    }
                    for (app.epg.model.Channel channel : (List<app.epg.model.Channel>) app.epg.ChannelRepository2.getChannels(app.epg.Dispatcher.fetchTask, group, false, false, false, false, 62)) {
                        if (!found.contains(channel)) {
                            if (seq != atomicInteger.get()) {
                                // Leaves only the channel loop; the group loop's own check then
                                // ends the scan.
                                break;
                            }
                            // The first pass matches displayName prefixes against the queries;
                            // matches go straight to the consumer, and the rest wait in remaining.
                            if (app.channel.actions.SearchUtils.startsWithAny(channel.displayName, queries)) {
                                found.add(channel);
                                // A consumer result of false ends the whole search at once,
                                // skipping the second pass.
                                if (!(Boolean) consumer.invoke(channel)) {
                                    return Unit.INSTANCE;
                                }
                            } else {
                                remaining.add(channel);
                            }
                        }
                    }
                }
                // The second pass gets the unmatched channels in first-seen order, together with
                // seq; it is also reached after a seq mismatch ended the scan. consumer is cast to
                // SearchResultHandler here, so secondary must be one.
                app.epg.Dispatcher.forEachUntil(CollectionsKt.toList(remaining), 2, new app.cast.EntryFilterAction(found, seq, queries, (app.playlist2.SearchResultHandler) consumer));
                break;
            }
            // Selector 16: writes the bytes in secondary to the disk cache under the key in
            // primary.
            case 16:
                ((app.storage.DiskCache) app.storage.DbCache.diskCache.getValue()).store((String) primary, (byte[]) secondary);
                break;
            case 17: {
                // Selector 17: requireActivity() throws IllegalStateException when the fragment is
                // not attached, so the sheet is only shown on a live activity.
                androidx.fragment.app.FragmentActivity fragmentActivity = ((MainFragment) secondary).requireActivity();
                ((settings.ActionSheet) primary).show(fragmentActivity, null);
                break;
            }
            case 18: {
                ListDialog listDialog = new ListDialog(6, null, BaseApplication.instance.getString(2131952484), false);
                StudioActivity studioActivity = (StudioActivity) primary;
                // Selector 18: adds nine items for indexes 1 to 9. The label depends on whether
                // the map has the key String.valueOf(index), and a null map gives every item the
                // second label. The icon comes from index - 1 (0 to 8), while each action gets the
                // index itself.
                int index = 1;
                while (index < 10) {
                    Map map = (Map) secondary;
                    boolean containsKey = map != null && map.containsKey(String.valueOf(index));
                    if (containsKey) {
                        ListDialog.addItem(listDialog, BaseApplication.instance.getString(2131952672), null, null, false, false, new icons.IconRes(app.channel.actions.UiUtils.mapIndexToValue(index - 1)), null, null, null, null, false, null, null, null, false, new app.tasks.BackgroundAction(index, studioActivity, 3), 65502);
                    } else {
                        ListDialog.addItem(listDialog, BaseApplication.instance.getString(2131952335), null, null, false, false, new icons.IconRes(app.channel.actions.UiUtils.mapIndexToValue(index - 1)), null, null, null, null, false, null, null, null, false, new app.tasks.BackgroundAction(index, studioActivity, 3), 65502);
                    }
                    index++;
                }
                listDialog.show(studioActivity);
                break;
            }
            case 19: {
                // The player's views as the seek reads them (SeekControls: the seek slider).
                secondary = this.secondary instanceof VodPlaybackController.PlayerViews ? new VodPlaybackController.SeekControls((VodPlaybackController.PlayerViews) this.secondary) : this.secondary;
                // Selector 19: the seeking flag is cleared even when no player exists. The target
                // is the slider position times vodInfo.duration, truncated to long; e.g. 0.25 ×
                // 3600000 gives 900000.
                VodPlaybackController vodPlaybackController = (VodPlaybackController) primary;
                vodPlaybackController.seeking = false;
                long positionMs = (long) (((VodPlaybackController.SeekControls) secondary).seekSlider.getPosition() * vodPlaybackController.vodInfo.duration);
                media.SeekablePlayer seekablePlayer = vodPlaybackController.player;
                if (seekablePlayer != null) {
                    seekablePlayer.seekTo(positionMs);
                    break;
                }
                break;
            }
            case 20: {
                // Selector 20 returns a list of two sheets instead of Unit; both pass their action
                // to the same handler from secondary.
                settings.ActionSheet actionSheet_2 = new settings.ActionSheet(false, new NameLengthFilter((String) primary, 1), null, null, new app.ui.actions.MenuActions(9), null, null, null, null, null, null, null, null, null, null, new app.tasks.CachePackWriter((app.tasks.ActionHandler2) secondary, 4), false, null, false, false, false, 4161517);
                return ArraysKt.asList(new settings.ActionSheet[]{actionSheet_2, new settings.ActionSheet(false, new ItemFactory2(26), null, null, null, null, null, null, null, null, null, null, new app.ui.actions.MenuActions(5), null, null, new app.playlist2.ResponseConsumer((app.tasks.ActionHandler2) secondary, 4), false, null, false, false, false, 4157437)});
            }
            case 21: {
                // Selector 21: a text input titled with primary, set up from the provider config's
                // items.
                TextInputDialog textInputDialog_3 = new TextInputDialog(6, (String) primary, false);
                ProviderDialog providerDialog = (ProviderDialog) secondary;
                TextInputDialog.setup(textInputDialog_3, providerDialog.config.items, null, 2);
                textInputDialog_3.showDialog(providerDialog.activity, new app.ui.actions.DialogCallback(providerDialog, 2), new app.ui.actions.FieldSetter(providerDialog, 1));
                break;
            }
            case 22: {
                // Selector 22: breadth-first walk over the storage dirs. pendingDirs is used as a
                // FIFO queue, and visitedPaths keys on the path string, so a path queued twice is
                // scanned once.
                Set visitedPaths = new LinkedHashSet();
                LinkedList pendingDirs = new LinkedList(app.channel.actions.StorageDirs.listStorageDirs());
                List mediaDirs = new ArrayList();
                while (true) {
                    File file = (File) pendingDirs.poll();
                    if (file == null) {
                        break;
                    }
                    if (!visitedPaths.contains(file.getPath())) {
                        visitedPaths.add(file.getPath());
                        try {
                            // listFiles() returns null for paths it cannot list; then the
                            // directory is not counted as media and queues no children.
                            File[] filesArr = file.listFiles();
                            boolean isMediaDir = false;
                            if (filesArr != null) {
                                int mediaCount = 0;
                                int length = filesArr.length;
                                int fileIndex = 0;
                                while (fileIndex < length) {
                                    File child = filesArr[fileIndex];
                                    Set extensions = actions.MediaExtensions.extensions;
                                    // Builds the extension with its dot: "clip.mp4" gives ".mp4",
                                    // and a name without a dot gives ".".
                                    StringBuilder sb = new StringBuilder(".");
                                    sb.append(StringsKt.substringAfterLast(child.getName(), '.', ""));
                                    if (extensions.contains(sb.toString())) {
                                        mediaCount++;
                                    }
                                    fileIndex++;
                                }
                                // A directory counts as a media folder from 25 media files on.
                                if (mediaCount >= 25) {
                                    isMediaDir = true;
                                }
                            }
                            if (isMediaDir) {
                                mediaDirs.add(file);
                            }
                            // Listed again for subfolders; folders whose names start with '.' are
                            // not queued.
                            File[] filesArr2 = file.listFiles();
                            if (filesArr2 == null) {
                                filesArr2 = new File[0];
                            }
                            int length2 = filesArr2.length;
                            int dirIndex = 0;
                            while (dirIndex < length2) {
                                File file2 = filesArr2[dirIndex];
                                File subDir = ((file2.isDirectory() && !StringsKt.startsWith(file2.getName(), '.', false)) ? 1 : 0) != 0 ? file2 : null;
                                if (subDir != null) {
                                    pendingDirs.add(subDir);
                                }
                                dirIndex += 1;
                            }
                        } catch (Exception e) {
                            // A failure ends work on this directory only; the walk goes on with
                            // the next queued one.
                            app.core.AppGlobals.logError(e, null);
                        }
                    }
                }
                ((LoadingDialog) primary).cancel();
                // After the loading dialog closes, the result dialog is posted at once (-1 takes
                // post()); the activity is held weakly, or null when the context has none.
                app.menu.MenuContext menuContext = (app.menu.MenuContext) secondary;
                Activity activity = menuContext.activity;
                Object delayMs = -1;
                long longValue = Integer.valueOf((int) delayMs).longValue();
                WeakReference weakReference = activity != null ? new WeakReference(activity) : null;
                app.menu.FileListDialogTask fileListDialogTask = new app.menu.FileListDialogTask(weakReference, mediaDirs, menuContext);
                if (longValue <= 0) {
                    app.core.AppGlobals.mainHandler.getValue().post(fileListDialogTask);
                    break;
                } else {
                    app.core.AppGlobals.mainHandler.getValue().postDelayed(fileListDialogTask, longValue);
                    break;
                }
            }
            case 29: {
                // Loads the stored search history into the search dialog; the counts are redrawn
                // afterwards, which shows the history button when there is history.
                app.storage.CacheRecord record = app.storage.DbCache.loadRecord(app.storage.CacheRequest.LastSearch, null);
                // Entries are stored joined by "^"; a missing record or a record without the
                // "list" extra leaves history unchanged.
                String history = record != null ? record.extras.get("list") : null;
                if (history != null) {
                    List items = StringsKt.split(history, new String[]{"^"}, false, 0);
                    if (!items.isEmpty()) {
                        SearchDialog searchDialog = (SearchDialog) primary;
                        searchDialog.history = items;
                        app.core.AppGlobals.mainHandler.getValue().post(new DispatchRunnable(searchDialog));
                    }
                }
                break;
            }
            default: {
                // Any other selector, including 23 to 28 and values above 29, opens a text input
                // whose result goes to VodEntryHandler with the list in secondary.
                TextInputDialog textInputDialog_4 = new TextInputDialog(6, BaseApplication.instance.getString(2131951663), false);
                app.menu.MenuContext menuContext = (app.menu.MenuContext) primary;
                textInputDialog_4.showDialog(menuContext.activity, null, new app.menu.VodEntryHandler(menuContext, (ArrayList) secondary));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
