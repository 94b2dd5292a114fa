/*
 * Per-thread "MMM dd" formatter, created on first use with the device locale.
 */
package app.channel.actions;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class MonthDayFormat extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new SimpleDateFormat("MMM dd", Locale.getDefault());
    }
}
