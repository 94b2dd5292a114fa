/*
 * Implements a one-argument function whose behaviour depends on a kind code fixed at construction.
 * Each case casts the argument to the type it expects. The cases cover predicates on channels and
 * VOD items, global cache lookups, controller start and stop, and storing a channel as the
 * last-watched record. Others fill template macros from the start and end shifts of an expansion
 * state, which are in seconds. Any kind without its own case falls through to string
 * normalisation.
 */
package app.epg;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import app.menu.PrefKeys;
import app.epg.model.Channel;
import app.epg.model.ItemKind;
import app.tasks.ItemCodec;
import app.storage.DbCache;
import app.storage.CacheRequest;
import app.storage.CacheRecord;
import app.storage.BytesPayload;
import app.media.MiscUtils;
import app.cast.PlaylistStore;
import app.playlist3.VodItem;
import app.dialog.ActionSheet;
import app.extras.TemplateMacro;
import app.channel.actions.DateFormats;
import app.channel.actions.FeatureFlags;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import app.core.AppGlobals;
import app.util.FieldWriter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import bytes.ByteSink;
import bytes.ByteSinks;
import control.Controller;

/**
 * One function per {@code kind}; each case maps its argument to a result.
 */
public final class RowFormatter implements Function1 {
    /**
     * Codes 0 to 28 have their own case. Any other value, including negatives, reaches the default
     * branch and must then be given a String.
     */
    public final int kind;

    public RowFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        // Passing an argument of the wrong type for the current kind throws ClassCastException at
        // the cast.
        switch (this.kind) {
            case 0:
                // Only strictly positive channel numbers pass, so zero and negative numbers give
                // false.
                if (((app.epg.model.Channel) object).number > 0) {
                    return true;
                }
                return false;
            case 1: {
                String str = (String) object;
                // A missing key gives null instead of a pair, so callers can drop absent entries.
                String value = DbCache.getGlobal(str);
                if (value != null) {
                    return new Pair(str, value);
                }
                return null;
            }
            case 2:
                ((ActionSheet.ActionItem) object).setChecked(PrefKeys.profileAsk.get());
                return Unit.INSTANCE;
            case 3: {
                VodItem item = (VodItem) object;
                // Expiry is stored in seconds and is scaled to milliseconds. For example, 1000
                // becomes 1,000,000.
                long expiryMillis = item.info.expiry * 1000L;
                // This is true unless expiry plus the daysToMillis(14) span falls before the
                // current time shifted by AppGlobals.timeOffset.
                return Boolean.valueOf(!(StringUtils.daysToMillis(14) + expiryMillis < System.currentTimeMillis() + AppGlobals.timeOffset));
            }
            case 4: {
                VodItem item = (VodItem) object;
                // The result is false only for FREE, LOCAL or unlimited types that either have no
                // positive expiry or are past expiry plus the grace span. A positive expiry still
                // inside the window always gives true.
                if (item.info.expiry > 0) {
                    if (StringUtils.daysToMillis(14) + item.info.expiry * 1000L < System.currentTimeMillis() + AppGlobals.timeOffset) {
                        if (!(item.type == ItemKind.FREE || item.type == ItemKind.LOCAL || item.type.unlimited)) {
                            return true;
                        }
                        return false;
                    }
                    return true;
                } else if (!(item.type == ItemKind.FREE || item.type == ItemKind.LOCAL || item.type.unlimited)) {
                    return true;
                }
                return false;
            }
            case 5:
                ((Controller) object).start();
                return Unit.INSTANCE;
            case 6: {
                // Serialises the channel behind a leading byte of 2 and stores the bytes under the
                // LastWatchedCh cache key.
                ByteSink buffer = ByteSinks.create();
                byte[] bytes;
                // the sink is closed on both paths, with the failure passed along when there is one
                try {
                    FieldWriter writer = new FieldWriter(buffer);
                    writer.writeByte((byte) 2);
                    ItemCodec.writeItem(writer, (app.epg.model.Channel) object);
                    bytes = buffer.toByteArray();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        MiscUtils.closeSafely(buffer, e);
                    }
                }
                // The sink is closed here only after toByteArray has succeeded.
                MiscUtils.closeSafely(buffer, null);
                DbCache.storeRecord(CacheRequest.LastWatchedCh, new CacheRecord(null, null, new BytesPayload(bytes), 7), null);
                return Unit.INSTANCE;
            }
            case 7:
                // Gives two lowercase hex digits. For example, 10 becomes "0a", and a negative
                // byte such as -1 becomes "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{(Byte) object}, 1));
            case 8: {
                BaseApplication application = BaseApplication.instance;
                // Ignores the argument and returns a fixed app string resource, as cases 9, 10 and
                // 13 also do.
                return application.getString(2131952095);
            }
            case 9: {
                BaseApplication application = BaseApplication.instance;
                return application.getString(2131952098);
            }
            case 10: {
                BaseApplication application = BaseApplication.instance;
                return application.getString(2131952096);
            }
            case 11:
                return Boolean.valueOf(!FeatureFlags.isFlagFour());
            case 12:
                // Always the opposite of case 11 for the same flag state.
                return Boolean.valueOf(FeatureFlags.isFlagFour());
            case 13: {
                BaseApplication application = BaseApplication.instance;
                return application.getString(2131952091);
            }
            case 14:
                // Ignores the argument.
                return true;
            case 15: {
                // The shift is widened to long before multiplying so that large second counts
                // cannot overflow int. For example, 3600 becomes 3,600,000 ms.
                long time = ((long) ((TemplateMacro.ExpansionState) object).endShift) * 1000;
                // A new formatter is built on each call and uses the device default time zone.
                return new SimpleDateFormat("HH", Locale.getDefault()).format(Long.valueOf(time));
            }
            case 16: {
                long startTime = ((long) ((TemplateMacro.ExpansionState) object).startShift) * 1000;
                return new SimpleDateFormat("mm", Locale.getDefault()).format(Long.valueOf(startTime));
            }
            case 17: {
                long startTime = ((long) ((TemplateMacro.ExpansionState) object).startShift) * 1000;
                return new SimpleDateFormat("ss", Locale.getDefault()).format(Long.valueOf(startTime));
            }
            case 18:
                return String.valueOf(((TemplateMacro.ExpansionState) object).endShift);
            case 19: {
                TemplateMacro.ExpansionState state = (TemplateMacro.ExpansionState) object;
                // The duration is in seconds. Case 22 divides the same difference by 60 with
                // truncation, so 150 seconds gives "2".
                return String.valueOf(state.endShift - state.startShift);
            }
            case 20:
                // Reuses a per-thread formatter and formats the current time adjusted by
                // AppGlobals.timeOffset.
                return ((SimpleDateFormat) DateFormats.clockFormat.threadLocal.get()).format(Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset));
            case 21:
                return ((TemplateMacro.ExpansionState) object).entry.login;
            case 22: {
                TemplateMacro.ExpansionState state = (TemplateMacro.ExpansionState) object;
                return String.valueOf((state.endShift - state.startShift) / 60);
            }
            case 23: {
                long time = ((long) ((TemplateMacro.ExpansionState) object).endShift) * 1000;
                return new SimpleDateFormat("yyyy", Locale.getDefault()).format(Long.valueOf(time));
            }
            case 24: {
                long time = ((long) ((TemplateMacro.ExpansionState) object).endShift) * 1000;
                return new SimpleDateFormat("MM", Locale.getDefault()).format(Long.valueOf(time));
            }
            case 25: {
                long time = ((long) ((TemplateMacro.ExpansionState) object).endShift) * 1000;
                return new SimpleDateFormat("dd", Locale.getDefault()).format(Long.valueOf(time));
            }
            case 26:
                return ((app.epg.model.Channel) object).group;
            case 27:
                return ((PlaylistStore.Entry) object).name;
            case 28:
                ((Controller) object).stop();
                return Unit.INSTANCE;
            default:
                // Kinds without their own case also land here, so the argument must be a String.
                return StringUtils.normalize((String) object);
        }
    }
}
