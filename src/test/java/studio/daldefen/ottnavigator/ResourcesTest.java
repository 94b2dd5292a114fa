package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that the code reads by number, and the palette themes the settings apply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void numberedResourcesHaveTheTypeTheCodeReads() {
        Resources r = app.getResources();
        // BaseActivity's weight overlay, the default palette, a string, a layout, an id, the font
        assertEquals("style", r.getResourceTypeName(2132017491));
        assertEquals("style", r.getResourceTypeName(2132017519));
        assertEquals("string", r.getResourceTypeName(2131952386));
        assertEquals("layout", r.getResourceTypeName(2131624245));
        assertEquals("id", r.getResourceTypeName(2131428701));
        assertEquals("font", r.getResourceTypeName(2131296256));
        // the numbered twin and the named one are one resource
        assertEquals(R.attr.main_textColor, 2130969187);
        assertEquals(R.font.sf_pro_rounded_semibold, 2131296256);
    }

    @Test
    public void paletteSetsTheColoursThatThePaletteDialogReads() {
        int[] attrs = {2130968716, 2130968717, 2130968715, 2130969187, 2130969186};
        TypedArray a = app.obtainStyledAttributes(2132017519, attrs);
        for (int i = 0; i < attrs.length; i++) assertTrue("attr " + i, a.hasValue(i));
        a.recycle();
    }
}
