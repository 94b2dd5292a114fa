package app.epg;

import static org.junit.Assert.assertEquals;

import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.content.pm.ShortcutManager;

import app.epg.model.Channel;
import app.playlist2.LocalProvider;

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
 * channel update makes launcher shortcuts for them, each with its logo fetched from the playlist's server.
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
        }
    }
}
