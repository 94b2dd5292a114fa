package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityDialogHandler;
import app.activity.DelegatingCallback;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader;
import app.playlist2.LocalProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.WL;

/**
 * The playlist's url-tvg guide is loaded by the EPG pass, and the TV guide shows its programmes in the channel rows. The
 * screen is 1280x720 dp, wide enough for the guide's first two hours.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WL.class, qualifiers = "w1280dp-h720dp")
public class GuideProgrammesTest {

    @Test
    public void guideRowsShowTheUrlTvgProgrammes() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            // Two programmes of channel "one": the current hour and the next.
            provider.loadWithGuide(LocalProvider.xmltv(System.currentTimeMillis() / 3600_000L * 3600_000L, "Morning", "Noon"));

            // One EPG pass, as the EPG runner's refresh starts it once channels are in.
            EpgLoadState state = new EpgLoadState(false);
            new EpgLoader(state);
            assertEquals(state.log.toString(), 1, provider.requests.get("/guide.xml").get());

            // The guide as the home screen opens it, with no group chosen before.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new GuideDialog(false, null, null, new ActivityDialogHandler(activity, 0), new DelegatingCallback(0, activity)).show2(activity);
            RecyclerView rows = null;
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < 100 && !texts.contains("Noon"); i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                if (ShadowDialog.getLatestDialog() != null) rows = ShadowDialog.getLatestDialog().findViewById(R.id.info_tracks);
                if (rows == null) continue;
                texts.clear();
                collect(rows, texts);
            }
            assertTrue(texts.toString(), texts.contains("First News") && texts.contains("Morning") && texts.contains("Noon"));
        }
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
