/*
 * Orders ChannelInfo values by name(), ignoring case by lowering in the device's default locale;
 * for example, News and movies compare as news and movies, so movies sorts first.
 */
package app.actions;

import app.cast.ChannelInfo;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;
import java.util.Locale;

public final class EnumNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object objLeft, Object objRight) {
        ChannelInfo channelInfoL = (ChannelInfo) objLeft;
        String nameL = channelInfoL.name();
        if (nameL.length() != 0) {
            nameL = nameL.toLowerCase(Locale.getDefault());
        }

        ChannelInfo channelInfoR = (ChannelInfo) objRight;
        String nameR = channelInfoR.name();
        if (nameR.length() != 0) {
            nameR = nameR.toLowerCase(Locale.getDefault());
        }

        return ComparisonsKt.compareValues(nameL, nameR);
    }
}
