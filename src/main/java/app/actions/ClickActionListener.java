/*
 * Routes a view click to one of several behaviours chosen by the kind given at construction. Each
 * branch casts holder and payload to the types that branch expects. A wrong pairing of kind and
 * objects fails with a ClassCastException only when the click happens. The branches cover the
 * settings menu, channel and media menus, a VOD sort sheet, favourite toggling, guide and grid
 * program selection, and a handler-posted callback. Most branches hand off to a presenter, dialog
 * or menu builder and keep no state of their own.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.LruCache;
import android.view.View;

import app.archive.ArchiveEntry;
import app.cast.Analytics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.ActionSheet;
import app.dialog.ChannelGridPresenter;
import app.dialog.EntryDialog;
import app.dialog.OptionsDialogBuilder;
import app.dialog.ReminderDialog;
import app.epg.ArchiveResolver;
import app.epg.MediaTree;
import app.epg.ParentalRestriction;
import app.epg.PlaylistTasks;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.guide.BrowseRowsPresenter;
import app.guide2.ChannelRowHolder;
import app.guide2.GuidePresenter;
import app.icons.IconRes;
import app.framerate.KeyHandler;
import app.media.MediaItem;
import app.menu.ButtonAction;
import app.menu.MenuBuilder;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.core.AppGlobals;
import app.tasks.SwitchedAction;
import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import app.dialog.CallRunnable;

/**
 * One listener type serves many click sites. The two constructors differ only in argument order,
 * and the Activity-first one stores the activity as the holder.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Values 0 to 12 each have their own case, and any other value falls to the default guide-row
     * branch.
     */
    public final int kind;

    /**
     * Its type depends on kind: an Activity for kinds 0, 4, 8 and 10, a TvProgram for 7, 11 and
     * 12, and a GuidePresenter in the default branch.
     */
    public final Object holder;

    /**
     * Its type also depends on kind, for example a SourceDialog for 0, a Channel for 1 and 4, and
     * a ChannelRowHolder for 12 and the default branch.
     */
    public final Object payload;

    /**
     * Used where the second context object is an Activity, which lands in holder.
     */
    public ClickActionListener(Activity activity, Object payload, int kind) {
        this.kind = kind;
        this.holder = activity;
        this.payload = payload;
    }

    public ClickActionListener(Object payload, int kind, Object holder) {
        this.kind = kind;
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((SourceDialog) payload).dismiss();
                // The source dialog is dismissed before the menu is reopened for the activity, so
                // the two do not overlap.
                MenuBuilder.checkChildModeAndShow((Activity) holder, false);
                return;
            case 1: {
                Activity activity = ((ChannelState) holder).activity;
                // Builds the channel's item menu, taking the activity from the ChannelState holder
                // and using the same null arguments and 28 as kind 4.
                ItemMenu.buildMenuWithDefaults((Channel) payload, activity, null, null, null, 28);
                return;
            }
            case 2: {
                String str = (String) payload;
                // The payload is a command string: "cfg" opens VOD settings behind the parental
                // settings lock, "sort" builds the sort sheet, and any other string does nothing.
                boolean equal = Intrinsics.areEqual(str, "cfg");
                VodActionMenu vodActionMenu = (VodActionMenu) holder;
                if (equal) {
                    ParentalRestriction.instance.ensureSettingsUnlocked(vodActionMenu.owner.getActivity(), new VodSettingsHandler(vodActionMenu, 2));
                    return;
                }
                if (Intrinsics.areEqual(str, "sort")) {
                    ActionSheet actionSheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131952498), false);
                    SwitchedAction switchedAction = new SwitchedAction(19, vodActionMenu);
                    BrowseScreen2 vodFragment = vodActionMenu.owner;
                    // The fragment's current filter value decides which of the five sort entries
                    // shows as checked: "abc", "cba", "upl", "prov" or "year".
                    String str2 = (String) vodFragment.filter.value;
                    // Every sort item wraps the same SwitchedAction. Each item has a distinct task
                    // class and index pair: KeyedActionTask 0–2 or SourceSelectTask 0–1.
                    ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952584), null, null, false, false, null, null, null, null, Boolean.valueOf(Intrinsics.areEqual(str2, "abc")), false, null, null, null, false, new KeyedActionTask(switchedAction, 0), 64510);
                    ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952585), null, null, false, false, null, null, null, null, Boolean.valueOf(Intrinsics.areEqual(str2, "cba")), false, null, null, null, false, new SourceSelectTask(switchedAction, 0), 64510);
                    ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952586), null, null, false, true, null, null, null, null, Boolean.valueOf(Intrinsics.areEqual(str2, "upl")), false, null, null, null, false, new KeyedActionTask(switchedAction, 1), 64494);
                    ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952511), null, null, false, true, null, null, null, null, Boolean.valueOf(Intrinsics.areEqual(str2, "prov")), false, null, null, null, false, new SourceSelectTask(switchedAction, 1), 64494);
                    ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131952469), null, null, false, true, null, null, null, null, Boolean.valueOf(Intrinsics.areEqual(str2, "year")), false, null, null, null, false, new KeyedActionTask(switchedAction, 2), 64494);
                    actionSheet.addTitle(BaseApplication.instance.getString(2131952518));
                    // The directory-up toggle is offered only for a horizontal layout or when
                    // VodWithDirs is off.
                    if (vodFragment.isHorizontal || !Settings2.VodWithDirs.getBoolean(true)) {
                        ActionSheet.addItem(actionSheet, BaseApplication.instance.getString(2131951967), null, null, false, false, null, null, null, null, PrefKeys.vodDirUp.isEnabled(), false, null, null, null, false, new SettingsOptionTask(vodActionMenu, 0), 64510);
                    }
                    actionSheet.show(vodFragment.getActivity());
                    return;
                }
                return;
            }
            case 3: {
                ((ActionSheet) payload).dismissDialog();
                // The sheet is dismissed first, and then the Pair in holder is run through a
                // CallRunnable on the main handler. The delay is fixed at -1, so post is used
                // rather than postDelayed.
                Lazy lazy = AppGlobals.mainHandler;
                long longValue = Integer.valueOf(-1).longValue();
                CallRunnable callRunnable = new CallRunnable((Pair) holder);
                if (longValue <= 0) {
                    ((Handler) lazy.getValue()).post(callRunnable);
                } else {
                    ((Handler) lazy.getValue()).postDelayed(callRunnable, longValue);
                }
                return;
            }
            case 4:
                ItemMenu.buildMenuWithDefaults((Channel) payload, (Activity) holder, null, null, null, 28);
                return;
            case 5: {
                ((Dialog) payload).dismiss();
                // The dialog is dismissed before the host activity's key handler runs the Menu
                // button action.
                KeyHandler keyHandler = ((OptionsDialogBuilder) holder).host.activity.keyHandler;
                if (keyHandler == null) {
                    keyHandler = null;
                }
                keyHandler.runAction(ButtonAction.Menu, null);
                return;
            }
            case 6:
                // Opens the ChannelGroup held in holder within the grid presenter.
                ChannelGridPresenter.showGroup((ChannelGridPresenter) payload, (ChannelGroup) holder, null, null, null, 30);
                return;
            case 7: {
                LruCache<String, Pair<Long, TvProgram>> cache = ChannelGridPresenter.programCache;
                ChannelGridPresenter.Companion.prepare();
                ChannelGridPresenter presenter = (ChannelGridPresenter) payload;
                Channel channel = presenter.state.channel;
                // Nothing happens when the presenter has no current channel.
                if (channel != null) {
                    TvProgram program = (TvProgram) holder;
                    long endMs = program.getEndMs();
                    // The current time includes AppGlobals.timeOffset. For example, a program
                    // ending at 1000 ms against a corrected now of 1500 ms counts as finished and
                    // takes the archive path.
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    Activity presenterActivity = presenter.activity;
                    Function4<ChannelGroup, Channel, TvProgram, Long, Unit> onPlayArchive = presenter.onPlayArchive;
                    ShowDescriptionView descriptionView = presenter.descriptionView;
                    // Finished shows play from the archive, running ones from the archive or live, later ones offer a reminder
                    if (endMs < now) {
                        // A finished program is looked up by its show id. A null result means no
                        // archive was found, and the click then does nothing.
                        Pair archive = ArchiveResolver.findArchive(presenterActivity, channel, program.getShowId());
                        if (archive != null) {
                            ArchiveEntry entry = (ArchiveEntry) archive.getFirst();
                            Channel archiveChannel = (Channel) archive.getSecond();
                            Analytics.trackEvent("archive_show", entry.title);
                            if (descriptionView != null) {
                                descriptionView.hide();
                            }
                            // Plays the resolved archive entry from position 0 on the channel the
                            // resolver returned, which can differ from the presenter's channel.
                            onPlayArchive.invoke(presenter.state.group, archiveChannel, new TvProgram(entry), 0L);
                        }
                    } else if (program.getStartMs() < System.currentTimeMillis() + AppGlobals.timeOffset) {
                        // A program that has started but not ended replays from the archive at
                        // position 0 when the channel has one. Otherwise the channel's live stream
                        // plays through onPlayLive.
                        if (channel.hasArchive) {
                            Analytics.trackEvent("archive_show", program.getTitle());
                            if (descriptionView != null) {
                                descriptionView.hide();
                            }
                            onPlayArchive.invoke(presenter.state.group, channel, program, 0L);
                        } else {
                            if (descriptionView != null) {
                                descriptionView.hide();
                            }
                            Object group = presenter.state.group;
                            presenter.onPlayLive.invoke(group, channel);
                        }
                    } else {
                        // Reached only when the start time is at or after the corrected now,
                        // meaning the program has not begun.
                        new ReminderDialog(program, presenterActivity).show();
                    }
                }
                return;
            }
            case 8: {
                EntryDialog entryDialog = (EntryDialog) payload;
                MediaItem entry = entryDialog.entry;
                boolean isAudio = entryDialog.isAudio;
                // Opens the media entry's channel menu and passes along the dialog's audio flag.
                ChannelMenu.showMenu((Activity) holder, entry, null, isAudio, null, 20);
                return;
            }
            case 9: {
                MediaTree mediaTree = PlaylistTasks.historyTask;
                EntryDialog entryDialog2 = (EntryDialog) payload;
                MediaItem mediaItem1 = entryDialog2.entry;
                // The favourite state is read from hiddenGroups using the entry's title, and the
                // click flips it.
                boolean contains = mediaTree.hiddenGroups.contains(mediaItem1.info.title);
                MediaItem mediaItem2 = entryDialog2.entry;
                if (contains) {
                    mediaTree.removeFavorite(mediaItem2);
                } else {
                    mediaTree.addFavorite(mediaItem2);
                }
                // The icon is picked after the toggle by re-reading hiddenGroups, so it shows the
                // new state: 99 when the title is present, 100 otherwise.
                int icon = mediaTree.hiddenGroups.contains(mediaItem2.info.title) ? 99 : 100;
                IconRes iconRes = new IconRes(icon);
                ((IconView) holder).setIcon_gaSuzFI(iconRes);
                return;
            }
            case 10:
                // Plays the clicked media item through the shared history tree.
                MediaTree.playNode(PlaylistTasks.historyTask, (Activity) holder, (MediaItem) payload, false, false, 28);
                return;
            case 11:
                ((BrowseRowsPresenter) payload).openProgram((TvProgram) holder);
                return;
            case 12:
                ((ChannelRowHolder) payload).onProgramSelected.invoke((TvProgram) holder);
                return;
            default: {
                ChannelRowHolder channelRowHolder2 = (ChannelRowHolder) payload;
                Channel channelUi = channelRowHolder2.channel;
                // Selects the row's channel in the guide presenter together with the presenter's
                // current program list. A row with no channel is ignored.
                if (channelUi != null) {
                    GuidePresenter mpresenter = (GuidePresenter) holder;
                    mpresenter.selectProgram(channelUi, mpresenter.state.programs);
                    return;
                }
                return;
            }
        }
    }
}
