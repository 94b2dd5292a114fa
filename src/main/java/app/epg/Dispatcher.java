package app.epg;

import app.dialog.GuideDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.actions.VodFragment;
import app.activity.ActivityActionHandler;
import app.activity.ActivityDialogHandler;
import app.activity.DelegatingCallback;
import app.activity.StringSupplier;
import app.cast.Analytics;
import app.cast.PlaylistStore;
import app.channel.actions.UiUtils;
import app.defaults.EmptyKey;
import app.dialog.BillingDialogPage;
import app.epg.ProfileManager;
import app.epg.model.GroupComparator;
import app.epg.model.ItemKind;
import app.function.Action2;
import app.guide.ChannelPresenter;
import app.io.PackReader;
import app.io.ValueType;
import app.lang.LazyValue;
import app.lang.Pair2;
import app.lang.UnitValue;
import app.model.ItemSchema;
import app.nullvalue.Collections2;
import app.pack.AppGlobals;
import app.pack.DelayedAction;
import app.pack.GzipMethod;
import app.pack.JsonFieldReader;
import app.playlist3.VodItem;
import app.profile.PlaybackEvent;
import app.storage.EpgPayload;
import app.storage.ProfilePayload;
import app.stream.TrackInfo;
import app.upnp.StringUtils;
import app.util.Objects2;
import epg2.EpgCodec;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.ProviderDialog;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.StudioActivity;

/**
 * Each instance does one job, picked by kind when it is built. apply casts obj1 and obj2 to the
 * types that case expects, so passing the wrong pair throws ClassCastException. Any kind outside 0
 * to 21 falls through to the display-mode comparator in default.
 */
public final class Dispatcher implements Action2 {
    public final int kind;

    public Dispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj1, Object obj2) {
        boolean handled = true;
        switch (this.kind) {
            // Decodes one item with the base schema, using the type code supplied by the caller.
            case 0: {
                JsonFieldReader jsonFieldReader = (JsonFieldReader) obj1;
                byte typeCode = ((Byte) obj2).byteValue();
                return ItemCodec.readItem(jsonFieldReader, ItemSchema.base, typeCode);
            }
            case 1: {
                JsonFieldReader jsonFieldReader = (JsonFieldReader) obj1;
                byte typeCode = ((Byte) obj2).byteValue();
                // Fields are read in a fixed order that must match the writer exactly. Reordering,
                // adding or skipping a read shifts every later field.
                Object channelId = jsonFieldReader.readValue();
                // A missing channel id becomes EmptyKey.INSTANCE, so the returned pair never has a
                // null first element.
                if (channelId == null) {
                    channelId = EmptyKey.INSTANCE;
                }
                // The stored byte indexes the cached ItemKind values. A value outside that array
                // throws ArrayIndexOutOfBoundsException.
                ItemKind itemKind = ((ItemKind[]) ItemKind.cachedValues.getValue())[jsonFieldReader.reader.readByte()];
                VodItem vodItem = new VodItem(null, itemKind);
                vodItem.season = jsonFieldReader.reader.readInt();
                vodItem.episode = jsonFieldReader.reader.readByte();
                Integer fixedOrderVal = Integer.valueOf(jsonFieldReader.reader.readInt());
                Integer num13 = fixedOrderVal;
                // Zero marks "no fixed order", and fixedOrder then keeps whatever VodItem set by
                // default.
                if (fixedOrderVal.intValue() == 0) {
                    num13 = null;
                }
                if (num13 != null) {
                    vodItem.fixedOrder = num13.intValue();
                }
                fixedOrderVal = Integer.valueOf(jsonFieldReader.reader.readInt());
                // -1 means no sort value, and the item gets Long.MAX_VALUE. The multiply is done
                // in long, so large values do not overflow int. For example, 3,000,000 becomes
                // 3,000,000,000.
                Long key = Long.MAX_VALUE;
                Integer num14 = fixedOrderVal;
                if (fixedOrderVal.intValue() == -1) {
                    num14 = null;
                }
                if (num14 != null) {
                    key = num14.intValue() * 1000L;
                }

                vodItem.sortKey = key;

                vodItem.originalTitle = jsonFieldReader.readString();
                vodItem.description = jsonFieldReader.readString();


                Integer yearVal = Integer.valueOf(jsonFieldReader.reader.readInt());
                Integer num15 = yearVal;
                // -1 marks an unknown year, and year is then left untouched.
                if (yearVal.intValue() == -1) {
                    num15 = null;
                }
                if (num15 != null) {
                    vodItem.year = num15.intValue();
                }
                vodItem.imageUrl = jsonFieldReader.readString();
                // A nil marker leaves attributes null, which is kept distinct from an empty map.
                // The nil must still be consumed so the next read is aligned.
                ValueType type = jsonFieldReader.reader.peekType();
                Map attributes = null;
                if (type == ValueType.NIL) {
                    jsonFieldReader.reader.readNil();
                } else {
                    int size = jsonFieldReader.reader.readMapHeader();
                    // LinkedHashMap keeps the order in which keys were written. For a repeated
                    // key, the last value wins but the key keeps its first position.
                    attributes = new LinkedHashMap(size);
                    int idx = 0;
                    while (idx < size) {
                        String key2 = jsonFieldReader.readString();
                        // Null keys and values are stored as empty strings, so the map never holds
                        // null.
                        if (key2 == null) key2 = "";

                        String value = jsonFieldReader.readString();
                        if (value == null) value = "";
                        attributes.put(key2, value);
                        idx++;
                    }
                }
                vodItem.attributes = attributes;
                vodItem.isAdult = jsonFieldReader.reader.readBoolean();
                vodItem.position = jsonFieldReader.reader.readByte();
                vodItem.rank = jsonFieldReader.reader.readInt();
                vodItem.transientTag = jsonFieldReader.readString();
                GzipMethod epgCodec = EpgCodec.format;
                // The trailing record is decoded with the same type code the caller passed in.
                vodItem.info = EpgCodec.read(jsonFieldReader.source, typeCode);
                return new Pair2<>(channelId, vodItem);
            }
            case 2: {
                DelayedAction delayedAction = (DelayedAction) obj1;
                DelayedAction delayedAction2 = (DelayedAction) obj2;


                LazyValue lazy = AppGlobals.config;
                long l3 = delayedAction.timestamp;
                // Returns false only when the first action is at most 365 days old and the second
                // is either absent or at most 182 days old. Otherwise it returns true. "Now"
                // includes AppGlobals.timeOffset, and an age of exactly the limit still counts as
                // within it. A first timestamp 400 days old gives true.
                if (StringUtils.daysToMillis(365) + l3
                    >= System.currentTimeMillis() + AppGlobals.timeOffset
                    && (delayedAction2 == null
                    || StringUtils.daysToMillis(182)
                    + delayedAction2.timestamp
                    >= System.currentTimeMillis() + AppGlobals.timeOffset)) {
                    handled = false;
                }

                return handled;
            }
            case 3: {
                PlaylistStore.Entry entry1 = (PlaylistStore.Entry) obj1;
                PlaylistStore.Entry entry2 = (PlaylistStore.Entry) obj2;
                // Orders playlist entries by name using natural comparison.
                return GroupComparator.compareNatural(entry1.name, entry2.name);
            }
            case 4: {
                TrackInfo trackA = (TrackInfo) obj1;
                TrackInfo trackB = (TrackInfo) obj2;

                int result = 0;
                Pair2 resolutionA = trackA.resolution;
                Pair2 resolutionB = trackB.resolution;
                // When either track has no resolution, only index decides.
                if (resolutionA == null || resolutionB == null) {
                    result = Objects2.compare(trackA.index, trackB.index);

                } else {
                    // Only the first resolution component is compared, smaller first. Equal values
                    // fall back to index.
                    int v1 = ((Number) resolutionA.first).intValue();
                    int v2 = ((Number) resolutionB.first).intValue();
                    if (v1 < v2) {
                        result = -1;
                    } else if (v1 > v2) {
                        result = 1;
                    } else {
                        result = Objects2.compare(trackA.index, trackB.index);
                    }
                }

                return result;
            }
            case 5: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                frag.openSearch();
                return UnitValue.INSTANCE;
            }
            case 6: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
                ProfileManager.showProfileList(host, null);
                return UnitValue.INSTANCE;
            }
            case 7: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.openPlaylists(frag);
                return UnitValue.INSTANCE;
            }
            case 8: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, false, true, 1);
                return UnitValue.INSTANCE;
            }
            case 9: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                frag.openProfile(host);
                return UnitValue.INSTANCE;
            }
            case 10: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;

                BillingDialogPage dialog = new BillingDialogPage(
                        new ChannelPresenter(host),
                        null,
                        new ActivityActionHandler(host, 0),
                        2);
                dialog.show2(host);

                return UnitValue.INSTANCE;
            }
            case 11: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;

                BaseApplication instance = BaseApplication.instance;
                // StudioActivity opens only when shouldShowAd returns true. Otherwise the user
                // sees the settings-only message.
                if ((instance == null ? null : instance).shouldShowAd()) {
                    host.startActivity(new Intent(host, StudioActivity.class));
                } else {
                    UiUtils util = UiUtils.INSTANCE;
                    BaseApplication app = BaseApplication.instance;
                    String message = (app == null ? null : app).getString(R.string.only_settings_window_is_available);
                    UiUtils.showMessageSafely(host, message, null);
                }
                return UnitValue.INSTANCE;
            }
            case 12: {
                Activity host = (Activity) obj1;
                ((MainFragment) obj2).openSettings();
                return UnitValue.INSTANCE;
            }
            case 13: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                // Panels are reset before the guide dialog is built and shown, and the view is
                // recorded in analytics first.
                MainFragment.resetPanels(frag, false, false, false, 7);
                Analytics.trackViewItem("menu", "tv_guide");
                GuideDialog dialog = new GuideDialog(
                        false, null, null, new ActivityDialogHandler(host, 0), new DelegatingCallback(0, host));
                dialog.show2(host);
                return UnitValue.INSTANCE;
            }
            case 14: {
                Activity host = (Activity) obj1;
                ((MainFragment) obj2).showFragment("vod", new VodFragment(), false,
                        new StringSupplier(4));

                return UnitValue.INSTANCE;
            }
            case 15: {
                // Preferred refresh rates first (100, 50, 120, 60), then higher rates first.
                Display.Mode mode1 = (Display.Mode) obj1;
                Display.Mode mode2 = (Display.Mode) obj2;
                // Rates are compared as rounded ints, so the preferred values must match exactly
                // after rounding.
                int rate1 = Collections2.round(mode1.getRefreshRate());
                int rate2 = Collections2.round(mode2.getRefreshRate());
                int result = 0;
                // Each nested pair puts one preferred rate ahead of anything else, in order.
                // Example: 60, 144, 50 and 24 sort to 50, 60, 144, 24. Two equal rates compare as
                // 0.
                if (rate1 != 100 || rate2 == 100) {
                    if (rate2 != 100 || rate1 == 100) {
                        if (rate1 != 50 || rate2 == 50) {
                            if (rate2 != 50 || rate1 == 50) {
                                if (rate1 != 120 || rate2 == 120) {
                                    if (rate2 != 120 || rate1 == 120) {
                                        if (rate1 != 60 || rate2 == 60) {
                                            if (rate2 != 60 || rate1 == 60) {
                                                if (rate1 > rate2) {
                                                    result = -1;
                                                } else if (rate1 < rate2) {
                                                    result = 1;
                                                }
                                            } else {
                                                result = 1;
                                            }
                                        } else {
                                            result = -1;
                                        }
                                    } else {
                                        result = 1;
                                    }
                                } else {
                                    result = -1;
                                }
                            } else {
                                result = 1;
                            }
                        } else {
                            result = -1;
                        }
                    } else {
                        result = 1;
                    }
                } else {
                    result = -1;
                }

                return result;
            }
            case 16: {
                Activity host = (Activity) obj1;
                ((MainFragment) obj2).openSettings();
                return UnitValue.INSTANCE;
            }
            case 17: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, false, false, 3);
                return UnitValue.INSTANCE;
            }
            case 18: {
                Activity host = (Activity) obj1;
                MainFragment frag = (MainFragment) obj2;
                MainFragment.showChannels(frag, true, false, 2);
                return UnitValue.INSTANCE;
            }
            case 19: {
                PackReader reader = (PackReader) obj1;
                // A single type code heads the array and is used to decode every record in it.
                byte typeCode = reader.readByte();
                int count = reader.readArrayHeader();
                // The array header gives the count, and an empty array yields an empty payload.
                ArrayList programList = new ArrayList(count);
                int idx = 0;
                while (idx < count) {
                    GzipMethod codec = EpgCodec.format;
                    programList.add(EpgCodec.read(reader, typeCode));
                    idx++;
                }

                return new EpgPayload(programList);
            }
            case 20: {
                PackReader reader = (PackReader) obj1;
                int count = reader.readArrayHeader();
                ArrayList<PlaybackEvent> eventList = new ArrayList<>(count);
                int idx = 0;
                while (idx < count) {
                    // Per event: id, title and enabled are always present. Icon and command may
                    // each be nil, which leaves them null.
                    int id = reader.readInt();
                    String title = reader.readString();
                    boolean enabled = reader.readBoolean();
                    String icon = null;
                    if (reader.peekType() == ValueType.NIL) {
                        reader.readNil();
                    } else {
                        icon = reader.readString();
                    }
                    String command = null;
                    if (reader.peekType() == ValueType.NIL) {
                        reader.readNil();
                    } else {
                        command = reader.readString();
                    }
                    PlaybackEvent event = new PlaybackEvent(id, title, enabled, icon, command);
                    eventList.add(event);
                    idx++;
                }

                // A default entry with id 0 is added when the list has none.
                boolean hasDefault = false;
                for (PlaybackEvent e : eventList) {
                    if (e.id == 0) {
                        hasDefault = true;
                        break;
                    }
                }
                if (hasDefault) {
                    return new ProfilePayload(eventList);
                }

                // The added entry's last argument is true only when no parsed event has active
                // set. An empty list therefore gets one default entry with true.
                boolean exists = false;
                for (PlaybackEvent e : eventList) {
                    if (e.active) {
                        exists = true;
                        break;
                    }
                }
                boolean defaultState = !exists;
                PlaybackEvent defaultEvent = new PlaybackEvent(0, 24, "default", defaultState);
                // Inserted at index 0, so the default entry always comes first.
                eventList.add(0, defaultEvent);
                return new ProfilePayload(eventList);
            }
            case 21: {
                ProviderDialog.Settings2 settings = (ProviderDialog.Settings2) obj1;
                PlaylistStore.Entry entry = (PlaylistStore.Entry) obj2;
                // Always accepts, whatever settings and entry are passed.
                return Boolean.valueOf(true);
            }
            default: {
                // Larger modes first: width, then height, then refresh rate.
                Display.Mode mode1 = (Display.Mode) obj1;
                Display.Mode mode2 = (Display.Mode) obj2;
                // Starts at -1, so every branch where mode1 is larger keeps it first. Example:
                // 3840x2160 sorts before 1920x1080, and at equal size 60 Hz sorts before 50 Hz.
                // Identical modes give 0.
                int result = -1;
                if (mode1.getPhysicalWidth() <= mode2.getPhysicalWidth()) {
                    if (mode1.getPhysicalWidth() >= mode2.getPhysicalWidth()) {
                        if (mode1.getPhysicalHeight() <= mode2.getPhysicalHeight()) {
                            if (mode1.getPhysicalHeight() >= mode2.getPhysicalHeight()) {
                                if (!(mode1.getRefreshRate() > mode2.getRefreshRate())) {
                                    if (!(mode1.getRefreshRate() < mode2.getRefreshRate())) {
                                        result = 0;
                                    } else {
                                        result = 1;
                                    }
                                }
                            } else {
                                result = 1;
                            }
                        }
                    } else {
                        result = 1;
                    }
                }
                return result;
            }
        }
    }
}
