package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.epg.Dispatcher;
import app.playlist2.LocalProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Multi-view, as its home card opens it (a paid feature): the studio opens on its menu, and its add-a-player row
 * opens the channel picker: the playlist's groups, and a group's channels. Pictures of the picker at
 * 960x540 and 1920x1080 go to target/screens/multiview-picker-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiViewTest {
    @Test
    public void addAPlayerOpensTheChannelPicker() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            MainActivity activity = AppStart.start(1);
            AppStart.awaitBuildCheck();
            provider.serve("/list.m3u", LocalProvider.NEWS_M3U).load("/list.m3u");
            // Multi-view is paid: the test's own call opens the gate the licence check closed at start. Its home card
            // shows only with more than one playlist source and after the channel updater's load, so the test runs the
            // card's own action.
            BaseApplication.instance.component.valid = true;
            new Dispatcher(11).invoke(activity, activity.getActiveFragment());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            StudioActivity studio = Robolectric.buildActivity(StudioActivity.class, intent).setup().get();
            LocalProvider.idle();
            Dialog menu = ShadowDialog.getLatestDialog();
            AppStart.click(menu.getWindow().getDecorView(), studio.getString(2131952594));
            FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog() != menu);
            View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            for (int[] size : new int[][]{{960, 540}, {1920, 1080}}) {
                ScreensDrawTest.layOut(picker, size[0], size[1]);
                AppStart.writePng(picker, new File("target/screens/multiview-picker-" + size[0] + ".png"));
                String shown = AppStart.dump(picker);
                assertTrue(shown, shown.contains("\"All channels\"") && shown.contains("\"News\""));
            }
            AppStart.click(picker, "News");
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("First News"));
        }
    }
}
