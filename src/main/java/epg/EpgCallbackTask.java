/*
 * Callback used in two unrelated roles, chosen by kind, with its five Object slots cast
 * differently in each role. Kind 0 receives one channel's rows from the 24-hour batch response,
 * looks the channel up by id, parses the rows and hands the records to the collector. Any other
 * kind turns an hours/minutes pair into an offset in seconds, stores it for the channel and then
 * opens the item menu for that channel.
 */
package epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import app.actions.ItemMenu;
import android.app.Activity;
import dispatch.EpgShifts;
import loader.EpgLoader;
import app.epg.model.Channel;
import app.upnp.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EpgCallbackTask implements Function2 {
    public final int kind;
    public final Object source;
    public final Object activity;
    public final Object buffer;
    public final Object firstCallback;
    public final Object secondCallback;

    /**
     * The slot names fit only the menu role. In kind 0, source is the id-to-channel map, activity
     * the success flag, buffer the reused record list, firstCallback the repository and
     * secondCallback the collector.
     */
    public EpgCallbackTask(int kind, Serializable source, Object activity, Object buffer, Object firstCallback, Object secondCallback) {
        this.kind = kind;
        this.source = source;
        this.activity = activity;
        this.buffer = buffer;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                String str = (String) o;
                List list = (List) o1;
                Channel channel = (Channel) ((Map) this.source).get(str);
                // An id missing from the map, or an empty row list, is skipped without touching
                // the flag or calling the collector.
                if (channel != null && !list.isEmpty()) {
                    ((Ref.BooleanRef) this.activity).element = true;
                    ArrayList arrayList = (ArrayList) this.buffer;
                    // The buffer is shared by every call, so it is emptied first. The collector
                    // receives the same list object each time, and its contents are replaced on
                    // the next call.
                    arrayList.clear();
                    EpgRepository.parsePrograms((EpgRepository) this.firstCallback, list, channel, arrayList);
                    ((EpgLoader.Callback) this.secondCallback).onBatchLoaded(channel, arrayList);
                }
                return Unit.INSTANCE;
            }
            default: {
                Integer hours = (Integer) o;
                int hoursValue = hours;
                Integer minutes = (Integer) o1;
                int minutesValue = minutes;
                // offset in seconds, null when no shift is set
                Integer offset;
                // Zero hours with zero minutes clears the shift (null) instead of storing an
                // offset of 0.
                if (hoursValue == 0 && minutesValue == 0) {
                    offset = null;
                } else if (hoursValue < 0) {
                    // For negative hours the minutes are subtracted, so they lengthen the negative
                    // shift: -2 and 30 give the offset for -2 h 30 min. The milliseconds are
                    // divided by 1000 and narrowed to int.
                    offset = (int) ((StringUtils.hoursToMillis(hours) - StringUtils.minutesToMillis(minutes)) / 1000L);
                } else {
                    long hoursMillis = StringUtils.hoursToMillis(hours);
                    offset = (int) ((StringUtils.minutesToMillis(minutes) + hoursMillis) / 1000L);
                }
                Channel channel = (Channel) this.source;
                // setOffset takes a list, so the single channel is wrapped in one.
                List list = Collections.singletonList(channel);
                EpgShifts.setOffset(offset, list);
                Function1 first = (Function1) this.firstCallback;
                Function1 second = (Function1) this.secondCallback;
                // The menu is opened only after the offset has been stored for the channel.
                ItemMenu.show(channel, (Activity) this.activity, (Function0) this.buffer, first, second);
                return Unit.INSTANCE;
            }
        }
    }
}
