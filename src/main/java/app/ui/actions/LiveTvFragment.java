/*
 * Hosts the live-channel list screen and decides, on each resume, which channel group and channel
 * to focus. While no presenter exists, it builds a selection from a chain of sources: a pending
 * supplier, a bread crumb in the host intent, a configured start group, and the last-watched cache
 * record. If any channels are listed, it creates the ChannelGridPresenter with that selection.
 * Once a presenter exists, later resumes reopen it at the last-watched channel or archived
 * program, and back presses are routed to it.
 */
package app.ui.actions;

import app.activity.BaseFragment;
import app.dialog.ChannelGridPresenter;
import app.dialog.DescriptionBinder;
import app.dialog.DialogResultHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;

import app.activity.BreadCrumb;
import app.channel.actions.FeatureFlags;
import app.cast.ChannelInfo;
import app.cast.PlaylistStore;
import app.epg.AppStartup;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.tasks.ActionDispatcher;
import app.upnp.StringUtils;
import epg2.EpgRecord;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTvFragment extends BaseFragment {
    /**
     * Found in onCreateView and handed to the presenter when one is built.
     */
    public ListWDesc listView;
    /**
     * Stays null until onResume finds at least one listed channel; once set, later resumes reuse
     * it rather than building another.
     */
    public ChannelGridPresenter liveController;
    /**
     * Set at the end of every onResume. While false, the start-group preference is consulted and
     * the Recent setting gates the last-watched selection.
     */
    public boolean initialized;
    /**
     * Optional supplier of the group/channel pair; when set, its result is used and no other
     * source is consulted, even if it returns null.
     */
    public Function0<? extends Pair<? extends ChannelGroup, Channel>> pendingSource;

    @Override // app.activity.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class inflates the layout named by getLayoutId; the list is then looked up in
        // it by id.
        View viewOnCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.listView = (ListWDesc) viewOnCreateView.findViewById(R.id.list);
        return viewOnCreateView;
    }

    @Override // app.activity.BaseFragment
    public final void onResume() {
        super.onResume();
        ChannelGridPresenter liveController = this.liveController;
        Object obj = null;
        // No presenter yet, so an initial selection is worked out and a presenter is built from
        // it.
        if (liveController == null) {
            Function0 pendingSource = this.pendingSource;
            Pair selection;
            // Each source below leaves the labeled block as soon as it yields a complete pair; a
            // source that finds only a group or only a channel falls through to the next.
            resolve: {
                if (pendingSource != null) {
                    selection = (Pair) pendingSource.invoke();
                } else {
                    if (liveController != null) {
                        Pair current = liveController.selection;
                        if (current != null) {
                            ChannelGroup currentGroup = (ChannelGroup) current.getFirst();
                            if (currentGroup != null && currentGroup.type == ChannelInfo.Adult) {
                                if (!Settings2.prefsWriter.isAdultAllowed()) {
                                    selection = null;
                                    break resolve;
                                }
                            }
                        }
                    }
                    // Second source: a BreadCrumb parcelable stored under the "bread" extra of the
                    // host activity's intent. It is turned into a browse page and resolved to a
                    // channel by its item; a missing activity or intent counts as no crumb.
                    Activity activity = getActivity();
                    Intent intent;
                    BreadCrumb breadCrumb;
                    if (activity != null && (intent = activity.getIntent()) != null) {
                        breadCrumb = (BreadCrumb) intent.getParcelableExtra("bread");
                    } else {
                        breadCrumb = null;
                    }
                    if (breadCrumb != null) {
                        ChannelGroup breadPage = breadCrumb.toBrowsePage();
                        Channel channelFindChannel = ChannelRepository2.findChannel(Dispatcher.fetchTask, breadCrumb.item);
                        if (breadPage != null && channelFindChannel != null) {
                            selection = new Pair<>(breadPage, channelFindChannel);
                            break resolve;
                        }
                    }
                    // Third source, used only before initialization: when preference "126" holds
                    // non-blank text, that group is looked up and its first listed channel taken.
                    // An empty group gives no channel and falls through.
                    if (!this.initialized && StringUtils.trimToNull(AppStartup.readPref(Dispatcher.preferences, "126")) != null) {
                        ChannelRepository2 channelRepository2 = Dispatcher.fetchTask;
                        ChannelGroup channelGroupFindGroup = ChannelRepository2.findGroup(channelRepository2, null, AppStartup.readStringPref("126", null), 1);
                        Channel channel2 = CollectionsKt.firstOrNull(ChannelRepository2.listChannels(channelRepository2, channelGroupFindGroup, false, false, false, false, 62));
                        if (channelGroupFindGroup != null && channel2 != null) {
                            selection = new Pair<>(channelGroupFindGroup, channel2);
                            break resolve;
                        }
                    }
                    // Last source: the "channel" and "category" extras of the LastWatched cache
                    // record. A missing record or extras map yields null keys, and findChannel and
                    // findGroup receive them as null.
                    CacheRecord lastWatchedChannels = DbCache.loadRecord(CacheRequest.LastWatched, null);
                    ChannelRepository2 channelRepository22 = Dispatcher.fetchTask;
                    Map<String, String> map;
                    String str;
                    if (lastWatchedChannels != null && (map = lastWatchedChannels.extras) != null) {
                        str = map.get("channel");
                    } else {
                        str = null;
                    }
                    Channel channel = ChannelRepository2.findChannel(channelRepository22, str);
                    Map<String, String> map2;
                    String str2;
                    if (lastWatchedChannels != null && (map2 = lastWatchedChannels.extras) != null) {
                        str2 = map2.get("category");
                    } else {
                        str2 = null;
                    }
                    ChannelGroup group = ChannelRepository2.findGroup(channelRepository22, str2, null, 2);
                    // When the category does not resolve to a group, the channel's own group is
                    // used instead.
                    if (group == null) {
                        if (channel != null) {
                            group = channel.group;
                        } else {
                            group = null;
                        }
                    }
                    // Before initialization, the Recent setting (cast to int) must be non-negative
                    // for the last-watched pair to be used; after it, the pair is used whenever
                    // both parts resolved. Example: uninitialized with Recent at -1 gives no
                    // selection even when both were found.
                    if ((this.initialized || (int) Settings2.Recent.getLong(true) >= 0) && group != null && channel != null) {
                        selection = new Pair<>(group, channel);
                    } else {
                        selection = null;
                    }
                }
            }
            // When this channel query is empty, no presenter is built; liveController stays null,
            // so the next resume runs this whole selection chain again.
            if (ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, true, true, false, 43).isEmpty()) {
                PlaylistStore.Entry entry = CollectionsKt.firstOrNull(PlaylistStore.activeEntries);
            } else {
                androidx.fragment.app.FragmentActivity hostActivity = requireActivity();
                ListWDesc listWDesc = this.listView;
                ListWDesc view = listWDesc == null ? null : listWDesc;
                // A null selection gives the presenter neither a preselected group nor a
                // preselected channel.
                ChannelGroup selectedGroup = selection != null ? (ChannelGroup) selection.getFirst() : null;
                Object selectedChannel = selection != null ? (Channel) selection.getSecond() : obj;
                this.liveController = new ChannelGridPresenter(hostActivity, view, false, selectedGroup, null, selectedChannel, new ActionDispatcher(11, this), new DialogResultHandler(1, this), null, true);
            }
        } else {
            // A presenter exists: the last-watched record is reloaded and used to refocus it.
            CacheRecord lastWatchedChannels2 = DbCache.loadRecord(CacheRequest.LastWatched, null);
            ChannelRepository2 channelRepository24 = Dispatcher.fetchTask;
            Map<String, String> map;
            String str;
            if (lastWatchedChannels2 != null && (map = lastWatchedChannels2.extras) != null) {
                str = map.get("channel");
            } else {
                str = null;
            }
            Channel channelFindChannel2 = ChannelRepository2.findChannel(channelRepository24, str);
            Map<String, String> map2;
            String str4;
            if (lastWatchedChannels2 != null && (map2 = lastWatchedChannels2.extras) != null) {
                str4 = map2.get("category");
            } else {
                str4 = null;
            }
            ChannelGroup channelGroupFindGroup2 = ChannelRepository2.findGroup(channelRepository24, str4, null, 2);
            // Same fallback to the channel's own group as in the first branch.
            if (channelGroupFindGroup2 == null) {
                if (channelFindChannel2 != null) {
                    channelGroupFindGroup2 = channelFindChannel2.group;
                } else {
                    channelGroupFindGroup2 = null;
                }
            }
            Map<String, String> map3;
            String type;
            if (lastWatchedChannels2 != null && (map3 = lastWatchedChannels2.extras) != null) {
                type = map3.get("type");
            } else {
                type = null;
            }
            EpgRecord program;
            // Only a record whose type is "archive" contributes its stored program. areEqual
            // accepts a null type, and a non-null type implies the record exists, so the program
            // read cannot hit a null record.
            if (Intrinsics.areEqual(type, "archive")) {
                program = lastWatchedChannels2.program;
            } else {
                program = null;
            }
            ChannelGridPresenter channelGridPresenter3 = this.liveController;
            if (channelGridPresenter3 != null) {
                channelGridPresenter3.previewShow = null;
                // Without a resolved group, the presenter keeps the group it already has selected.
                ChannelGroup targetGroup = channelGroupFindGroup2 == null ? channelGridPresenter3.selection.getFirst() : channelGroupFindGroup2;
                // With an archived program, the target is the found channel. Otherwise it is null
                // when a channel was found, since that channel becomes the focus object, and falls
                // back to the presenter's current channel only when nothing was found.
                Channel targetChannel = program != null ? channelFindChannel2 : channelFindChannel2 != null ? null : channelGridPresenter3.selection.getSecond();
                // Focus the archived program if one was watched, otherwise the channel
                if (program != null) {
                    obj = new TvProgram(program);
                } else if (channelFindChannel2 != null) {
                    obj = channelFindChannel2;
                }
                // With neither a program nor a channel, the focus object passed here stays null.
                ChannelGridPresenter.openSelection(channelGridPresenter3, targetGroup, targetChannel, obj, new DescriptionBinder(channelGridPresenter3, 0), 8);
            }
        }
        // Set on both paths, including when no presenter could be built because no channels were
        // listed.
        this.initialized = true;
    }

    @Override // app.activity.BaseFragment
    public final String getScreenName() {
        return "live";
    }

    @Override // app.activity.BaseFragment
    public final int getLayoutId() {
        return R.layout.channels_fragment;
    }

    @Override // app.activity.BaseFragment
    public final boolean onBackPressed() {
        ChannelGridPresenter channelGridPresenter;
        // The press is consumed only when flag five is off, a presenter exists and its navigation
        // handler reports the press handled; otherwise false lets the host handle it.
        if (!FeatureFlags.isFlagFive() && (channelGridPresenter = this.liveController) != null && ChannelGridPresenter.handleNavigation(channelGridPresenter, 0, true, false, 5)) {
            return true;
        }
        return false;
    }
}
