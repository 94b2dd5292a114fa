/*
 * Decides what the app shows at launch, re-posting itself on its handler until the state it needs
 * is ready. It stops without re-posting if the fragment has no activity or the activity is
 * finishing. Otherwise it goes through a fixed order of gates: the parental code prompt, playlist
 * setup, a readiness flag, the profile picker, a channel or VOD item handed to the main screen,
 * the start-focus or last watched channel, and finally a navigation reset. Each gate that acts
 * returns, so one run produces at most one of these outcomes. The pending channel and time are
 * cleared when read, and a pending VOD title only once it is found.
 */
package app.actions;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import app.activity.BreadCrumb;
import app.activity.LazyValueFactory;
import app.activity.PausableHandler;
import app.activity.StringSupplier;
import app.cast.Analytics;
import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.epg.AppStartup;
import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.EpgLoader;
import app.epg.MediaTree;
import app.epg.ParentalRestriction;
import app.epg.ProfileManager;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import app.menu.MenuBuilder;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.supplier.ValueSupplier;
import app.tasks.CallbackRunnable;
import app.tasks.ChannelSourceProvider;
import app.tasks.DispatchCallback;
import app.ui.actions.FlagsState;
import app.ui.actions.LiveTvFragment;
import app.upnp.StringUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class AutoStartLauncher implements Runnable {
    /**
     * Retry channel for this launcher: each wait in run() re-posts this same runnable on it, after
     * 50 ms for the readiness flags and after 200 ms when a pending-request branch finds its flag
     * bit clear.
     */
    public final PausableHandler handler;
    /**
     * Supplies the activity and holds the pending channel id, pending time and VOD title that
     * run() consumes and clears.
     */
    public final MainFragment mainScreen;

    public AutoStartLauncher(PausableHandler handler, MainFragment mainScreen) {
        this.handler = handler;
        this.mainScreen = mainScreen;
    }

    @Override
    public final void run() {
        // With no activity, or a finishing one, run() ends without re-posting, so the retry loop
        // stops here.
        FragmentActivity activity = mainScreen.getActivity();
        if (activity != null) {
            boolean notFinishing = !activity.isFinishing();
            // Shared by the last-watched branches below, and stays null when neither the category
            // nor the channel's own group gives a key.
            String categoryId = null;
            if (!notFinishing) {
                activity = null;
            }

            if (activity != null) {
                int handled = 0;
                // When isStartLocked() returns false, a code prompt is shown with a
                // DispatchCallback wrapping this launcher and the run stops; nothing here
                // re-posts, so what happens next depends on that callback.
                if (!ParentalRestriction.isStartLocked()) {
                    DispatchCallback callback = new DispatchCallback(21, this);
                    ParentalRestriction.showCodePrompt(activity, 2, false, new CallbackRunnable(callback, 2));
                    return;
                }

                // Without active playlist entries the setup screen opens and this run gives up.
                if (!PlaylistStore.hasActiveEntries()) {
                    MenuBuilder.openPlaylistSetup(activity);
                    return;
                }

                // Not ready yet, try again shortly.
                if (((FlagsState.flags & 8) == 8 ? 1 : 0) == 0) {
                    handler.postDelayed(this, 50L);
                    return;
                }

                // The profile picker only interrupts when asking is enabled and more than one
                // profile exists; with a single profile the launch continues.
                if (PrefKeys.profileAsk.isOn()) {
                    if (ProfileManager.profiles.size() > 1) {
                        ProfileManager.showProfilePicker(activity);
                        return;
                    }
                }

                // Everything below needs bit 2 of FlagsState.flags; when it is clear, control
                // falls to the final postDelayed and the launcher retries after 50 ms.
                if ((FlagsState.flags & 2) == 2) {
                    // A channel requested from outside (optionally at a given time).
                    if (mainScreen.pendingChannelId != null) {
                        if ((FlagsState.flags & 2) == 2) {
                            Channel channel = ChannelRepository2.getChannelByKey(Dispatcher.fetchTask, mainScreen.pendingChannelId);
                            MainFragment screen = this.mainScreen;
                            Pair pendingTime = screen.pendingTime;
                            // The request is cleared before the lookup result is checked, so an
                            // unknown channel id is dropped and run() goes on to the VOD and
                            // auto-start steps.
                            screen.pendingChannelId = null;
                            screen.pendingTime = null;
                            if (channel != null) {
                                EpgRecord program;
                                if (pendingTime != null) {
                                    long time = ((Number) pendingTime.getFirst()).longValue();
                                    // If no programme covers the requested time, a record is built
                                    // instead, with start at the requested time, end at start plus
                                    // StringUtils.hoursToMillis(3), and the channel's searchKey;
                                    // with no pending time, program stays null and the channel
                                    // plays live.
                                    program = EpgLoader.findProgramNow(time, channel);
                                    if (program == null) {
                                        long start = ((Number) pendingTime.getFirst()).longValue();
                                        long end = StringUtils.hoursToMillis(3) + ((Number) pendingTime.getFirst()).longValue();
                                        program = new EpgRecord(start, end, channel.searchKey);
                                    }
                                } else {
                                    program = null;
                                }

                                ChannelGroup group;
                                // Breadcrumb group: with categories enabled, child mode picks the
                                // playlist group and its absence picks favourites; with
                                // NoCategories on, the playlist group is used either way.
                                if (!Settings2.NoCategories.getBoolean(true)) {
                                    Boolean cached = ChildModeGuard.childModeCache;
                                    boolean childMode;
                                    if (cached != null) {
                                        childMode = cached;
                                    } else {
                                        childMode = Settings2.ChildMode.getBoolean(true);
                                        // Child mode is read from settings only on the first pass
                                        // and then cached, so later runs reuse the cached value.
                                        ChildModeGuard.childModeCache = childMode;
                                        ChildModeGuard.share(ChildModeGuard.childModeCache);
                                    }

                                    if (!childMode) {
                                        group = (ChannelGroup) GroupOpener.favoritesProvider.getValue();
                                    } else {
                                        group = (ChannelGroup) GroupOpener.playlistProvider.getValue();
                                    }
                                } else {
                                    group = (ChannelGroup) GroupOpener.playlistProvider.getValue();
                                }

                                String catId;
                                // A null provider value falls back to the channel's own group, and
                                // the key can still end up null.
                                if (group != null) {
                                    catId = group.key;
                                } else {
                                    ChannelGroup channelGroup = channel.group;
                                    catId = channelGroup != null ? channelGroup.key : null;
                                }
                                String channelKey = channel.searchKey;
                                BreadCrumb crumb = new BreadCrumb(catId, channelKey);
                                if (program == null) {
                                    // Second argument 0 launches without a programme; 1 passes a
                                    // TvProgram wrapping the found or built record.
                                    PlaybackSession.PlaybackLauncher.launch$default(activity, 0, channel, null, crumb, 0L, null, false, false, 0, 992);
                                } else {
                                    PlaybackSession.PlaybackLauncher.launch$default(activity, 1, channel, new TvProgram(program), crumb, 0L, null, false, false, 0, 992);
                                }
                                handled = 1;
                            }
                        } else {
                            handler.postDelayed(this, 200L);
                            handled = 1;
                        }

                        if (handled != 0) {
                            return;
                        }
                    }

                    // A VOD item requested from outside, looked up by its title.
                    if (mainScreen.pendingVodTitle != null) {
                        int opened;
                        // Until bit 0x80 is set, this branch re-posts after 200 ms and does
                        // nothing else.
                        if (((FlagsState.flags & 0x80) == 128 ? 1 : 0) != 0) {
                            // Linear search for the first node whose display title equals the
                            // pending title exactly; a miss leaves pendingVodTitle set and lets
                            // the auto-start steps run.
                            Iterator iterator = MediaTree.collectNodes$default(Dispatcher.historyTask, null, 3).iterator();
                            Object found;
                            do {
                                if (!iterator.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (!Intrinsics.areEqual(((VodItem) found).info.getDisplayTitle(), mainScreen.pendingVodTitle));

                            VodItem item = (VodItem) found;
                            if (item == null) {
                                opened = 0;
                            } else {
                                MediaTree tree = Dispatcher.historyTask;
                                // The found item gets a fresh all-items node as its parent before
                                // it is opened or played.
                                item.parent = MediaTree.createAllNode();
                                mainScreen.pendingVodTitle = null;
                                // Items with children open a browse screen seeded with the item;
                                // items without children are played directly.
                                if (!item.children.isEmpty()) {
                                    MainFragment screen = this.mainScreen;
                                    BrowseScreen2 fragment = new BrowseScreen2();
                                    fragment.pendingItem = item;
                                    screen.openScreen("vod", fragment, false, new StringSupplier(7));
                                } else {
                                    MediaTree.playNode$default(tree, activity, item, false, false, 28);
                                }
                                opened = 1;
                            }
                        } else {
                            handler.postDelayed(this, 200L);
                            opened = 1;
                        }

                        if (opened != 0) {
                            return;
                        }
                    }

                    if (((FlagsState.flags & 2) == 2 ? 1 : 0) == 0) {
                        handler.postDelayed(this, 50L);
                        return;
                    }

                    int started;
                    // Auto-start is tried only when shouldShowAd() returns true; otherwise started
                    // is 0 and only the navigation reset at the end can apply.
                    if (BaseApplication.instance.shouldShowAd()) {
                        // Maps a channel plus an optional category value to the ChannelGroup used
                        // as the playback source.
                        ChannelSourceProvider sourceProvider = new ChannelSourceProvider(5);
                        ChannelRepository2 repository = Dispatcher.fetchTask;
                        // A start-focus channel that resolves takes precedence over the last
                        // watched one; TvGuidePrefer chooses between the guide and a live screen
                        // for it.
                        Channel focused = ChannelRepository2.getChannelByKey(repository, PrefKeys.startChannelFocus.getString());
                        MainFragment screen = this.mainScreen;
                        if (focused != null) {
                            ChannelGroup source = (ChannelGroup) sourceProvider.invoke(focused, null);
                            if (Settings2.TvGuidePrefer.getBoolean(true)) {
                                screen.showGuide(source, focused);
                            } else {
                                LiveTvFragment fragment = new LiveTvFragment();
                                fragment.pendingSource = new LazyValueFactory(source, 5);
                                screen.openScreen("live", fragment, true, new ValueSupplier(28));
                            }

                            Analytics.track("auto_channel_start_on_launch");
                            long delayMillis = Integer.valueOf(200).longValue();
                            // The item action runs on the main handler 200 ms later, after the
                            // guide or live screen has been opened above.
                            ItemActionRunnable runnable = new ItemActionRunnable(activity, focused, source);
                            if (delayMillis <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, delayMillis);
                            }
                            started = 1;
                        } else {
                            // The value "no" turns resuming off; any other non-null value enables
                            // it and is checked again for "live" in the archive case.
                            String autoStart = Settings2.AutoStartLastChannel.getString(true);
                            if (Intrinsics.areEqual(autoStart, "no")) {
                                autoStart = null;
                            }

                            if (autoStart == null) {
                                started = 0;
                            } else {
                                // The record's extras supply the channel key, the category and the
                                // type; a missing record or an unknown channel ends with started =
                                // 0.
                                CacheRecord record = DbCache.loadRecord(CacheRequest.LastWatched, null);
                                if (record == null) {
                                    started = 0;
                                } else {
                                    Map extras = record.extra;
                                    Channel channel = ChannelRepository2.getChannelByKey(repository, (String) extras.get("channel"));
                                    if (channel == null) {
                                        started = 0;
                                    } else {
                                        ChannelGroup category = (ChannelGroup) sourceProvider.invoke(channel, extras.get("category"));
                                        String secondaryChannelId = StringUtils.trimToNull(AppStartup.readStringPref("136", null));
                                        Channel secondaryChannel;
                                        Map launchExtra;
                                        // A second channel is attached under "channel2" only when
                                        // the stored id is non-blank and resolves; otherwise
                                        // launchExtra stays null.
                                        if (secondaryChannelId != null && (secondaryChannel = ChannelRepository2.getChannelByKey(repository, secondaryChannelId)) != null) {
                                            launchExtra = Collections.singletonMap("channel2", secondaryChannel.searchKey);
                                        } else {
                                            launchExtra = null;
                                        }

                                        // Type "live" relaunches live, "archive" needs a stored
                                        // programme, and any other type starts nothing.
                                        if (Intrinsics.areEqual(extras.get("type"), "live")) {
                                            screen.resetNavigation();
                                            Analytics.track("auto_channel_start_on_launch");
                                            if (category != null) {
                                                categoryId = category.key;
                                            } else {
                                                ChannelGroup channelGroup = channel.group;
                                                if (channelGroup != null) {
                                                    categoryId = channelGroup.key;
                                                }
                                            }
                                            String channelKey = channel.searchKey;
                                            PlaybackSession.PlaybackLauncher.launch$default(activity, 0, channel, null, new BreadCrumb(categoryId, channelKey), 0L, launchExtra, false, false, 0, 936);
                                            started = 1;
                                        } else if (!Intrinsics.areEqual(extras.get("type"), "archive")) {
                                            started = 0;
                                        } else {
                                            EpgRecord archive = record.program;
                                            if (archive == null) {
                                                started = 0;
                                            } else {
                                                screen.resetNavigation();
                                                // The archive is replayed only when the setting is
                                                // not "live" and the programme starts at or after
                                                // channel.getExpiryTime(); otherwise the channel
                                                // plays live. For example, with the setting "live"
                                                // an archive record always plays live.
                                                if (!autoStart.equals("live") && archive.startTime >= channel.getExpiryTime()) {
                                                    Analytics.track("auto_channel_start_on_launch");
                                                    if (category != null) {
                                                        categoryId = category.key;
                                                    } else {
                                                        ChannelGroup channelGroup = channel.group;
                                                        if (channelGroup != null) {
                                                            categoryId = channelGroup.key;
                                                        }
                                                    }
                                                    String channelKey = channel.searchKey;
                                                    BreadCrumb crumb = new BreadCrumb(categoryId, channelKey);
                                                    PlaybackSession.PlaybackLauncher.launch$default(activity, 1, channel, new TvProgram(archive), crumb, 0L, launchExtra, false, false, 0, 928);
                                                } else {
                                                    Analytics.track("auto_channel_start_on_launch");
                                                    if (category != null) {
                                                        categoryId = category.key;
                                                    } else {
                                                        ChannelGroup channelGroup = channel.group;
                                                        if (channelGroup != null) {
                                                            categoryId = channelGroup.key;
                                                        }
                                                    }
                                                    String channelKey = channel.searchKey;
                                                    PlaybackSession.PlaybackLauncher.launch$default(activity, 0, channel, null, new BreadCrumb(categoryId, channelKey), 0L, launchExtra, false, false, 0, 936);
                                                }
                                                // Both archive outcomes count as started, so the
                                                // reset below is skipped.
                                                started = 1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        started = 0;
                    }

                    if (started != 0) {
                        return;
                    }

                    // When nothing started, navigation is reset if preference "126" holds
                    // non-blank text or categories are disabled; otherwise the screen is left as
                    // it is.
                    if (StringUtils.trimToNull(AppStartup.readPref(Dispatcher.initTask, "126")) != null) {
                        this.mainScreen.resetNavigation();
                    } else if (Settings2.NoCategories.getBoolean(true)) {
                        this.mainScreen.resetNavigation();
                    }
                    return;
                }

                handler.postDelayed(this, 50L);
            }
        }
    }
}
