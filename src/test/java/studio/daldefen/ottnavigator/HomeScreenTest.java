package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts as Android starts it (WL, then MainActivity) and shows the home screen with its menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startShowsHomeWithAccountSetupAndSettings() {
        MainActivity activity = AppStart.start(2);
        assertNotNull("MainFragment is placed", activity.getActiveFragment());
        String screen = AppStart.dump(activity.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\"Account Setup\""));
        assertTrue(screen, screen.contains("#title \"Settings\""));
    }
}
