/*
 * Holds a global bit set of feature flags. setFlags sets or clears the mask bits, copies the
 * result into BuildFlags.features and notifies EPG listeners. For example, flags 0x5 with
 * setFlags(0x2, true) becomes 0x7, and toString then gives "7".
 */
package app.ui.actions;

import app.dialog.ItemFactory2;
import app.epg.EpgEvents;
import app.upnp.AppUtils;

public final class FlagsState {
    public static volatile int flags;
    public static final FlagsState INSTANCE = new FlagsState();

    public static void setFlags(int mask, boolean enable) {
        flags = enable ? flags | mask : flags & (~mask);
        app.main.BuildFlags.features = flags;
        EpgEvents.notifyUpdate(new ItemFactory2(17));
    }

    @Override
    public final String toString() {
        int value = flags;
        AppUtils.checkRadix(16);
        return Integer.toString(value, 16);
    }
}
