package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Application's defaults, a stored value winning over them, and removal restoring them. */
@RunWith(RobolectricTestRunner.class)
public class Settings2Test {
    @Test
    public void defaultStoreAndReadBack() {
        // WL puts "100" as QuickSwitchDelay's default at start; nothing is stored yet.
        assertEquals(100L, Settings2.QuickSwitchDelay.getLong(true));
        assertEquals(0L, Settings2.QuickSwitchDelay.getLong(false));
        assertTrue(Settings2.QuickSwitchDelay.isDefault());

        Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.QuickSwitchDelay, 250);
        assertEquals(250L, Settings2.QuickSwitchDelay.getLong(true));
        assertEquals("250", Settings2.PrefsWriter.getPreferences().getString(Settings2.QuickSwitchDelay.key, null));
        assertFalse(Settings2.QuickSwitchDelay.isDefault());

        Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.QuickSwitchDelay, null);
        assertEquals(100L, Settings2.QuickSwitchDelay.getLong(true));

        // A boolean is stored as its text and read back; an unset one without default is false.
        assertFalse(Settings2.SearchLog.getBoolean(true));
        Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.SearchLog, true);
        assertTrue(Settings2.SearchLog.getBoolean(true));
        assertNull(Settings2.ChildCode.getString(true));
    }
}
