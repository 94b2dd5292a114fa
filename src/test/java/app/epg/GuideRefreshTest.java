package app.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.AppGlobals;
import app.epg2.EpgLoadState;
import app.playlist2.LocalProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.WL;

/** The periodic guide refresh loads again once the previous load is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WL.class)
public class GuideRefreshTest {

    @Test
    public void secondRefreshLoadsTheGuideAgain() throws Exception {
        long offset = AppGlobals.timeOffset;
        try (LocalProvider provider = new LocalProvider()) {
            provider.loadWithGuide(LocalProvider.xmltv(0));

            EpgLoadState first = refresh();
            assertEquals(first.log.toString(), 1, provider.requests.get("/guide.xml").get());
            // Past the guide's reread rate, the periodic refresh (RefreshAction kind 2) runs again.
            AppGlobals.timeOffset += 3L * 24 * 3600_000L;
            EpgLoadState second = refresh();
            assertTrue(first != second);
            assertEquals(second.log.toString(), 2, provider.requests.get("/guide.xml").get());
        } finally {
            AppGlobals.timeOffset = offset;
        }
    }

    /** One refresh as the periodic step starts it, waited for until the load state is cleared. */
    static EpgLoadState refresh() throws InterruptedException {
        EpgLoadState state = EpgLoader.getRefreshState(false);
        for (int i = 0; i < 200 && AppState.loadingState.getValue() != null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertNull(state.log.toString(), AppState.loadingState.getValue());
        return state;
    }
}
