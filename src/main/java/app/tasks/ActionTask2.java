/*
 * Implements a single callback whose invoke() branches on an integer kind into one of thirty
 * actions across EPG, playback, VOD, settings and dialog code. Each branch reads its inputs from
 * the three untyped slots target, data and extra, and casts them to types that depend on the kind.
 * The three constructors fill the same fields and differ only in argument order. Most branches
 * return Unit. Kind 2 returns a data source factory, kind 4 returns the result of a list add, and
 * kind 18 returns a list or null. Several branches do their work inside invoke and then pass the
 * UI follow-up to runDelayed, which posts it on the main-thread handler.
 */
package app.tasks;

import app.player.ExoPlayerEngine;
import app.player.OpenSourceTask;
import app.player.KeyBuilder;

import app.epg.ChannelFolder;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.JsonEntry;
import app.epg.MediaTree;
import app.epg.MediaTree.LoadProgress;
import app.epg.ProviderStore;

import app.actions.ChannelPickerDialog;
import app.actions.ChannelRefreshTask;
import app.actions.FavoritesMenuAction;
import app.actions.LocationLookupAction;
import app.actions.MoviesFragment;
import app.actions.PlaylistDialogs;
import app.actions.ProviderItemComparator;
import app.actions.ProviderPicker;
import app.actions.VodActionMenu;
import app.actions.BrowseScreen2;

import app.dialog.ActionSheet;
import app.dialog.CategoryRowsPresenter;
import app.dialog.SetRowsTask;
import app.dialog.LoadingDialog;
import app.dialog.PlaybackStarter;
import app.dialog.PlayerController;
import app.dialog.SafeActivityTask;
import app.dialog.TextInputDialog;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.storage.CacheRecord;

import app.activity.BaseActivity;
import app.activity.BreadCrumb;
import app.activity.ChannelMenuView;

import kotlin.collections.MapsKt;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import app.epg2.ChannelEntries;
import app.epg2.ChannelEntries.EpgKey;


import app.grid.GridBridge;

import app.guide.GuideScreen;

import app.upnp.StringUtils;


import app.media.MediaPlayer2;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupComparator;
import app.epg.model.ItemKind;
import app.epg.model.TvProgram;

import app.api.ApiClient;
import app.api.SettingsMapper;

import app.playlist2.BackgroundTask;

import app.cast.ChannelInfo;
import app.cast.PlaylistStore.Entry;

import app.framerate.PlaybackSession;
import app.framerate.PlaybackSession.PlaybackLauncher;



import app.channel.actions.LaunchableAppsLoader;
import app.channel.actions.PlayerUtils;
import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.UiUtils;

import app.channels.sync.ChannelUpdater;

import app.core.AppGlobals;
import app.util.JsonFieldReader;

import app.playlist3.VodItem;

import app.http.WebFetcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ShowPlayerDialogTask;
import studio.daldefen.ottnavigator.VodPlaybackController;

import app.menu.Settings2;

/**
 * Callback that runs one of several actions, selected by {@code kind},
 * on the objects passed to the constructor.
 */
public final class ActionTask2 implements Function0 {

    /**
     * Selects the branch in invoke(). Values 0 through 28 each have their own case, and any other
     * value falls through to the default branch, which finds the next VOD episode.
     */
    public final int kind;
    /**
     * The primary argument, cast per kind. For example, it is a SyncDialogs for kind 0, a playlist
     * Entry for kinds 3 and 10, and a dialog for kind 11.
     */
    public final Object target;
    /**
     * The secondary argument, cast per kind. For several kinds it is an optional Function0 that is
     * invoked after the change has been applied.
     */
    public final Object data;
    /**
     * The third argument, cast per kind. For kind 0 it is the backup code or URL string; for kinds
     * 7 and 9 it is the new type or folder value.
     */
    public final Object extra;

    /**
     * The boolean is accepted but not stored. The slots are assigned in the same kind, target,
     * data, extra order as the parameters.
     */
    public ActionTask2(int kind, Object target, Object data, Object extra, boolean unusedTag) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    /** Posts the task on the main thread handler, delayed only when {@code delayMs} is positive. */
    private static void runDelayed(Runnable task, long delayMs) {
        // A zero or negative delay posts the task for the next loop turn. Every call in this class
        // passes -1, so each one takes the post path and never postDelayed.
        if (delayMs <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delayMs);
        }
    }

    @Override
    public Object invoke() {
        // Each case casts the slots to its own types, so a kind paired with wrongly typed slots
        // fails with ClassCastException.
        switch (kind) {
            case 0: {
                // The owner's flags choose the source. useAlternate asks the API for "backup_load"
                // with the code, and keepOpen treats extra as a URL to fetch directly. If neither
                // flag is set, the body stays null and the failure message is shown.
                SyncDialogs owner = (SyncDialogs) target;
                String body;
                if (owner.useAlternate) {
                    ApiClient.Result resp = new ApiClient().fetchStatus(
                            "backup_load", Collections.singletonMap("code", (String) extra), false);
                    // An API reply counts only when its status is true. Otherwise the body stays
                    // null, which leads to the error message below.
                    body = resp.status ? resp.code : null;
                } else if (owner.keepOpen) {
                    body = WebFetcher.fetchString((String) extra, null, null, null, 0x3e);
                } else {
                    body = null;
                }
                ((LoadingDialog) data).cancel();
                if (body != null) {
                    // The code is passed along only for the API path; a URL-based load gives
                    // SyncChoicesTask a null code.
                    String ck = owner.useAlternate ? (String) extra : null;
                    runDelayed(
                            new SyncChoicesTask(owner, body, ck), -1L);
                } else {
                    // Reached both when the fetch fails and when neither source flag is set.
                    UiUtils.showMessageSafely(
                            owner.activity, BaseApplication.instance.getString(2131951991), null);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                ExoPlayerEngine player = (ExoPlayerEngine) target;
                // Describes the session at its current shift offset. A null token means there is
                // nothing to open, so no task is posted.
                String token = player.session.describeProgress(player.session.shiftMs);
                if (token == null) {
                    return Unit.INSTANCE;
                }
                runDelayed(
                        new OpenSourceTask(
                                player, token, (String) extra,
                                (MediaPlayer2) data), -1L);
                return Unit.INSTANCE;
            }

            case 2: {
                Context ctx = (Context) target;
                String name = (String) extra;
                HashMap<String, String> hints = (HashMap<String, String>) data;
                // Builds an HTTP source that uses extra as the user agent and the data map as
                // default request headers. Cross-protocol redirects are allowed so that an http
                // URL redirecting to https (or the reverse) still loads. Wrapping it in
                // DefaultDataSourceFactory also lets the returned factory read non-HTTP URIs.
                DefaultHttpDataSource.Factory cfg = new DefaultHttpDataSource.Factory();
                cfg.setUserAgent(name);
                cfg.setAllowCrossProtocolRedirects(true);
                cfg.setDefaultRequestProperties(hints);
                return new DefaultDataSourceFactory(ctx, cfg);
            }

            case 3: {
                Entry pl = (Entry) target;
                // Maps a lowercased channel name to the second, in adjusted time, when that name
                // was first seen for this playlist.
                HashMap<String, Integer> cache = new HashMap<String, Integer>();
                // The stored map for this playlist id is read with ActionHandler2 over cache. If
                // cache is still empty afterwards, the playlist is treated as seen for the first
                // time.
                DataFileStore.loadData(KeyBuilder.build("f_knch_p", pl.id), new ActionHandler2(1, cache));

                int hits = 0;
                // On a first run, every current channel is recorded with time 0, which is below
                // any cutoff. So nothing is flagged as new and no refresh is triggered.
                if (cache.isEmpty()) {
                    @SuppressWarnings("unchecked")
                    List<Channel> existing = (List<Channel>) extra;
                    for (Channel ch : existing) {
                        // Names are lowercased with the default locale so that keys match
                        // regardless of case. Empty names skip the conversion but are still stored
                        // under the empty key.
                        String key = ch.displayName.length() == 0 ? ch.displayName
                                : ch.displayName.toLowerCase(Locale.getDefault());
                        cache.put(key, 0);
                    }
                } else {
                    // The current time in seconds, shifted by the global clock offset so that it
                    // is on the same scale as the stored stamps.
                    int nowSec = (int) ((System.currentTimeMillis()
                            + AppGlobals.timeOffset) / 1000);
                    // The cutoff is the later of the updater's refreshInterval and now minus
                    // StringUtils.toMillis(7), converted to seconds. A channel whose first-seen
                    // stamp is later than this counts as new.
                    int cutoffSec = (int) (Math.max(
                            ((ChannelUpdater) data).refreshInterval,
                            System.currentTimeMillis() + AppGlobals.timeOffset
                                    - StringUtils.toMillis(7)) / 1000L);
                    boolean adultOn = Settings2.Access.isAdultEnabled();
                    @SuppressWarnings("unchecked")
                    List<Channel> chans = (List<Channel>) extra;
                    for (Channel ch : chans) {
                        try {
                            String key = ch.displayName.length() == 0 ? ch.displayName
                                    : ch.displayName.toLowerCase(Locale.getDefault());
                            // A name not in the map is new now. It is stamped with nowSec and
                            // stored, and because nowSec is after the cutoff, it is flagged below.
                            Integer seenSec = cache.get(key);
                            if (seenSec == null) {
                                seenSec = nowSec;
                                cache.put(key, seenSec);
                            }
                            // Adult-locked channels are skipped while adult content is off. They
                            // have already been added to the map above, though, so they will not
                            // count as new later.
                            if (ch.isAdultLocked() && !adultOn) continue;
                            // For example, with the cutoff at 1000 and a stamp of 1200, the
                            // channel gets noEpg set and hits becomes 1. A stamp of 900 leaves it
                            // unchanged.
                            if (seenSec.intValue() > cutoffSec) {
                                ch.noEpg = true;
                                hits = 1;
                            }
                        } catch (Exception e) {
                            // A failure on one channel is logged with the channel and playlist
                            // type, and the loop moves on to the rest.
                            AppGlobals.logError(e, ch + "/" + pl.type);
                        }
                    }
                }
                int plId = pl.id;
                // The background job receives a copy, so it is not affected by anything that
                // happens to cache afterwards.
                HashMap<String, Integer> snapshot = new HashMap<String, Integer>(cache);
                Dispatcher.scheduleDefault(new BackgroundAction(plId, snapshot, 0));
                // The channel repository is refreshed only when at least one channel was flagged
                // in this pass.
                if (hits != 0) {
                    Dispatcher.fetchTask.refresh(true);
                }
                return Unit.INSTANCE;
            }

            case 4: {
                JsonFieldReader r = (JsonFieldReader) target;
                // Reads a name, a list and a second name, in that order. Missing first fields
                // default to an empty string and an empty list, while the last name may stay null.
                String a = r.readName();
                if (a == null) a = "";
                List<Object> b = r.readList();
                if (b == null) b = EmptyList.INSTANCE;
                String c = r.readName();
                // Returns the Boolean from add, not Unit.
                return ((List<ChannelEntries.ProgramEntry>) extra)
                        .add(((ChannelEntries) data).new ProgramEntry(a, b, c));
            }

            case 5: {
                // Records touch mode when the card was activated in touch mode, before the owner's
                // items are invalidated and the item's click handler runs.
                if (((ChannelMenuView.ChannelCardView) target) != null
                        && ((ChannelMenuView.ChannelCardView) target).isInTouchMode()) {
                    UiUtils.touchModeActive = true;
                }
                ChannelMenuView mv = (ChannelMenuView) extra;
                mv.owner.invalidateItems();
                ChannelMenuView.MenuItem m = (ChannelMenuView.MenuItem) data;
                m.onClick.invoke(mv.activity, mv.owner);
                return Unit.INSTANCE;
            }

            case 6: {
                // Builds a sheet with one row per access setting. The heading comes from a string
                // resource, and target is passed as the sheet's Function0.
                String heading = BaseApplication.instance.getString(2131952373);
                ActionSheet sheet = new ActionSheet(4, (Function0) target, heading, false);
                for (Object o : Settings2.Access.getAll().entrySet()) {
                    Pair value = (Pair) ((Map.Entry) o).getValue();
                    // The second value of each pair is a string resource id. An id of 0 gives an
                    // empty label instead of a lookup.
                    int lblRes = ((Number) value.getSecond()).intValue();
                    String label = lblRes == 0 ? "" : BaseApplication.instance.getString(lblRes);
                    // Each row's action is a BackgroundTask over the activity, the setting pair,
                    // the favorites action and the lazy value.
                    ActionSheet.addItem(sheet, label, null, null, false, false, null, null,
                            null, null, null, false, null, null, null, false,
                            new BackgroundTask(
                                    (Activity) extra, value,
                                    (FavoritesMenuAction) target,
                                    (Lazy) data, 5),
                            65534);
                }
                sheet.show((Activity) extra);
                return Unit.INSTANCE;
            }

            case 7: {
                ChannelGroup grp = (ChannelGroup) target;
                // Writes the new type name into the group's current EPG record and flushes the
                // update task. Only then are the group's own type and aliases updated, after which
                // the optional callback runs.
                JsonEntry meta = grp.currentEpg();
                meta.type = ((ChannelInfo) extra).name();
                Dispatcher.updateTask.flush();
                grp.type = (ChannelInfo) extra;
                grp.syncAliases();
                Function0 primed = (Function0) data;
                if (primed != null) primed.invoke();
                return Unit.INSTANCE;
            }

            case 8: {
                // The favorite toggle works on this list, with data as the activity and extra as
                // the item key.
                List<Object> slot = (List<Object>) target;
                ChannelMenuView.ItemRepository.toggleFavorite(
                        (Activity) data, (String) extra, slot);
                return Unit.INSTANCE;
            }

            case 9: {
                ChannelGroup cg = (ChannelGroup) target;
                JsonEntry meta2 = cg.currentEpg();
                // The folder name is normalized before it is stored, then flushed. The optional
                // callback runs last.
                meta2.folder = StringUtils.normalize((String) extra);
                Dispatcher.updateTask.flush();
                Function0 primed2 = (Function0) data;
                if (primed2 != null) primed2.invoke();
                return Unit.INSTANCE;
            }

            case 10: {
                ArrayList<Channel> collected = new ArrayList<Channel>();
                ChannelRepository2 repo = Dispatcher.fetchTask;
                Entry plz = (Entry) target;
                // ResultCollector gathers every channel of this playlist into collected. The list
                // is then sorted with ProviderItemComparator(2) and shown under the title
                // "prefix/playlist name".
                repo.forEachChannel(plz.id, new ResultCollector(3, collected));
                String titlePrefix = BaseApplication.instance.getString(2131951799);
                String pname = plz.name;
                String joined = titlePrefix + "/" + pname;
                List<Channel> sorted = CollectionsKt.sortedWith(collected, new ProviderItemComparator(2));
                ((ChannelPickerDialog) extra).showPicker(
                        (Activity) data, joined, sorted);
                return Unit.INSTANCE;
            }

            // Same picker as kind 10, but for one group's channels. Here target is the dialog and
            // extra is the activity, the reverse of kind 10's slots.
            case 11: {
                String titlePrefix2 = BaseApplication.instance.getString(2131951799);
                String gname = ((ChannelGroup) data).name;
                String joined2 = titlePrefix2 + "/" + gname;
                List<Channel> slice =
                        ChannelRepository2.listChannels(
                                Dispatcher.fetchTask, (ChannelGroup) data,
                                false, true, false, false, 0x3a);
                ((ChannelPickerDialog) target).showPicker(
                        (Activity) extra, joined2, slice);
                return Unit.INSTANCE;
            }

            case 12: {
                // Removes the target channel from the repository and moves the extra channel to
                // the front, then runs the optional callback.
                Dispatcher.fetchTask.removeChannel((Channel) target);
                ChannelFolder.moveToFront((Channel) extra, false, true, 2);
                Function0 primed3 = (Function0) data;
                if (primed3 != null) primed3.invoke();
                return Unit.INSTANCE;
            }

            case 13: {
                BaseActivity base = (BaseActivity) target;
                Channel ch = (Channel) extra;
                TvProgram prog = (TvProgram) data;
                // From the main screen, playback is launched with a breadcrumb built from the
                // channel's group key and search key. Other activity types besides the two checked
                // here do nothing.
                if (base instanceof MainActivity) {
                    String bcGroup = ch.group != null ? ch.group.key
                            : (ch.group != null ? ch.group.key : null);
                    String bcSearch = ch.searchKey;
                    PlaybackLauncher.launch(
                            (Activity) base, 1, ch, prog,
                            new BreadCrumb(bcGroup, bcSearch),
                            0L, null, false, false, 1, 0x1e0);
                } else if (base instanceof PlayerActivity) {
                    PlayerActivity pa = (PlayerActivity) base;
                    // If the player is already on this channel, a retry of the current session is
                    // scheduled instead of restarting the stream.
                    if (Intrinsics.areEqual(pa.session.channel, ch)) {
                        PlayerUtils.scheduleRetry(pa.session, true);
                    } else {
                        PlayerActivity.startChannelDefault(
                                pa, ch, prog, null, 0L, true, 0xc);
                    }
                }
                return Unit.INSTANCE;
            }

            case 14: {
                ProviderPicker picker = (ProviderPicker) target;
                // Applies the edit through TaskAction(entry, 20, key) on the provider's channel
                // info, then shows a confirmation message.
                ProviderStore info = picker.providerRepository.provider.getChannelInfo();
                ChannelEntries.ProgramEntry entry = (ChannelEntries.ProgramEntry) data;
                EpgKey key = (EpgKey) extra;
                info.edit(new TaskAction(entry, 20, key));
                UiUtils.showMessageSafely(picker.activity,
                        BaseApplication.instance.getString(2131952188), null);
                return Unit.INSTANCE;
            }

            case 15: {
                ArrayList<EpgKey> keys2 = (ArrayList<EpgKey>) extra;
                ((ProviderPicker) target).showSearchDialog(keys2, (EpgKey) data, null);
                return Unit.INSTANCE;
            }

            case 16: {
                VodItem item = (VodItem) target;
                // Folder items have their children loaded before the refresh task is posted; other
                // item types are posted directly.
                if (item.type == ItemKind.FOLDER) {
                    MediaTree.loadChildren(item, null);
                }
                runDelayed(
                        new ChannelRefreshTask(
                                (LoadingDialog) data,
                                item,
                                (MoviesFragment) extra), -1L);
                return Unit.INSTANCE;
            }

            case 17: {
                MediaTree menu = Dispatcher.historyTask;
                VodItem itm = (VodItem) target;
                // Pins the item in the history tree and runs the callback before building the
                // playlist dialogs for it.
                menu.setPinned(itm, true);
                Function0 primed4 = (Function0) extra;
                if (primed4 != null) primed4.invoke();
                new PlaylistDialogs((Activity) data, null, itm, primed4, false, null, 0x32);
                return Unit.INSTANCE;
            }

            case 18: {
                ArrayList<String> found = new ArrayList<String>();
                LoadProgress prog = (LoadProgress) target;
                // Drains every pending name. A null poll stops the loop early in case the queue
                // was emptied between the check and the poll.
                while (!prog.queue.isEmpty()) {
                    String n = prog.queue.poll();
                    if (n == null) break;
                    found.add(n);
                }
                Ref.IntRef counter = (Ref.IntRef) extra;
                // The counter remembers the last progress count seen. For example, with count 3
                // and counter 2, the screen navigates to the history root and counter becomes 3;
                // the next call at count 3 does not navigate.
                if (counter.element != prog.count) {
                    counter.element = prog.count;
                    BrowseScreen2.navigateTo(((VodActionMenu) data).owner,
                            Dispatcher.historyTask.root, null, 6);
                }
                // Returns null rather than an empty list when nothing was drained.
                return found.isEmpty() ? null : (Object) found;
            }

            case 19: {
                PlaybackStarter ps = (PlaybackStarter) target;
                PlayerActivity pa2 = ps.session.activity;
                // Resets the HUD timers before the new stream starts.
                pa2.resetHudTimers(true);
                PlayerActivity pb = ps.session.activity;
                Channel chp = (Channel) extra;
                ChannelGroup grpX = (ChannelGroup) data;
                // The explicit group wins, then the channel's own group. With neither, the
                // breadcrumb's group key is null.
                if (grpX == null) grpX = chp.group;
                String sk2 = null;
                String sk3 = grpX != null ? grpX.key
                        : (chp.group != null ? chp.group.key : sk2);
                String sk4 = chp.searchKey;
                PlayerActivity.startStreamWithDefaults(
                        pb, 0, null, chp,
                        new BreadCrumb(sk3, sk4),
                        0, 0L, false, 0x70);
                return Unit.INSTANCE;
            }

            case 20: {
                // Stores the HUD menu type before the old controller refreshes. A fresh controller
                // on the same session is then posted for display.
                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.HudMenuType, (String) extra);
                PlayerController mdl = (PlayerController) target;
                mdl.refresh();
                PlaybackSession sess = mdl.session;
                PlayerController fresh = new PlayerController(sess);
                Activity act = (Activity) data;
                runDelayed(
                        new SafeActivityTask(fresh, act), -1L);
                return Unit.INSTANCE;
            }

            case 21: {
                PlayerActivity pa3 = ((PlaybackSession) target).activity;
                Channel c2 = (Channel) data;
                // Both branches read the same group key, so the key is null only when the channel
                // has no group.
                String gk = c2.group != null ? c2.group.key
                        : (c2.group != null ? c2.group.key : null);
                String sk5 = c2.searchKey;
                BreadCrumb bc = new BreadCrumb(gk, sk5);
                // Unlike kind 19, this passes mode 1 and the program from extra.
                PlayerActivity.startStreamWithDefaults(
                        pa3, 1, (TvProgram) extra, c2, bc, 0, 0L, false, 0x70);
                return Unit.INSTANCE;
            }

            case 22: {
                TextInputDialog tid = (TextInputDialog) target;
                // Fills the field with extra and hides the soft keyboard using the field's window
                // token. Focus then moves to the clear button.
                tid.editText.setText((String) extra);
                InputMethodManager imm = (InputMethodManager)
                        ((Activity) data).getSystemService("input_method");
                imm.hideSoftInputFromWindow(tid.editText.getWindowToken(), 0);
                tid.clearButton.requestFocus();
                return Unit.INSTANCE;
            }

            case 23: {
                CategoryRowsPresenter crp = (CategoryRowsPresenter) target;
                // The current rows are captured before the channels for the tab root are listed,
                // and both go to SetRowsTask together with the channel to select.
                ArrayList existing2 = crp.host.getRows();
                ChannelRepository2 repo2 = Dispatcher.fetchTask;
                ChannelGroup tabRoot = (ChannelGroup) extra;
                List<Channel> all =
                        ChannelRepository2.listChannels(repo2, tabRoot, false, false, false, false, 0x3e);
                runDelayed(new SetRowsTask(crp, existing2, tabRoot, all,
                        (Channel) data), -1L);
                return Unit.INSTANCE;
            }

            case 24: {
                GuideScreen gs = (GuideScreen) target;
                GridBridge<Object> host = gs.content.gridBridge;
                GridBridge gb = host == null ? null : host;
                // The first element of data is the lookup key for the grid item.
                // CollectionsKt.first throws when data is empty.
                Object epg = CollectionsKt.first((List<Object>) data);
                Map<Object, Object> lookup = (Map<Object, Object>) extra;
                gb.selectItem(lookup.get(epg), null);
                gs.content.gridBridge.requestFocus();
                return Unit.INSTANCE;
            }

            case 25: {
                String sel = (String) target;
                String want = (String) extra;
                // The codec setting under "cdc" is rewritten only when the chosen value differs
                // from the current one. "auto" stores null instead of a value. The menu is rebuilt
                // in every case.
                if (!Intrinsics.areEqual(want, sel)) {
                    if (Intrinsics.areEqual(want, "auto")) {
                        ((StreamSettingsMenu) data).settings.store.put("cdc", null);
                    } else {
                        ((StreamSettingsMenu) data).settings.store.put("cdc", want);
                    }
                    StreamSettingsMenu.commitSettingsQuietly(
                            (StreamSettingsMenu) data);
                }
                ((StreamSettingsMenu) data).buildMenu();
                return Unit.INSTANCE;
            }

            case 26: {
                // Copies the header map so that the original is left untouched. For example, {A=1,
                // B=2} with entry A removed is stored as {"B":"2"}, and removing the last header
                // stores null.
                Map<String, String> cur =
                        new LinkedHashMap<String, String>((Map<String, String>) target);
                cur.remove(((Map.Entry<String, String>) data).getKey());
                if (cur.isEmpty()) {
                    ((StreamSettingsMenu) extra).settings.store.put("http", null);
                } else {
                    ((StreamSettingsMenu) extra).settings.store.put(
                            "http", new JSONObject(cur).toString());
                }
                StreamSettingsMenu.commitSettingsQuietly(
                        (StreamSettingsMenu) extra);
                ((StreamSettingsMenu) extra).buildHttpSection();
                return Unit.INSTANCE;
            }

            case 27: {
                ApiClient ac = new ApiClient();
                CacheRecord cr = (CacheRecord) target;
                Function0 cb = (Function0) data;
                String carrier = (String) extra;
                // Posts "sys.net" with no parameters. The reply goes through SettingsMapper to a
                // LocationLookupAction that holds the record, the carrier string and the callback.
                ac.postSync("sys.net", MapsKt.emptyMap(),
                        new SettingsMapper(
                                new LocationLookupAction(cr, carrier, cb), 0));
                return Unit.INSTANCE;
            }

            case 28: {
                Activity act = (Activity) target;
                PackageManager pm = act.getPackageManager();
                List<ApplicationInfo> apps =
                        pm.getInstalledApplications(PackageManager.GET_META_DATA);
                List<String> cached = AppState.pathsLiveData.getValue();
                if (cached == null) cached = EmptyList.INSTANCE;
                ArrayList<String> paths = new ArrayList<String>(cached);
                runDelayed(
                        new LaunchableAppsLoader(
                                (LoadingDialog) data, apps, pm, paths,
                                act, (Function0) extra), -1L);
                return Unit.INSTANCE;
            }

            default: {
                MediaTree m = Dispatcher.historyTask;
                List<VodItem> hits2;
                VodItem seasonRoot = (VodItem) target;
                // Finds the episode to play after target. A null item or one without details
                // yields no candidate, so the dialog task receives null.
                if (seasonRoot == null || seasonRoot.info.hasNoDetails()) {
                    hits2 = EmptyList.INSTANCE;
                } else {
                    VodItem parent = seasonRoot.parent;
                    CopyOnWriteArrayList<VodItem> sibs = parent != null
                            ? parent.children : null;
                    List<VodItem> explicitFound = null;
                    if (sibs != null) {
                        // next part of the same episode
                        for (VodItem ep : sibs) {
                            // First choice: the same title, season and episode with the next part
                            // number. For example, S2E5 part 1 looks for S2E5 part 2.
                            if (Intrinsics.areEqual(ep.info.title, seasonRoot.info.title) &&
                                    ep.info.seasonNumber == seasonRoot.info.seasonNumber &&
                                    ep.info.episodeNumber == seasonRoot.info.episodeNumber &&
                                    ep.info.partNumber == seasonRoot.info.partNumber + 1) {
                                explicitFound = Collections.singletonList(ep);
                                break;
                            }
                        }
                        if (explicitFound != null) {
                            hits2 = explicitFound;
                        } else {
                            // next episode of the same season
                            for (VodItem ep : sibs) {
                                // Second choice: the next episode of the same season with part 0
                                // or 1, so both unnumbered and first parts match. For example,
                                // S2E5 looks for S2E6.
                                if (Intrinsics.areEqual(ep.info.title, seasonRoot.info.title) &&
                                        ep.info.seasonNumber == seasonRoot.info.seasonNumber &&
                                        ep.info.episodeNumber == seasonRoot.info.episodeNumber + 1 &&
                                        (ep.info.partNumber == 0 || ep.info.partNumber == 1)) {
                                    explicitFound = Collections.singletonList(ep);
                                    break;
                                }
                            }
                            if (explicitFound != null) {
                                hits2 = explicitFound;
                            } else {
                                // first episode of the next season
                                for (VodItem ep : sibs) {
                                    // Third choice: episode 1 of the next season, again with part
                                    // 0 or 1. For example, S2E5 looks for S3E1.
                                    if (Intrinsics.areEqual(ep.info.title, seasonRoot.info.title) &&
                                            ep.info.seasonNumber == seasonRoot.info.seasonNumber + 1 &&
                                            ep.info.episodeNumber == 1 &&
                                            (ep.info.partNumber == 0 || ep.info.partNumber == 1)) {
                                        explicitFound = Collections.singletonList(ep);
                                        break;
                                    }
                                }
                                if (explicitFound != null) {
                                    hits2 = explicitFound;
                                } else {
                                    hits2 = new ArrayList<VodItem>();
                                    // When no sibling matches, or the item has no parent, the
                                    // whole tree is scanned with TaskAction(seasonRoot, 15,
                                    // hits2). Two or more matches are sorted with
                                    // GroupComparator(4) so that the first one is picked.
                                    MediaTree.forEachRootNode(
                                            m, true,
                                            new TaskAction(seasonRoot, 15, hits2));
                                    if (hits2.size() > 1) {
                                        CollectionsKt.sortWith(hits2, new GroupComparator(4));
                                    }
                                }
                            }
                        }
                    } else {
                        hits2 = new ArrayList<VodItem>();
                        MediaTree.forEachRootNode(
                                m, true,
                                new TaskAction(seasonRoot, 15, hits2));
                        if (hits2.size() > 1) {
                            CollectionsKt.sortWith(hits2, new GroupComparator(4));
                        }
                    }
                }
                // Takes the first candidate, or null when there is none.
                VodItem pick = CollectionsKt.firstOrNull(hits2);
                runDelayed(
                        new ShowPlayerDialogTask(
                                (LoadingDialog) data, pick,
                                (VodPlaybackController) extra), -1L);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the same fields as the other constructors, taking extra typed as String.
     */
    public ActionTask2(int kind, Object target, Object data, String extra) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.data = data;
    }

    /**
     * Takes kind last, with extra before data. Callers must follow this order, because data and
     * extra are cast differently in every branch.
     */
    public ActionTask2(Object target, Object extra, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }
}
