package app.playlist2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;

import epg2.EpgRecord;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import studio.daldefen.ottnavigator.PlayerActivity;

/** A catchup channel of an M3U gets its archive window, and a past programme of its guide its archive address. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveUrlTest {
    static final String M3U = "#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" catchup=\"default\" catchup-days=\"3\""
            + " catchup-source=\"http://127.0.0.1/arc/one?from={utc}&to={utcend}\",First News\nhttp://127.0.0.1/one.m3u8\n";

    @Test
    public void pastProgrammePlaysFromTheCatchupSource() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", M3U).load("/list.m3u");
        }
        Channel channel = Dispatcher.fetchTask.items.get(0);

        // catchup-days="3": the archive reaches three days back.
        assertTrue(channel.timeShifted);
        long back = System.currentTimeMillis() - channel.getExpiryTime();
        assertTrue(back > 71 * 3600_000L && back < 73 * 3600_000L);

        // A programme that ended an hour ago, from the guide.
        long start = System.currentTimeMillis() / 1000 * 1000 - 2 * 3600_000L;
        String xml = LocalProvider.xmltv(start, "Past");
        List<EpgRecord> records = new ArrayList<>();
        LocalProvider.parseGuide(Dispatcher.fetchTask.items, "guide.xml", new BufferedReader(new StringReader(xml)), (c, record) -> records.add(record));
        TvProgram past = new TvProgram(records.get(0));

        // The player session in archive mode asks the source for the programme's address.
        PlaybackSession session = new PlaybackSession(Robolectric.buildActivity(PlayerActivity.class).get(), channel);
        session.mode = 1;
        session.show = past;
        long s = start / 1000;
        assertEquals("http://127.0.0.1/arc/one?from=" + s + "&to=" + (s + 3600), session.describeProgress(0));
        assertEquals("http://127.0.0.1/arc/one?from=" + (s + 600) + "&to=" + (s + 3600), session.describeProgress(600_000L));
    }

    @Test
    public void xtreamTimeshiftPathAsksForTheProgrammesMinutes() throws Exception {
        // An Xtream account (no screen sets up an Xtream account here) whose archive went to its path form (fresh, set
        // after an archive stream ended at once): a past programme of an hour asks for 60 minutes.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/", "{\"user_info\":{\"auth\":1,\"status\":\"Active\"}}");
            XtreamVodProvider account = PlaylistAndGuideLoadTest.loggedIn(provider);
            account.fresh = true;
            Channel channel = new Channel();
            channel.streamId = "5";
            int start = (int) (System.currentTimeMillis() / 1000) - 2 * 3600;
            String url = account.getCacheKey(channel, new TvProgram("Past", start, start + 3600, "5"), 0);
            assertEquals(url, List.of("timeshift", "user", "secret", "60"), Uri.parse(url).getPathSegments().subList(0, 4));
        }
    }
}
