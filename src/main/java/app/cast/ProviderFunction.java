/*
 * Packs many small one-argument functions into one Function1 class, with classId fixed at
 * construction choosing which branch invoke runs. The branches create new playlist sources, run
 * callbacks, test channels, VOD items and hint contexts, and format bytes and string resources.
 * Others derive text from the times and credentials of a ShiftProvider.ExpansionState. Each branch
 * casts obj to its own type, so an argument of the wrong type throws ClassCastException.
 */
package app.cast;

import app.playlist2.CatalogProvider;
import app.playlist2.ImportSource;
import app.playlist2.LocalPlaylistSource;
import app.playlist2.StalkerPortalSource;
import app.playlist2.XtreamVodProvider;

import app.playlist3.VodItem;

import app.epg.EpgEvents;

import app.epg.model.Channel;

import app.nullvalue.Collections2;

import app.extras.HintProvider;
import app.extras.ShiftProvider;

import app.channel.actions.DateFormats;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

/**
 * classId picks the branch to run. Any id without its own case falls to the default branch, which
 * reads the entry's password.
 */
public final class ProviderFunction implements Function1 {
    public final int classId;

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            // The creating branches ignore obj, so any value including null works, and each call
            // returns a new object.
            case 0:
                return new ImportSource();
            case 1:
                return new LocalPlaylistSource(null, null, null, null, 15);
            case 2:
                return new XtreamVodProvider(63, null, null);
            case 3:
                return new StalkerPortalSource(null, null, null, 63);
            case 4:
                return new CatalogProvider();
            case 5:
                ((Runnable) obj).run();
                return Unit.INSTANCE;
            case 6:
                return String.valueOf(((Channel) obj).epgId);
            case 7: {
                String str = (String) obj;
                // True only when the string passes the null-or-empty check and is absent from the
                // lazily built blocked set.
                return !Collections2.isNullOrEmpty(str) && !((Set) ProviderBlocklist.blocked.getValue()).contains(str);
            }
            case 8:
                return ((Channel) obj).number == 0;
            case 9:
                ((EpgEvents.EpgListener) obj).onSync();
                return Unit.INSTANCE;
            case 10:
                return Boolean.TRUE;
            case 11:
                return ((VodItem) obj).info.count > 0;
            case 12: {
                // unsigned byte value written in radix 23, padded to two digits
                int value = ((Byte) obj).byteValue() & 0xff;
                CharsKt.checkRadix(23);
                String str = Integer.toString(value, 23);
                int length = str.length();
                if (length != 1) {
                    if (length != 2) {
                        throw null;
                    }
                } else {
                    str = "0".concat(str);
                }
                return str;
            }
            case 13: {
                Byte value = (Byte) obj;
                // Formatter adds 256 to a negative Byte under %x, so -1 gives "ff" and 10 gives
                // "0a".
                return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
            }
            case 14: {
                HintProvider.HintContext hintContext = (HintProvider.HintContext) obj;
                return !hintContext.firstFlag && !hintContext.secondFlag;
            }
            case 15: {
                HintProvider.HintContext hintContext = (HintProvider.HintContext) obj;
                return !hintContext.firstFlag && !hintContext.secondFlag;
            }
            case 16:
                return BaseApplication.instance.getString(2131952092);
            case 17:
                return BaseApplication.instance.getString(2131952093);
            case 18:
                return BaseApplication.instance.getString(2131952097);
            case 19:
                return BaseApplication.instance.getString(2131952100);
            case 20:
                return BaseApplication.instance.getString(2131952094);
            case 21:
                return ((ShiftProvider.ExpansionState) obj).entry.token;
            case 22:
                return String.valueOf(((ShiftProvider.ExpansionState) obj).startShift);
            case 23:
                // endShift is in seconds, and times 1000 gives milliseconds; "mm" takes the minute
                // field in the default zone, e.g. endShift 90 gives "01" here and "30" in the next
                // branch under a whole-hour zone offset.
                return new SimpleDateFormat("mm", Locale.getDefault()).format(Long.valueOf(((ShiftProvider.ExpansionState) obj).endShift * 1000L));
            case 24:
                return new SimpleDateFormat("ss", Locale.getDefault()).format(Long.valueOf(((ShiftProvider.ExpansionState) obj).endShift * 1000L));
            case 25:
                return ((SimpleDateFormat) DateFormats.fullDate.threadLocal.get()).format(Long.valueOf(((ShiftProvider.ExpansionState) obj).startShift * 1000L));
            case 26:
                return ((SimpleDateFormat) DateFormats.fullDate.threadLocal.get()).format(Long.valueOf(((ShiftProvider.ExpansionState) obj).endShift * 1000L));
            case 27:
                // The current time corrected by AppGlobals.timeOffset, in whole seconds cast to
                // int.
                return String.valueOf((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000));
            case 28:
                // Seconds elapsed since startShift; e.g. a corrected time of 1000 and a startShift
                // of 400 give "600".
                return String.valueOf((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000) - ((ShiftProvider.ExpansionState) obj).startShift);
            default:
                return ((ShiftProvider.ExpansionState) obj).entry.pass;
        }
    }

    public ProviderFunction(int i) {
        this.classId = i;
    }
}
