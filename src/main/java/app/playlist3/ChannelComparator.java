/*
 * Bundles several unrelated two-argument callbacks in one Function2, chosen by kind, while context
 * and argument carry the values each kind captured. Kind 0 compares VodItems through a chain of
 * sort keys and returns an Integer, which ValueComparator can turn into a Comparator. Kind 1
 * starts a picked stream or falls back to a stored callback, kind 2 queues channel fetches, kind 3
 * switches the studio preview to a channel, and any higher kind adds an entry to an action sheet.
 * Every kind other than 0 returns Unit.INSTANCE. The casts in invoke hold only when the
 * constructor's kind matches the objects later passed in.
 */
package app.playlist3;

import java.util.Collection;
import java.util.Collections;

import app.activity.PipController;
import app.cast.Analytics;
import app.description.ChannelPreviewView;
import app.dialog.ActionSheet;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.extras.StreamPicker;
import app.framerate.KeyHandler;
import app.menu.AppFlags;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupComparator;
import settings.SortSettings;
import app.tasks.BackgroundTask;
import app.icons.IconRes;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.upnp.StringUtils;

public final class ChannelComparator implements Function2 {
    /**
     * Selects the branch of invoke: kinds 0 to 3 have their own cases, and every other value falls
     * to the action-sheet default.
     */
    public final int kind;
    public final Object context;
    public final Object argument;

    /**
     * Builds a kind 0 comparator, with the sort settings as context and the order key read in
     * invoke as argument; the vodItem parameter is not stored.
     */
    public ChannelComparator(VodItem vodItem, SortSettings sortSettings, String order) {
        this.kind = 0;
        this.context = sortSettings;
        this.argument = order;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.context;
        Object obj4 = this.argument;
        switch (this.kind) {
            case 0:
                {
                    VodItem vodItem = (VodItem) obj;
                    VodItem vodItem2 = (VodItem) obj2;
                    boolean debugBuild = AppFlags.debugBuild;
                    int result;
                    // Keys are tried in turn, and each later key is consulted only while result is
                    // still 0. With playableFirst on, a playable item sorts before a non-playable
                    // one (-1), and two items of the same kind tie.
                    if (((SortSettings) obj3).playableFirst) {
                        if (vodItem.isPlayable() && !vodItem2.isPlayable()) {
                            result = -1;
                        } else if (!vodItem.isPlayable() && vodItem2.isPlayable()) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    } else {
                        result = 0;
                    }
                    Integer order = vodItem.type.sortOrder;
                    // When either side's type has a sortOrder, this comparison replaces whatever
                    // the playable step decided. A missing order counts as Integer.MAX_VALUE, so
                    // orders 3 and null give -1 and the item with an order comes first.
                    if (order != null || vodItem2.type.sortOrder != null) {
                        Integer order2 = vodItem2.type.sortOrder;
                        result = Intrinsics.compare(order != null ? order : Integer.MAX_VALUE, order2 != null ? order2 : Integer.MAX_VALUE);
                    }
                    if (result == 0) {
                        int position = vodItem.position;
                        int position2 = vodItem2.position;
                        // Only positions 1 and 2 keep their value; every other position maps to
                        // Integer.MAX_VALUE. Position 1 therefore sorts before 2, both sort before
                        // all others, and the others tie here. For positions 2 and 7 the result is
                        // -1.
                        result = Intrinsics.compare(position == 1 ? 1 : position == 2 ? 2 : Integer.MAX_VALUE, position2 == 1 ? 1 : position2 == 2 ? 2 : Integer.MAX_VALUE);
                    }
                    if (result == 0) {
                        String sortOrder = (String) obj4;
                        // Items without a rank or year are placed last
                        int byOrder = 1;
                        // A null or unrecognised order key gives 0 and leaves the decision to the
                        // title comparison below.
                        if (sortOrder != null) {
                            switch (sortOrder) {
                                // "abc" and "cba" use the same natural comparison in opposite
                                // directions by swapping the operands.
                                case "abc":
                                    byOrder = GroupComparator.compareNatural(vodItem.info.title, vodItem2.info.title);
                                    break;
                                case "cba":
                                    byOrder = GroupComparator.compareNatural(vodItem2.info.title, vodItem.info.title);
                                    break;
                                case "upl":
                                    // The operands are swapped, so longer durations come first:
                                    // 120 against 90 gives -1.
                                    byOrder = Intrinsics.compare(vodItem2.info.duration, vodItem.info.duration);
                                    break;
                                case "prov":
                                    {
                                        int rank = vodItem.rank;
                                        // Rank 0 means unranked. Two unranked items tie, an
                                        // unranked first item keeps the initial 1, and a ranked
                                        // first item against an unranked one gives -1.
                                        if (rank == 0 && vodItem2.rank == 0) {
                                            byOrder = 0;
                                            break;
                                        }
                                        if (rank == 0) {
                                            break;
                                        }
                                        int rank2 = vodItem2.rank;
                                        if (rank2 == 0) {
                                            byOrder = -1;
                                            break;
                                        }
                                        byOrder = Intrinsics.compare(rank, rank2);
                                        break;
                                    }
                                case "year":
                                    {
                                        int year = vodItem.info.year;
                                        if (year == 0 && vodItem2.info.year == 0) {
                                            byOrder = 0;
                                            break;
                                        }
                                        if (year == 0) {
                                            break;
                                        }
                                        int year2 = vodItem2.info.year;
                                        if (year2 == 0) {
                                            byOrder = -1;
                                            break;
                                        }
                                        // Newer years come first: 2010 against 2020 gives 10,
                                        // which places the 2020 item ahead.
                                        byOrder = year2 - year;
                                        break;
                                    }
                                default:
                                    byOrder = 0;
                                    break;
                            }
                        } else {
                            byOrder = 0;
                        }
                        result = byOrder;
                    }
                    if (result == 0) {
                        // The fallbacks are case-insensitive title, then season, episode and part
                        // number by subtraction, so smaller numbers come first.
                        result = vodItem.info.title.compareToIgnoreCase(vodItem2.info.title);
                    }
                    if (result == 0) {
                        result = vodItem.info.seasonNumber - vodItem2.info.seasonNumber;
                    }
                    if (result == 0) {
                        result = vodItem.info.episodeNumber - vodItem2.info.episodeNumber;
                    }
                    if (result == 0) {
                        result = vodItem.info.partNumber - vodItem2.info.partNumber;
                    }
                    if (result == 0) {
                        // A missing episode title compares as the empty string, so it sorts before
                        // any non-empty one.
                        String str3 = vodItem.info.episodeTitle;
                        if (str3 == null) {
                            str3 = "";
                        }
                        String str4 = vodItem2.info.episodeTitle;
                        result = str3.compareToIgnoreCase(str4 != null ? str4 : "");
                    }
                    return result;
                }
            case 1:
                {
                    ChannelGroup channelGroup = (ChannelGroup) obj;
                    Channel channel = (Channel) obj2;
                    KeyHandler keyHandler = (KeyHandler) obj3;
                    PlayerActivity activity = keyHandler.activity;
                    Channel current = keyHandler.selection.channel;
                    // StreamPicker receives the channel chosen in this group, plus the currently
                    // selected channel as a one-item list, or an empty list when nothing is
                    // selected.
                    Channel channelPickStream = StreamPicker.pickStream(activity, channel, current != null ? Collections.singletonList(current) : EmptyList.INSTANCE);
                    // A picked stream is scheduled on the PIP controller. When none is picked, the
                    // Function2 held in the Ref passed as argument receives the original group and
                    // channel instead. Because the Ref is read at call time, whatever function was
                    // stored there last is the one used.
                    if (channelPickStream != null) {
                        ((PipController) keyHandler.activity.mediaSessionHolder.getValue()).scheduleStart(channelPickStream);
                    } else {
                        ((Function2) ((Ref.ObjectRef) obj4).element).invoke(channelGroup, channel);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // The first collection holds the channels to fetch; the second is not read.
                    Iterable iterable = (Collection) obj;
                    Collection collection = (Collection) obj2;
                    for (Channel channel2 : (Iterable<Channel>) iterable) {
                        // Each channel is queued with the argument string trimmed of surrounding
                        // whitespace, so the argument is expected to be a String. The trim is
                        // recomputed for every channel.
                        Dispatcher.fetchTask.enqueue(channel2, StringsKt.trim((String) obj4).toString());
                    }
                    // The optional callback runs once after all channels are queued, even when the
                    // collection is empty.
                    Function0 callback = (Function0) obj3;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ChannelGroup channelGroup2 = (ChannelGroup) obj;
                    Channel channel3 = (Channel) obj2;
                    int index = StudioActivity.ZERO_INDEX;
                    // Analytics state is reset before the "replace" event is tracked. A program is
                    // then selected for the new channel before the studio activity loads it into
                    // the preview view passed as argument.
                    Analytics.reset();
                    Analytics.track("replace");
                    EpgEvents.selectProgramWithDefault(6, null, channel3);
                    StudioActivity.loadChannel((StudioActivity) obj3, (ChannelPreviewView) obj4, channel3, null, 12);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The first argument is the entry's title and the second is the key looked up
                    // in the provider dialog's titles map; the looked-up value, passed through
                    // trimToNull, becomes the subtitle.
                    String str8 = (String) obj;
                    String str9 = (String) obj2;
                    ProviderDialog providerDialog = (ProviderDialog) obj4;
                    String subtitle = StringUtils.trimToNull(providerDialog.config.titles.get(str9));
                    IconRes iconRes = new IconRes(44);
                    // The background task captures the title, the dialog and the key, and is
                    // attached to the action sheet entry.
                    BackgroundTask backgroundTask = new BackgroundTask(str8, providerDialog, str9, 23);
                    ActionSheet.addItem((ActionSheet) obj3, str8, subtitle, null, false, false, iconRes, null, null, null, null, false, null, null, null,
                            false, backgroundTask, 65500);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor used for every kind. Its parameter order is context, kind, argument,
     * which differs from the field order.
     */
    public ChannelComparator(Object obj, int i, Object obj2) {
        this.kind = i;
        this.context = obj;
        this.argument = obj2;
    }
}
