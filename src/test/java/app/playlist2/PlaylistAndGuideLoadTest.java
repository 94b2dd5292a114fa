package app.playlist2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg2.EpgBatchCollector;
import app.epg2.EpgLoadState;
import app.epg2.EpgSource;
import app.http.WebFetcher;
import app.tasks.ResultCollector;
import app.util.JsonHelper;

import android.util.Base64;
import android.util.JsonReader;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An M3U playlist and an XMLTV guide served from 127.0.0.1, read by the app's own loaders. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistAndGuideLoadTest {
    static final String M3U = "#EXTM3U url-tvg=\"/guide.xml\"\n"
            + "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",First News\nhttp://127.0.0.1/one.m3u8\n"
            + "#EXTINF:-1 tvg-id=\"two\" group-title=\"News\",Second News\nhttp://127.0.0.1/two.ts\n"
            + "#EXTINF:-1 tvg-id=\"three\",Match Day\n#EXTGRP:Sport\nhttp://127.0.0.1/three.ts\n"
            + "#EXTINF:-1 group-title=\"Films\",A Film\nhttp://127.0.0.1/film.mp4\n";

    @Test
    public void playlistGivesGroupedChannelsAndGuideGivesTheirProgrammes() throws Exception {
        // The source gets its playlist entry (of the app's one provider) as PlaylistStore hands it on,
        // and the channel updater loads the active entries into the channel repository.
        try (LocalProvider provider = new LocalProvider()) {
            // Two programmes of channel "one", the current hour and the next, so the load time is inside.
            provider.serve("/list.m3u", M3U).serve("/guide.xml", LocalProvider.xmltv(System.currentTimeMillis() / 3600_000L * 3600_000L, "Morning", "Noon"));
            PlaylistStore.Entry entry = provider.load("/list.m3u");
            PlaylistSource source = (PlaylistSource) entry.provider;
            List<Channel> channels = Dispatcher.fetchTask.items;

            // The header's url-tvg becomes the source's guide address.
            assertEquals(List.of("/guide.xml"), source.jTag);

            // The movie entry is left out; the others keep their groups, in playlist order.
            assertEquals(3, channels.size());
            assertEquals("News", channels.get(0).group.name);
            assertEquals("News", channels.get(1).group.name);
            assertEquals("Sport", channels.get(2).group.name);
            assertEquals("First News", channels.get(0).displayName);

            Map<String, List<String>> titles = new HashMap<>();
            BufferedReader reader = WebFetcher.openReader(provider.base + "/guide.xml", null, null, 14);
            LocalProvider.parseGuide(channels, provider.base + "/guide.xml", reader,
                    (channel, record) -> titles.computeIfAbsent(channel.displayName, k -> new ArrayList<>()).add(record.title));

            assertEquals(List.of("Morning", "Noon"), titles.get("First News"));
            assertTrue(!titles.containsKey("Second News"));
        }
    }

    @Test
    public void playlistWhoseFirstLineIsAByteOrderMarkLoads() throws Exception {
        // The byte-order mark on a line of its own, before the header: the list is still read.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", "\uFEFF\n" + M3U).load("/list.m3u");
            assertEquals(3, Dispatcher.fetchTask.items.size());
        }
    }

    @Test
    public void guideAddressOfThePlaylistEntryIsExpanded() throws Exception {
        // A guide address entered in the playlist's settings ("epg"), as the guide's sources are built from it; its
        // shift token moves the start by 120 s (plain seconds) and leaves the address; ${login} gives the account's login.
        try (LocalProvider provider = new LocalProvider()) {
            PlaylistStore.Entry entry = provider.serve("/list.m3u", M3U).load("/list.m3u");
            entry.login = "bob";
            entry.attributes.put("epg", provider.base + "/epg.xml?from={utc}{{shift:start:120}}&u=${login}");
            List<String> urls = new ArrayList<>();
            for (Object source : EpgSource.EpgSources.collectSources(new EpgLoadState(true), entry)) {
                urls.add(((EpgSource) source).url);
            }
            assertTrue(urls.toString(), urls.contains(provider.base + "/epg.xml?from=120&u=bob"));
        }
    }

    @Test
    public void guideChannelWithIconWithoutSrcKeepsTheGuide() throws Exception {
        // An <icon> with no src attribute is skipped; the rest of the guide is still read.
        try (LocalProvider provider = new LocalProvider()) {
            String guide = LocalProvider.xmltv(System.currentTimeMillis() / 3600_000L * 3600_000L, "Morning")
                    .replace("</display-name>", "</display-name><icon width=\"64\"/>");
            provider.loadWithGuide(guide);
            List<String> titles = new ArrayList<>();
            LocalProvider.parseGuide(Dispatcher.fetchTask.items, provider.base + "/guide.xml",
                    WebFetcher.openReader(provider.base + "/guide.xml", null, null, 14), (channel, record) -> titles.add(record.title));
            assertEquals(List.of("Morning"), titles);
        }
    }

    @Test
    public void categoriesXmlPlaylistSkipsAChannelOfAnotherScheme() throws Exception {
        // A channel whose address has none of the stream schemes is left out, and the channels after it still load.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.xml", "<?xml version=\"1.0\"?><items><category><category_id>1</category_id><category_title>News</category_title></category>"
                    + "<channel><title>Old Link</title><stream_url>ftp://127.0.0.1/old.ts</stream_url><category_id>1</category_id></channel>"
                    + "<channel><title>Second News</title><stream_url>http://127.0.0.1/two.ts</stream_url><category_id>1</category_id></channel></items>");
            provider.load("/list.xml");
            List<Channel> channels = Dispatcher.fetchTask.items;
            assertEquals(1, channels.size());
            assertEquals("Second News", channels.get(0).displayName);
        }
    }

    @Test
    public void xtreamGuideBatchKeepsAChannelsSingleProgramme() throws Exception {
        // The Xtream guide's batch reply as EpgLoader.loadEpg hands it on (no screen sets up an Xtream
        // account here): a channel with one programme, and a channel this batch does not hold.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", M3U);
            provider.load("/list.m3u");
            Channel one = Dispatcher.fetchTask.items.get(0);
            EpgLoadState state = new EpgLoadState(true);
            EpgLoader loader = new EpgLoader(null, state, new EpgBatchCollector(state, new EpgSource(1, null, null, false, true, null, 0)));
            long start = System.currentTimeMillis() / 3600_000L * 3600L;
            String programme = "{\"title\":\"" + Base64.encodeToString("Morning".getBytes(), Base64.NO_WRAP)
                    + "\",\"start_timestamp\":" + start + ",\"stop_timestamp\":" + (start + 3600) + "}";
            JsonReader reader = new JsonReader(new StringReader("{\"epg_listings\":{\"1\":[" + programme + "],\"9\":[" + programme + "]}}"));
            Map<String, Channel> byStreamId = new LinkedHashMap<>(Map.of("1", one));
            JsonHelper.readObject(reader, new JsonSectionReader(reader, byStreamId, loader));
            assertEquals(1, state.recordCount.get());
        }
    }

    @Test
    public void providerGroupListThatFailsIsAskedForAgain() {
        // A provider account whose group list request fails (its server is not reached here, as on a
        // network error; no screen sets up this provider here): no empty group map is kept, so the
        // next channel listing asks for the groups again instead of dropping every channel.
        XtreamProvider provider = new XtreamProvider();
        provider.channel = new PlaylistStore.Entry("xtream", "list", null);
        provider.channel.login = "user";
        provider.channel.pass = "secret";
        assertTrue(provider.getGroupMap().isEmpty());
        assertNull(provider.channelCache);
    }

    @Test
    public void providerChannelListGivesOneChannelForEachChannelObject() {
        // The provider's channel list reply as loadChannelInfos hands it on (its server address reads empty in this
        // build, so no screen reaches it): a channel object with its "info" and other fields is one channel.
        ArrayList<Object> infos = new ArrayList<>();
        new ResultCollector(1, infos).invoke(new StringReader("{\"channels\":[{\"id\":\"7\",\"info\":{\"id\":\"7\",\"name\":\"First News\"},\"logo\":\"\"}]}"));
        assertEquals(1, infos.size());
        assertEquals("First News", ((XtreamProvider.ChannelInfo) infos.get(0)).name);
    }

    @Test
    public void providerServerListGivesItsDomainsAsTheyStand() throws Exception {
        // The provider's server list, a JSON array in a DNS text record, as PlaylistProvider.getUri reads it once a public
        // DNS server has answered (not reached here): each api_domain becomes a host the playlist address is built on.
        List<String> hosts = new ArrayList<>();
        JsonReader reader = new JsonReader(new StringReader("[{\"api_domain\":\"tv.example.org\",\"name\":\"One\"}]"));
        reader.beginArray();
        while (reader.hasNext()) {
            JsonHelper.readObject(reader, new ServerInfoReader(hosts, reader));
        }
        reader.endArray();
        assertEquals(List.of("tv.example.org"), hosts);
    }

    @Test
    public void xtreamAccountLogsInAndMovesToTheServerItReports() throws Exception {
        // An Xtream account's login reply (no screen sets up an Xtream account here): the user_info
        // block grants it, and the server_info block reports the address later requests go to.
        try (LocalProvider provider = new LocalProvider()) {
            String port = provider.base.substring(provider.base.lastIndexOf(':') + 1);
            provider.serve("/", "{\"user_info\":{\"auth\":1,\"status\":\"Active\",\"max_connections\":\"2\"},"
                    + "\"server_info\":{\"url\":\"localhost\",\"port\":\"" + port + "\",\"server_protocol\":\"http\"}}");
            XtreamVodProvider account = loggedIn(provider);
            assertEquals(2, account.state.connections);
            assertEquals("http://localhost:" + port, account.getBaseUri().toString());
        }
    }

    @Test
    public void xtreamAccountReportingAServerWithoutPortKeepsItsDefaultPort() throws Exception {
        // The login reply reports a host and leaves its port empty: the address takes the protocol's port.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/", "{\"user_info\":{\"auth\":1,\"status\":\"Active\"},"
                    + "\"server_info\":{\"url\":\"localhost\",\"port\":\"\",\"https_port\":\"\",\"server_protocol\":\"http\"}}");
            XtreamVodProvider account = loggedIn(provider);
            assertEquals("http://localhost", account.getBaseUri().toString());
        }
    }

    /** An Xtream account on the provider's address, logged in by its own reply. */
    static XtreamVodProvider loggedIn(LocalProvider provider) {
        XtreamVodProvider account = new XtreamVodProvider();
        account.entry = new PlaylistStore.Entry("xtream", "account", null);
        account.entry.url = provider.base;
        account.entry.login = "user";
        account.entry.pass = "secret";
        assertTrue(account.authenticate());
        return account;
    }
}
