/*
 * Tags channels whose epg id is a url, then turns untagged favourites into launcher shortcuts. run
 * first walks the channel list, marking acestream urls with ext "ace" and urls whose host ends
 * with one of the lazily loaded keywords with ext "ytb". It then keeps favourites with no ext
 * attribute and hands the first ten to publishShortcuts. publishShortcuts loads each channel's
 * image through the Fresco pipeline, blocking until each load finishes. It wraps the bitmap in an
 * Icon with a view intent for MainActivity and then replaces the dynamic shortcuts with the
 * collected list.
 */
package app.epg;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupFactory;
import app.epg.model.GroupOpener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import app.core.AppGlobals;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

public final class ShortcutUpdater implements Runnable {
    /**
     * Built on first use; each string is compared against the end of a channel's host.
     */
    public final Lazy ytbKeywords = LazyKt.lazy(new GroupFactory(29));

    @Override
    public final void run() {
        // Channels with a blank display name, a null epg id, or an epg id without "://" are left
        // untagged.
        for (Channel channel : (List<Channel>) ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, true, false, false, 50)) {
            if (!StringsKt.isBlank(channel.displayName)) {
                String epgId = channel.epgId;
                if (epgId != null && StringsKt.contains(epgId, "://", false)) {
                    // The host is computed only when the keyword check reads it, and at most once
                    // per channel.
                    final Lazy str = LazyKt.lazy(new DeferredAction(epgId, 0));
                    // The prefix test is case-sensitive, and acestream channels skip the keyword
                    // check entirely.
                    if (StringsKt.startsWith(epgId, "acestream", false)) {
                        channel.putAttribute("ext", "ace");
                        continue;
                    }
                    List keywords = (List) ytbKeywords.getValue();
                    // An empty keyword list leaves the channel untagged.
                    if (keywords instanceof Collection && keywords.isEmpty()) {
                        continue;
                    }
                    for (String keyword : (List<String>) keywords) {
                        // The first matching keyword tags the channel, and break stops the
                        // remaining checks.
                        if (StringsKt.endsWith((String) str.getValue(), keyword, false)) {
                            channel.putAttribute("ext", "ytb");
                            break;
                        }
                    }
                }
            }
        }
        try {
            // Channels tagged above carry an ext attribute and are filtered out, so they never
            // become shortcuts.
            Iterable favorites = ChannelRepository2.listChannels(Dispatcher.fetchTask, (ChannelGroup) GroupOpener.favoritesProvider.getValue(), false, false, false, false, 62);
            ArrayList withoutExt = new ArrayList<>();
            for (Object item : favorites) {
                if (((Channel) item).getAttribute("ext") == null) {
                    withoutExt.add(item);
                }
            }
            publishShortcuts(CollectionsKt.take(withoutExt, 10));
        } catch (Exception e) {
            // A failure here ends run without publishing, so the existing shortcuts stay.
            AppGlobals.reportError(e, null);
        }
    }

    public static void publishShortcuts(List channels) {
        // ShortcutManager exists only from API level 25. An empty input returns before any
        // shortcut is touched.
        if (channels.isEmpty() || Build.VERSION.SDK_INT < 25) {
            return;
        }
        BaseApplication app = BaseApplication.instance;
        // When shouldShowAd is false, nothing is published and the current shortcuts stay.
        if (!app.shouldShowAd()) {
            return;
        }
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return;
        }
        ArrayList shortcuts = new ArrayList<>();
        for (Channel channel : (List<Channel>) channels) {
            try {
                // A local file takes precedence over a uri; a channel with neither gets no
                // shortcut.
                MediaResolver.ResolvedSource source = MediaResolver.resolve(channel, false, 6);
                ImageRequest imageSource;
                if (source.file != null) {
                    imageSource = ImageRequest.fromUri(Uri.fromFile(source.file));
                } else if (source.uri != null) {
                    imageSource = ImageRequest.fromUri(source.uri);
                } else {
                    continue;
                }
                ImageRequestBuilder request = ImageRequestBuilder.fromRequest(imageSource);
                Icon icon = null;
                try {
                    ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
                    Preconditions.checkNotNull(factory, "ImagePipelineFactory was not initialized!");
                    ImagePipeline imagePipeline = factory.getImagePipeline();
                    request.setRequestListener(new BaseRequestListener());
                    // waitForFinalResult blocks the calling thread until the fetch succeeds or
                    // fails.
                    DataSource result = imagePipeline.fetchDecodedImage(request.build(), BaseApplication.instance, ImageRequest.RequestLevel.FULL_FETCH, null, null);
                    try {
                    CloseableReference ref;
                    try {
                        ref = (CloseableReference) DataSources.waitForFinalResult(result);
                    } catch (Throwable t) {
                        // Rethrows the Throwable without wrapping it, so the catch below skips the
                        // icon only when that Throwable is an Exception.
                        throw sneakyThrow(t);
                    }
                    if (ref != null) {
                        try {
                            CloseableImage image = (CloseableImage) ref.get();
                            if (image instanceof CloseableBitmap) {
                                Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                                if (bitmap != null) {
                                    // The icon is built before the reference is closed below. The image
                                    // itself stays open: it belongs to the pipeline's cache, which the next
                                    // update reads again.
                                    icon = Icon.createWithBitmap(Bitmap.createBitmap(bitmap));
                                }
                            }
                        } catch (Throwable t) {
                            // The reference is closed before the Throwable is rethrown.
                            CloseableKt.closeFinally(ref, t);
                            throw t;
                        }
                        CloseableKt.closeFinally(ref, null);
                    }
                    } finally {
                        // The data source is closed on every path once the fetch has started.
                        result.close();
                    }
                } catch (Exception ignored) {
                    // image loading failures are skipped silently
                }
                // Without an icon this channel is skipped and the loop moves to the next one.
                if (icon == null) {
                    continue;
                }
                Intent intent = new Intent(app, MainActivity.class);
                intent.setAction("android.intent.action.VIEW");
                // The shortcut id and the intent extra both use the channel's searchKey.
                intent.putExtra("_auto_open_ch_id", channel.searchKey);
                ShortcutPublisher.prepare();
                shortcuts.add(ShortcutHelper.newBuilder(app, channel.searchKey).setShortLabel(channel.displayName).setIcon(icon).setIntent(intent).build());
                // The check comes after the add. With a limit of 5, min gives 3, and the loop
                // stops once a fourth shortcut is in the list.
                if (shortcuts.size() > Math.min(manager.getMaxShortcutCountPerActivity(), 3)) {
                    break;
                }
            } catch (Exception e) {
                // ExecutionException is dropped quietly; any other failure is reported, and the
                // loop continues with the next channel.
                if (!(e instanceof ExecutionException)) {
                    AppGlobals.reportError(e, null);
                }
            }
        }
        // Runs even when no icon was loaded, in which case the dynamic shortcuts are replaced by
        // an empty list.
        ShortcutPublisher.publish(manager, shortcuts);
    }

    /** Rethrows a checked exception of the MessagePack/HTTP library without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
