package app.channels.sync;

import java.util.Comparator;

public final class StringLengthComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return V4.a_2.a(((String) obj).length(), ((String) obj2).length());
    }
}
