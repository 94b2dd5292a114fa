/*
 * Holds a set of two-argument callbacks in one Function2 class, and the kind given to the
 * constructor picks which one invoke runs. Each case casts obj1 and obj2 to the types it expects,
 * so passing the wrong pair throws ClassCastException. The callbacks write a channel's
 * configuration, open MainFragment panels, choose the group a channel is shown under, and order
 * player actions. Others open settings through the parental lock, decode watched-list and byte
 * payloads from a PackReader, and save billing and payment URLs by key. The two child-mode cases
 * share the static ChildModeGuard.childModeCache and read Settings2 only while that cache is null.
 */
package app.epg;

import app.actions.SettingsMenuTask;
import app.dialog.ActionTask;
import app.dialog.PlayerController;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.framerate.PlaybackSession;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.util.PackReader;
import app.menu.MenuBuilder;
import app.menu.Settings2;
import app.util.FieldWriter;
import app.pack.GzipMethod;
import app.storage.BytesPayload;
import app.storage.Payload;
import app.storage.WatchedPayload;
import epg2.EpgCodec;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.LocalDataStore;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Any kind outside 0 to 13 runs the default branch, which expects two Strings; kinds 0 and 1 run
 * identical code.
 */
public final class Actions implements Function2 {
    public final int kind;

    public Actions(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        int result;
        switch (this.kind) {
            case 0: {
                FieldWriter writer = (FieldWriter) obj1;
                Channel channel = (Channel) obj2;
                ItemCodec.writeConfiguration(writer, channel);
                return Unit.INSTANCE;
            }
            case 1: {
                FieldWriter writer = (FieldWriter) obj1;
                Channel channel = (Channel) obj2;
                ItemCodec.writeConfiguration(writer, channel);
                return Unit.INSTANCE;
            }
            case 2: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, true, false, 2);
                return Unit.INSTANCE;
            }
            case 3: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                boolean debugEnabled = MenuBuilder.Defaults.isDebugEnabled;
                return Unit.INSTANCE;
            }
            case 4: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.resetPanels(frag, false, true, false, 5);
                return Unit.INSTANCE;
            }
            case 5: {
                Channel channel = (Channel) obj1;
                String groupName = (String) obj2;
                // The group is first looked up by name. Only when that lookup returns null does
                // the fallback run. With categories shown and child mode off, a channel flagged by
                // ChannelRepository.anyFlagged gets the favourites group and any other channel
                // gets its own group. If categories are hidden or child mode is on, the
                // playlist-wide group is used. Example: NoCategories false, child mode false,
                // channel not flagged gives channel.group.
                ChannelGroup group = ChannelRepository2.findGroup(Dispatcher.fetchTask, groupName, null, 2);
                if (group == null) {
                    boolean hideGroups = Settings2.NoCategories.getBoolean(true);
                    if (!hideGroups) {
                        // On the first read, the child-mode flag is loaded from Settings2, cached
                        // and passed to ChildModeGuard.share. Later calls use the cached value
                        // until something clears it.
                        Boolean childModeCache = ChildModeGuard.childModeCache;
                        boolean childMode;
                        if (childModeCache != null) {
                            childMode = childModeCache;
                        } else {
                            childMode = Settings2.ChildMode.getBoolean(true);
                            ChildModeGuard.childModeCache = Boolean.valueOf(childMode);
                            ChildModeGuard.share(ChildModeGuard.childModeCache);
                        }

                        if (!childMode) {
                            if (ChannelRepository.anyFlagged(channel)) {
                                group = (ChannelGroup) GroupOpener.favoritesProvider.getValue();
                            } else {
                                group = channel.group;
                            }
                            return group;
                        }
                    }
                    group = (ChannelGroup) GroupOpener.playlistProvider.getValue();
                }
                return group;
            }
            case 6: {
                // Lower priority sorts first through the ascending compare. On equal priority, the
                // larger orderMap value comes first, and the enum ordinal breaks the last tie.
                // Example: priorities 1 and 2 give -1. With equal priorities and orders 5 and
                // none, the result is also -1.
                PlayerController.ItemAction left = (PlayerController.ItemAction) obj1;
                PlayerController.ItemAction right = (PlayerController.ItemAction) obj2;
                int priorityLeft = left.priority;
                int priorityRight = right.priority;
                if (priorityLeft != priorityRight) {
                    result = Intrinsics.compare(priorityLeft, priorityRight);
                } else {
                    Lazy priorityLookup = PlayerController.orderMap;
                    // A key missing from orderMap counts as order 0. An unlisted action therefore
                    // sorts after any action with a positive order.
                    Integer actionIdLeft = (Integer) ((Map) priorityLookup.getValue()).get(left.key);
                    Integer orderLeft = actionIdLeft;
                    if (actionIdLeft == null) {
                        orderLeft = 0;
                    }

                    Integer actionIdRight = (Integer) ((Map) priorityLookup.getValue()).get(right.key);
                    Integer orderRight = actionIdRight;
                    if (actionIdRight == null) {
                        orderRight = 0;
                    }

                    // Higher order values come first.
                    if (orderLeft > orderRight) {
                        result = -1;
                    } else if (orderLeft < orderRight) {
                        result = 1;
                    } else {
                        // Equal ordinals, and so a result of 0, happen only when both sides are
                        // the same constant.
                        int ordinalLeft = left.ordinal();
                        int ordinalRight = right.ordinal();
                        if (ordinalLeft < ordinalRight) {
                            result = -1;
                        } else if (ordinalLeft > ordinalRight) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
                return result;
            }
            case 7: {
                PlaybackSession session = (PlaybackSession) obj1;
                PlayerActivity host = ((PlayerController) obj2).session.activity;

                // This is the same cached child-mode read as kind 5. The SettingsMenuTask for the
                // player activity goes to ParentalRestriction.ensureSettingsUnlocked only when
                // child mode is off.
                Boolean childModeCache = ChildModeGuard.childModeCache;
                boolean childMode;
                if (childModeCache != null) {
                    childMode = childModeCache;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = Boolean.valueOf(childMode);
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }

                if (!childMode) {
                    ParentalRestriction.instance.ensureSettingsUnlocked(host, new SettingsMenuTask(host, 2));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                PlaybackSession session = (PlaybackSession) obj1;
                PlayerController controller = (PlayerController) obj2;
                // Difficulty is read as a long and narrowed to int. Only a value of 0 or above
                // passes the ActionTask for this controller and session to ensureSettingsUnlocked.
                int difficulty = (int) Settings2.Difficulty.getLong(true);
                if (difficulty >= 0) {
                    ParentalRestriction.instance.ensureSettingsUnlocked(session.activity, new ActionTask(controller, 2, session));
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, false, true, 1);
                return Unit.INSTANCE;
            }
            case 10: {
                PlaybackSession session = (PlaybackSession) obj1;
                PlayerController controller = (PlayerController) obj2;
                controller.refresh();
                return Unit.INSTANCE;
            }
            case 11: {
                PackReader reader = (PackReader) obj1;
                Lazy typeLookup = Payload.PayloadType.lookup;
                return null;
            }
            case 12: {
                PackReader reader = (PackReader) obj1;


                // The first byte is read and dropped. The second byte selects the EpgRecord format
                // that every item in the array is decoded with.
                reader.readByte();
                byte recordFormat = reader.readByte();
                int count = reader.readArrayHeader();
                ArrayList items = new ArrayList(count);
                int i = 0;
                while (i < count) {
                    String titleInfo = reader.readString();
                    byte typeInfo = reader.readByte();
                    // The time is stored on the wire as whole seconds in an int and widened here
                    // to milliseconds, so 90 becomes 90000. The 1000 is cast to long first, so the
                    // product cannot overflow int.
                    long time = (long) 1000 * reader.readInt();
                    short extra = reader.readShort();
                    int position = reader.readInt();
                    GzipMethod gzip = EpgCodec.format;
                    EpgRecord value = EpgCodec.read(reader, recordFormat);
                    // Fields are read in the exact order the writer put them down. Reordering any
                    // read above shifts every later field.
                    WatchedPayload.WatchedItem item = new WatchedPayload.WatchedItem(titleInfo, typeInfo, time, extra, position, value);
                    items.add(item);
                    i++;
                }
                return new WatchedPayload(items);
            }
            case 13: {
                PackReader reader = (PackReader) obj1;
                // The length is a signed short, so at most 32767 bytes follow. A length of 0
                // returns an empty array at once.
                short len = reader.readShort();
                if (len == 0) {
                    return new BytesPayload(new byte[0]);
                }
                byte[] dst = new byte[len];
                int idx = 0;
                while (idx < len) {
                    dst[idx] = reader.readByte();
                    idx++;
                }

                return new BytesPayload(dst);
            }
            default: {
                String key = (String) obj1;
                String value = (String) obj2;
                // Only the keys url-bill and url-pay are stored, under billing_url and
                // payments_url. Intrinsics.areEqual accepts null, so a null or other key just
                // returns Unit.
                if (Intrinsics.areEqual(key, "url-bill")) {
                    LocalDataStore.putSetting("billing_url", value);
                } else if (Intrinsics.areEqual(key, "url-pay")) {
                    LocalDataStore.putSetting("payments_url", value);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
