package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every layout of the app (home screen, player and settings among them) inflates with the app's own view classes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyAppLayoutInflates() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 100);
        for (String file : files) {
            String name = file.replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            FrameLayout parent = new FrameLayout(activity);
            try {
                inflater.inflate(id, parent, true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
            assertTrue(name, parent.getChildCount() > 0);
        }
    }
}
