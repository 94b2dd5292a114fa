/*
 * Dispatches many small two-argument callbacks through one Function2 class. The kind chosen at
 * construction picks a branch of invoke, and target carries the object that branch needs, cast to
 * a different type for each kind. The branches write a VOD item as positional MessagePack fields,
 * run a catalog search, launch an external intent, play channels or programmes or open their
 * menus, reload the EPG, set codecs, store a stream timeout, flag HTTP status codes and add a
 * channel to the studio. Callers must pair each kind with the matching target and argument types,
 * because every cast in invoke throws ClassCastException otherwise.
 */
package app.tasks;

import app.activity.BreadCrumb;
import app.channel.actions.FeatureFlags.MediaEntry;
import app.channel.actions.PlayerUtils;
import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.UiUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.dialog.AppDialog;
import app.dialog.GuideDialog;
import app.dialog.ProgramMenu;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.EpgLoader;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.info.MediaInfoCodec;
import org.msgpack.core.MessagePacker;
import app.playlist2.CatalogProvider;
import app.playlist3.VodItem;
import kotlin.text.StringsKt;
import app.upnp.StringUtils;
import app.core.AppGlobals;
import app.util.FieldWriter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.Collection;
import java.util.List;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;

public final class ActionHandler implements Function2 {
    /**
     * Selects the branch of invoke. The one-argument constructor shifts its value by 1000, so only
     * 1009 has its own branch and every other shifted value falls to the default branch.
     */
    public final int kind;
    public final Object target;

    /** One-argument kinds, numbered apart from the others (1000 + kind): 9 opens the settings. */
    public ActionHandler(int kind) {
        this(1000 + kind, null);
    }

    /** For the guide dialog's list view: the target is the dialog its screen view reads. */
    public ActionHandler(int kind, app.dialog.ActionTask2.BrowseScreen2 screen) {
        this(kind, screen == null ? null : (Object) screen.guideDialog);
    }

    /**
     * Leaves filter null; only the three-argument constructor sets it.
     */
    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.filter = null;
    }

    /**
     * The search-result filter the studio opens its search with: app.guide.ActionHandler of the
     * same kind (8: a picked channel or programme goes to the studio), held in filter.
     */
    public final kotlin.jvm.functions.Function1 filter;

    public ActionHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.filter = new app.guide.ActionHandler(target, kind, extra);
    }

    /**
     * Returns Unit from every branch except kind 1, which returns the search results. Several
     * branches ignore obj2, and the default branch ignores obj.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i6 = this.kind;
        Object obj3 = this.target;
        switch (i6) {
            case 0: {
                FieldWriter jsonstreamwriter = (FieldWriter) obj;
                Pair pair = (Pair) obj2;
                List list = (List) pair.getFirst();
                VodItem vodItem = (VodItem) pair.getSecond();
                StringBuilder sb = ((PlaylistSpec) obj3).builder;
                // Fields are written with no names, so this sequence is the record layout: the
                // list goes first, then the type ordinal as a single byte.
                jsonstreamwriter.writeList(list);
                jsonstreamwriter.writeByte((byte) vodItem.type.ordinal());
                jsonstreamwriter.writeInt(vodItem.season);
                jsonstreamwriter.writeByte((byte) vodItem.episode);
                Integer num = vodItem.fixedOrder;
                // A missing fixed order is written as 0.
                jsonstreamwriter.writeInt(num != null ? num.intValue() : 0);
                long j = vodItem.sortKey;
                // Long.MAX_VALUE marks the absence of a sort key and becomes -1. Any other value
                // is divided by 1000 and cut to int, so 5000 becomes 5 and 1999 becomes 1.
                jsonstreamwriter.writeInt(j == Long.MAX_VALUE ? -1 : (int) (j / 1000L));
                jsonstreamwriter.writeString(vodItem.originalTitle);
                jsonstreamwriter.writeString(vodItem.description);
                Integer num2 = vodItem.year;
                // A missing year is written as -1, unlike the fixed order above, which uses 0.
                jsonstreamwriter.writeInt(num2 != null ? num2.intValue() : -1);
                jsonstreamwriter.writeString(vodItem.imageUrl);
                jsonstreamwriter.writeAttributes(vodItem.attributes);
                // Only Boolean.TRUE counts as adult; null and false both write false.
                boolean a7 = Intrinsics.areEqual(vodItem.isAdult, Boolean.TRUE);
                MessagePacker packer = jsonstreamwriter.packer;
                try {
                    packer.packBoolean(a7);
                } catch (java.io.IOException e) {
                    // The IOException leaves invoke unchecked, since Function2.invoke cannot
                    // declare it.
                    throw sneakyThrow(e);
                }
                jsonstreamwriter.writeByte((byte) vodItem.position);
                jsonstreamwriter.writeInt(vodItem.rank);
                jsonstreamwriter.writeString(vodItem.transientTag);
                // The media info goes straight to the writer's output stream, with the
                // StringBuilder held by the target PlaylistSpec passed along.
                MediaInfoCodec.write(jsonstreamwriter.output, vodItem.info, sb);
                return Unit.INSTANCE;
            }
            case 1: {
                String str = (String) obj;
                CatalogProvider catalogprovider = (CatalogProvider) obj3;
                String str2 = catalogprovider.searchRequest;
                // Without a search URL template the result is an empty list and nothing is
                // fetched. Otherwise every {USERINPUT} is replaced by the typed text, matched
                // ignoring case, so "q={userinput}" with "news" becomes "q=news".
                return str2 == null ? EmptyList.INSTANCE : CatalogProvider.fetchItems$default(catalogprovider, null, StringsKt.replace(str2, "{USERINPUT}", str, true), 3);
            }
            case 2: {
                Activity activity = (Activity) obj;
                MediaEntry mediaEntry = (MediaEntry) obj3;
                String action = mediaEntry.action;
                Intent intent = new Intent(action);
                String component = mediaEntry.component;
                if (component != null) {
                    // The component string is parsed as a package/class pair by
                    // ComponentName.unflattenFromString.
                    intent.setComponent(ComponentName.unflattenFromString(component));
                }
                String category = mediaEntry.category;
                if (category != null) {
                    intent.addCategory(category);
                }
                try {
                    activity.startActivity(intent);
                } catch (Exception e6) {
                    String message = e6.getMessage();
                    UiUtils.showPlayerError(activity, message == null ? "?" : message, null);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Channel channel = (Channel) obj;
                TvProgram tvProgram2 = (TvProgram) obj2;
                long start = tvProgram2.getStart();
                long archiveStart = channel.getArchiveStart();
                KeyHandler keyHandler = (KeyHandler) obj3;
                // Finished programs inside the archive window play directly, others open the program menu
                if (start > archiveStart) {
                    long end = tvProgram2.getEnd();
                    // The current time includes AppGlobals.timeOffset, so the programme must have
                    // ended by the corrected clock, not just the device clock.
                    if (end < System.currentTimeMillis() + AppGlobals.timeOffset) {
                        PlayerUtils.playProgram(keyHandler.activity, channel, tvProgram2, channel.group);
                        return Unit.INSTANCE;
                    }
                }
                PlayerActivity playerActivity = keyHandler.activity;
                new ProgramMenu(tvProgram2, playerActivity).show();
                return Unit.INSTANCE;
            }
            case 4: {
                Collection collection = (Collection) obj;
                // Copies the collection into a list, then hands it to the EPG reload together with
                // the target Integer.
                List channels = CollectionsKt.toList(collection);
                EpgLoader.reload((Integer) obj3, channels);
                return Unit.INSTANCE;
            }
            case 5: {
                for (Channel channel2 : (Iterable<Channel>) (Collection) obj) {
                    ChannelInfo channelEntry = channel2.getChannelEntry();
                    Object codec = ((Pair) obj3).getFirst();
                    // A first pair value of 0 clears the channel's codec to null; any other number
                    // is stored as the codec.
                    if (((Number) codec).intValue() == 0) {
                        codec = null;
                    }
                    channelEntry.codec = (Integer) codec;
                    ChannelRepository updateTask = Dispatcher.updateTask;
                    // A change notice is sent once per channel, inside the loop.
                    updateTask.changes.notifyChanged();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                TvProgram tvProgram3 = (TvProgram) obj;
                ProgramMenu programmenu = (ProgramMenu) obj3;
                // Nothing happens when the programme's channel key finds no channel.
                Channel channel6 = ChannelRepository2.findByKey(Dispatcher.fetchTask, tvProgram3.channelKey);
                if (channel6 != null) {
                    String key = null;
                    ChannelGroup channelgroup3 = channel6.group;
                    if (channelgroup3 != null) {
                        key = channelgroup3.key;
                    } else if (channelgroup3 != null) {
                        key = channelgroup3.key;
                    }
                    String str7 = channel6.searchKey;
                    BreadCrumb breadCrumb = new BreadCrumb(key, str7);
                    Activity activity2 = programmenu.activity;
                    if (activity2 instanceof PlayerActivity) {
                        PlayerActivity playeractivity = (PlayerActivity) activity2;
                        // Inside the player, the current playback is prepared for a switch before
                        // the DVR playback starts. Other activities start playback through
                        // PlaybackSession instead.
                        playeractivity.prepareForSwitch(true);
                        PlayerActivity.launchDvrPlayback((PlayerActivity) programmenu.activity, 1, tvProgram3, channel6, breadCrumb, 0, 0L, false, 112);
                    } else {
                        PlaybackSession.Companion.playTvProgram$default(activity2, 1, channel6, tvProgram3, breadCrumb, 0L, null, false, false, 0, 992);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ChannelGroup channelgroup4 = (ChannelGroup) obj;
                Channel channel4 = (Channel) obj2;
                PlayerUtils.playChannel((Activity) obj3, channel4, channelgroup4);
                return Unit.INSTANCE;
            }
            case 8: {
                Channel channel5 = (Channel) obj;
                ChannelGroup channelgroup5 = (ChannelGroup) obj2;
                GuideDialog guideDialog = (GuideDialog) obj3;
                // In the alternate layout the dialog is dismissed first, so the selection callback
                // runs after the dialog has closed.
                if (guideDialog.useAlternateLayout) {
                    AppDialog appDialog = guideDialog.dialog;
                    if (appDialog == null) {
                        appDialog = null;
                    }
                    appDialog.dismiss();
                }
                guideDialog.onSelect.invoke(channel5, channelgroup5);
                return Unit.INSTANCE;
            }
            case 1009: {
                // The home row's settings item: the settings menu, behind the child-mode code.
                app.menu.MenuBuilder.checkChildModeAndShow((Activity) obj, false);
                return Unit.INSTANCE;
            }
            case 9: {
                Integer num = (Integer) obj;
                int hours = num;
                Integer num2 = (Integer) obj2;
                int minutes = num2;
                Number seconds;
                // 0 hours and 0 minutes clears the timeout. Negative hours subtract the minutes'
                // milliseconds instead of adding them.
                if (hours == 0 && minutes == 0) {
                    seconds = null;
                } else if (hours < 0) {
                    seconds = (int) ((StringUtils.hoursToMillis(num) - StringUtils.minutesToMillis(num2)) / 1000L);
                } else {
                    long hoursMillis = StringUtils.hoursToMillis(num);
                    seconds = (int) ((StringUtils.minutesToMillis(num2) + hoursMillis) / 1000L);
                }
                StreamSettingsMenu streamSettingsMenu = (StreamSettingsMenu) obj3;
                if (seconds == null) {
                    streamSettingsMenu.stream.settings.put("e:s", null);
                } else {
                    // The stored string turns the seconds back into milliseconds, so 5400 seconds
                    // are stored as "Timeout(ms=5400000)".
                    streamSettingsMenu.stream.settings.put("e:s", "Timeout(ms=" + (long) (seconds.doubleValue() * 1000L) + ")");
                }
                // The menu is refreshed and updated only after the setting changes, so it shows
                // the new value.
                StreamSettingsMenu.refresh(streamSettingsMenu);
                streamSettingsMenu.update();
                return Unit.INSTANCE;
            }
            case 10: {
                Integer num2 = (Integer) obj;
                Ref.BooleanRef booleanHolder = (Ref.BooleanRef) obj3;
                // Status codes 403, 404 and 406 set the shared flag. Any other code, or null,
                // leaves the flag as it was, so once set it stays true for the caller.
                if (num2 != null && num2.intValue() == 403) {
                    booleanHolder.element = true;
                } else if (num2 != null && num2.intValue() == 404) {
                    booleanHolder.element = true;
                } else if (num2 != null && num2.intValue() == 406) {
                    booleanHolder.element = true;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Every kind not listed above, including shifted kinds other than 1009, adds the
                // second argument's channel to the studio and ignores the first argument.
                Channel channel7 = (Channel) obj2;
                StudioActivity.addChannel$default((StudioActivity) obj3, channel7, null, 6);
                return Unit.INSTANCE;
            }
        }
    }

    /** Rethrows a checked exception of the MessagePack/HTTP library without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erases the checked type so the compiler lets the throw pass; the declared return value
        // is never produced.
        throw (T) thrown;
    }
}
