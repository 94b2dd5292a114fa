package app.epg;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.content.pm.ShortcutManager;

import app.cast.PlaylistStore;
import app.epg.model.Channel;
import app.playlist2.LocalProvider;
import app.playlist2.StalkerPortalSource;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

import sun.misc.Unsafe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

import studio.daldefen.ottnavigator.AppStart;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * A playlist's tvg-logo images are the channels' logos: once two of three channels are favourites, the next
 * channel update makes launcher shortcuts for them, each with its logo fetched from the playlist's server. A Stalker
 * portal's channel gets its shortcut logo the same way, and its stream address from the portal's channel list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChannelLogosTest.NativeMemory.class, ChannelLogosTest.DecodeInto.class})
public class ChannelLogosTest {
    /**
     * The host's part: the image library keeps fetched bytes in native memory through its native library, which a
     * device has and Robolectric does not; here that memory is the JVM's own native memory.
     */
    @Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
    public static class NativeMemory {
        static final Unsafe U;

        static {
            try {
                Field field = Unsafe.class.getDeclaredField("theUnsafe");
                field.setAccessible(true);
                U = (Unsafe) field.get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static long nativeAllocate(int size) {
            return U.allocateMemory(Math.max(size, 1));
        }

        @Implementation
        protected static void nativeFree(long address) {
            U.freeMemory(address);
        }

        @Implementation
        protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
            U.copyMemory(null, address, array, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, count);
        }

        @Implementation
        protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
            U.copyMemory(array, Unsafe.ARRAY_BYTE_BASE_OFFSET + offset, null, address, count);
        }

        @Implementation
        protected static void nativeMemcpy(long to, long from, int count) {
            U.copyMemory(from, to, count);
        }

        @Implementation
        protected static byte nativeReadByte(long address) {
            return U.getByte(address);
        }
    }

    /** The host's part: a device's decoder decodes into the bitmap the image library hands it (inBitmap). */
    @Implements(BitmapFactory.class)
    public static class DecodeInto extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeStream(InputStream stream, Rect padding, BitmapFactory.Options options) {
            Bitmap decoded = ShadowBitmapFactory.decodeStream(stream, padding, options);
            if (decoded == null || options == null || options.inBitmap == null) return decoded;
            options.inBitmap.reconfigure(decoded.getWidth(), decoded.getHeight(), decoded.getConfig());
            return options.inBitmap;
        }
    }

    @Test
    public void favouritesGetShortcutsWithTheirLogos() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            String m3u = "#EXTM3U\n";
            for (String name : new String[]{"one", "two", "three"}) {
                m3u += "#EXTINF:-1 tvg-logo=\"" + provider.base + "/" + name + ".png\" group-title=\"News\"," + name + "\nhttp://127.0.0.1/" + name + ".ts\n";
                provider.servePng("/" + name + ".png");
            }
            provider.serve("/list.m3u", m3u);
            Robolectric.buildActivity(MainActivity.class).setup();
            AppStart.awaitBuildCheck();
            provider.load("/list.m3u");
            LocalProvider.idle();
            List<Channel> channels = Dispatcher.fetchTask.items;
            ChannelRepository.setFlag(channels.get(0), true);
            ChannelRepository.setFlag(channels.get(1), true);
            // Shortcuts are a paid feature: the test's own call opens that gate.
            BaseApplication.instance.component.valid = true;
            provider.load("/list.m3u");

            ShortcutManager manager = BaseApplication.instance.getSystemService(ShortcutManager.class);
            for (int i = 0; i < 100 && manager.getDynamicShortcuts().size() < 2; i++) {
                Thread.sleep(50);
                LocalProvider.idle();
            }
            assertEquals(List.of("one", "two"), manager.getDynamicShortcuts().stream().map(ShortcutInfo::getShortLabel).map(String::valueOf).toList());
            assertEquals(1, provider.requests.get("/one.png").get());
            assertEquals(1, provider.requests.get("/two.png").get());
            assertEquals(0, provider.requests.get("/three.png").get());

            // A Stalker portal's channel: its logo stands where the shortcuts (and the list and player icons) read it,
            // its stream where the portal source's playback reads it. The reply keys the code leaves blank stay blank.
            provider.servePng("/four.png");
            provider.server.createContext("/c/server/load.php", exchange -> {
                String query = exchange.getRequestURI().getQuery();
                String body = query.contains("action=handshake") ? "{\"js\":{\"token\":\"t\"}}"
                        : query.contains("action=get_genres") ? "{\"\":[{\"\":\"1\",\"title\":\"News\"}]}"
                        : query.contains("action=get_all_channels") ? "{\"js\":{\"data\":[{\"\":\"4\",\"name\":\"four\",\"tv_genre_id\":\"1\",\"cmd\":\"ffmpeg "
                        + provider.base + "/four.ts\",\"logo\":\"" + provider.base + "/four.png\"}]}}" : "{\"js\":{}}";
                exchange.sendResponseHeaders(200, body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            StalkerPortalSource portal = new StalkerPortalSource(null, null, null, 63);
            PlaylistStore.Entry entry = new PlaylistStore.Entry("_stalker", "portal", PlaylistStore.findProvider(PlaylistStore.INSTANCE, "_stalker"));
            entry.url = provider.base + "/c/";
            entry.token = "00:1A:79:00:00:01";
            entry.provider = portal;
            portal.entry = portal.channel = portal.provider = entry;
            PlaylistStore.activeEntries = List.of(entry);
            ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, entry, 1);
            Channel four = Dispatcher.fetchTask.items.get(0);
            assertEquals(provider.base + "/four.ts", portal.getStreamUrl(four));
            ChannelRepository.setFlag(four, true);
            ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, entry, 1);
            for (int i = 0; i < 100 && provider.requests.get("/four.png").get() == 0; i++) {
                Thread.sleep(50);
                LocalProvider.idle();
            }
            assertEquals(1, provider.requests.get("/four.png").get());
        }
    }
}
