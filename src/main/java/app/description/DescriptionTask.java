/*
 * Bundles several unrelated small jobs in one Function0, and the mode value picks which one invoke
 * runs. The types held in target and argument depend on the mode. Mode 0 runs a callback if a
 * ShowDescriptionView request is still current. Mode 1 updates the player session index and
 * attaches a PlayerController. Mode 2 stores the recent player menu value and attaches the
 * controller to an Activity. Mode 3 loads the selected category row and posts a grid task. Mode 4
 * runs an archive search. Any other mode writes an IntOption. Modes 0 and 3 use requestId as a
 * staleness token; the others use it as a plain value.
 */
package app.description;

import androidx.leanback.widget.BaseGridView;
import android.app.Activity;
import android.os.Handler;

import app.cast.PlayerSession;
import app.channel.actions.ResultFilter;
import app.channel.actions.SearchUtils;
import app.dialog.ActionHandler;
import app.dialog.CategoryRowsPresenter;
import app.dialog.ItemsLoadedTask;
import app.dialog.SelectByDateTask;
import app.dialog.SelectByItemTask;
import app.dialog.SelectByTimeTask;
import app.dialog.PlayerController;
import app.epg.ArchiveCache;
import app.epg.NameDefaulter;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.menu.OptionsHandler;
import app.menu.PrefKeys;
import app.options.MenuOptions;
import app.playlist2.SearchResultHandler;
import app.core.AppGlobals;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DescriptionTask implements Function0 {
    public final int mode;
    public final int requestId;
    public final Object target;
    public final Object argument;

    /**
     * Always builds a mode-1 task: target is the PlayerController and argument is the callback
     * passed on to attach.
     */
    public DescriptionTask(int requestId, PlayerController playerController, Function0 callback) {
        this.mode = 1;
        this.target = playerController;
        this.requestId = requestId;
        this.argument = callback;
    }

    @Override
    public final Object invoke() {
        switch(this.mode) {
            case 0: {
                Function0 callback = (Function0) this.argument;
                if (callback != null) {
                    // The callback runs only if no newer request has bumped the view's counter
                    // since this task was made. A null callback does nothing.
                    int requestId = ((ShowDescriptionView)this.target).connectionCounter.get();
                    if (this.requestId == requestId) {
                        callback.invoke();
                    }
                } else {
                    int flags = ShowDescriptionView.DEFAULT_FLAGS;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                PlayerController playerController = (PlayerController)this.target;
                int requestId = this.requestId;
                Function0 callback = (Function0)this.argument;
                // Here requestId is a value, not a token: it is dispatched to the channel through
                // NameDefaulter and written to the session index. notifyChanged follows, and only
                // after that is the controller attached with the callback.
                Channel channel = playerController.state.channel;
                channel.getDispatcher().dispatch(new NameDefaulter(requestId));
                PlayerSession session = playerController.state.app.player;
                session.index = requestId;
                session.notifyChanged();
                playerController.attach(callback);
                return Unit.INSTANCE;
            }
            case 2:
                // Mode 2: argument is the PlayerController and target is the Activity it attaches
                // to; requestId is saved as the recent player menu value first.
                PrefKeys.playerMenuRecent.set(this.requestId);
                ((PlayerController)this.argument).onAttach((Activity)this.target);
                return Unit.INSTANCE;
            case 3: {
                CategoryRowsPresenter categoryRowsPresenter = (CategoryRowsPresenter) this.argument;
                // Drops the work if the presenter has started a newer load generation.
                int seq = categoryRowsPresenter.loadGeneration.get();
                int requestId = this.requestId;
                if (requestId != seq) {
                    return Unit.INSTANCE;
                }
                Object target = this.target;
                // selectedRow 1 loads a group's programmes and 2 loads a channel's items, both
                // into row view 2. Row 3 selects by date in row view 4, and row 4 selects by time
                // in row view 3. Any other row posts nothing.
                switch (categoryRowsPresenter.selectedRow) {
                    case 1: {
                        ChannelGroup group = target instanceof ChannelGroup ? (ChannelGroup)target : null;
                        List programItems;
                        // When openGroup returns true, an empty list is posted instead of asking
                        // the host for the group's programmes. A target that is not a ChannelGroup
                        // is passed as null.
                        if (GroupOpener.openGroup(categoryRowsPresenter.activity, group, true, null, null, 24)) {
                            programItems = EmptyList.INSTANCE;
                        } else {
                            programItems = categoryRowsPresenter.host.getProgramList(group);
                        }
                        GridBridge bridge = categoryRowsPresenter.rowViews.get(2);
                        BaseGridView grid = bridge != null ? bridge.adapter : null;
                        // A delay of -1 means an immediate post. The grid is held weakly and is
                        // null when that row has no bridge, so the posted task must cope with a
                        // missing grid.
                        long delay = -1L;
                        WeakReference gridWeak = grid != null ? new WeakReference<>(grid) : null;
                        ItemsLoadedTask task = new ItemsLoadedTask(gridWeak, requestId, categoryRowsPresenter, group, programItems, target);
                        if (delay <= 0L) {
                            AppGlobals.mainHandler.getValue().post(task);
                        } else {
                            AppGlobals.mainHandler.getValue().postDelayed(task, delay);
                        }
                        break;
                    }
                    case 2: {
                        // A target that is not a Channel is passed to the host as null.
                        List<Object> programItems = categoryRowsPresenter.host.getProgramItems(target instanceof Channel ? (Channel)target : null);
                        GridBridge bridge = categoryRowsPresenter.rowViews.get(2);
                        BaseGridView grid = bridge != null ? bridge.adapter : null;
                        long delay = -1L;
                        WeakReference gridWeak = grid != null ? new WeakReference<>(grid) : null;
                        SelectByItemTask task = new SelectByItemTask(gridWeak, requestId, categoryRowsPresenter, programItems);
                        if (delay <= 0L) {
                            AppGlobals.mainHandler.getValue().post(task);
                        } else {
                            AppGlobals.mainHandler.getValue().postDelayed(task, delay);
                        }
                        break;
                    }
                    case 3: {
                        GridBridge bridge = categoryRowsPresenter.rowViews.get(4);
                        BaseGridView grid = bridge != null ? bridge.adapter : null;
                        long delay = -1L;
                        WeakReference gridWeak = grid != null ? new WeakReference<>(grid) : null;
                        SelectByDateTask task = new SelectByDateTask(gridWeak, requestId, categoryRowsPresenter, target);
                        if (delay <= 0L) {
                            AppGlobals.mainHandler.getValue().post(task);
                        } else {
                            AppGlobals.mainHandler.getValue().postDelayed(task, delay);
                        }
                        break;
                    }
                    case 4: {
                        GridBridge bridge = categoryRowsPresenter.rowViews.get(3);
                        BaseGridView grid = bridge != null ? bridge.adapter : null;
                        long delay = -1L;
                        WeakReference gridWeak = grid != null ? new WeakReference<>(grid) : null;
                        SelectByTimeTask task = new SelectByTimeTask(gridWeak, requestId, categoryRowsPresenter, target);
                        if (delay <= 0L) {
                            AppGlobals.mainHandler.getValue().post(task);
                        } else {
                            AppGlobals.mainHandler.getValue().postDelayed(task, delay);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CopyOnWriteArrayList results;
                results = new CopyOnWriteArrayList();
                ArchiveCache archiveCache = ArchiveCache.INSTANCE;
                // Mode 4: target is the list of queries, and argument is a Function1 that must
                // also be a SearchResultHandler. ResultFilter collects matches into results while
                // the search runs. The flag passed to the search is shouldShowAd only when the
                // searchFuture preference is on, and false otherwise.
                ActionHandler exceptionHandler = new ActionHandler(25);
                boolean showAds;
                if (PrefKeys.searchFuture.get()) {
                    BaseApplication baseApplication = BaseApplication.instance;
                    showAds = baseApplication.shouldShowAd();
                } else {
                    showAds = false;
                }
                Function1 arg = (Function1) this.argument;
                SearchResultHandler resultHandler = (SearchResultHandler) arg;
                int reqId = this.requestId;
                List queries = (List) this.target;
                List channelIds = null;
                ResultFilter subscriptionCancelledException = new ResultFilter(reqId, queries, resultHandler, results);

                ArchiveCache.searchEntries(archiveCache, channelIds, exceptionHandler, 0, showAds, subscriptionCancelledException, 5);
                // Results are handed over only when there are some and this request still matches
                // SearchUtils.filterSeq. The CopyOnWriteArrayList iterator walks a snapshot, and
                // the loop stops at the first false the consumer returns.
                if (!results.isEmpty() && reqId == SearchUtils.filterSeq.get()) {
                    Iterator iterator = results.iterator();
                    // hand results over until the consumer returns false
                    while (iterator.hasNext() && (Boolean) arg.invoke((TvProgram) iterator.next())) {
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Default mode: target is the OptionsHandler and argument the IntOption. requestId
                // becomes the option's value, and update runs before refresh.
                Integer value = this.requestId;
                MenuOptions.IntOption option = (MenuOptions.IntOption) this.argument;
                option.value = value;
                OptionsHandler optionsHandler = (OptionsHandler) this.target;
                optionsHandler.update(option);
                optionsHandler.refresh();
                return Unit.INSTANCE;
            }
        }
    }

    /** Runs the task now, as a provider does once an item's details have arrived. */
    public final void refresh() {
        invoke();
    }

    /**
     * Parameter order is (requestId, argument, target, mode).
     */
    public DescriptionTask(int requestId, Object publicSuffix, Object establishedThread, int publicSuffix2) {
        this.mode = publicSuffix2;
        this.requestId = requestId;
        this.argument = publicSuffix;
        this.target = establishedThread;
    }

    /**
     * Parameter order is (argument, requestId, target, mode); the position of the int tells this
     * overload apart from the previous one.
     */
    public DescriptionTask(Object establishedThread, int requestId, Object publicSuffix, int mode) {
        this.mode = mode;
        this.argument = establishedThread;
        this.requestId = requestId;
        this.target = publicSuffix;
    }
}
