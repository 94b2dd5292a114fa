/*
 * Supplies one value per kind code on demand: fixed request strings, a scheduled thread pool, an
 * OkHttp client, the MMKV store, a date formatter, resource labels, and one-off actions such as
 * clearing image disk caches. The kind is fixed at construction and picks the switch branch that
 * invoke runs. Each call builds its result anew. Endpoints wraps kinds 0 to 6 in kotlin Lazy, so
 * those values are built once, on first read. Kinds with no case of their own fall to the default
 * label.
 */
package app.channel.actions;

import android.os.Build;
import android.view.View;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.core.AppGlobals;
import kotlin.Lazy;
import app.core.LazyHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import app.extras.SignatureVerifier;
import app.http.WebFetcher;
import vlc.SoftVlcSupport;
import app.playlist3.TreeUtils;
import app.icons.IconRes;
import app.storage.DbCache;
import app.storage.Payload;
import app.ui.actions.FlagsState;
import app.ui.actions.Suppliers;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import app.storage.CacheHook;
import kotlin.ranges.IntRange;

public final class ConfigProvider implements Function0 {
    /**
     * Set once in the constructor, so every invoke on an instance takes the same branch.
     */
    public final int kind;

    public ConfigProvider(int i7) {
        this.kind = i7;
    }

    @Override
    public final Object invoke() {
        // Used only by case 13, where it stays false unless both of that case's conditions pass.
        boolean z6 = false;
        switch (this.kind) {
            case 0: {
                Lazy digest = Endpoints.digestAlgorithm;
                return "MidnightStreamer";
            }
            case 1: {
                Lazy digest = Endpoints.digestAlgorithm;
                return "get_simple_data_table";
            }
            case 2:
                return new String[]{"Expired", "Banned", "Disabled"};
            case 3: {
                Lazy digest = Endpoints.digestAlgorithm;
                return "timeshift.php";
            }
            case 4: {
                Lazy digest = Endpoints.digestAlgorithm;
                return "get_series";
            }
            case 5: {
                Lazy digest = Endpoints.digestAlgorithm;
                return "get_vod_streams";
            }
            case 6: {
                Lazy digest = Endpoints.digestAlgorithm;
                return "get_vod_categories";
            }
            case 7:
                int availableProcessors = Runtime.getRuntime().availableProcessors();
                // The core size is the processor count clamped to 6..12, and the maximum is twice
                // the count but at least 16: 4 processors give 6 and 16, 8 give 8 and 16, and 16
                // give 12 and 32.
                int min = Math.min(12, Math.max(6, availableProcessors));
                final ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(min);
                scheduledThreadPoolExecutor.setThreadFactory(new AppGlobals.NamedThreadFactory());
                scheduledThreadPoolExecutor.setMaximumPoolSize(Math.max(16, availableProcessors * 2));
                return scheduledThreadPoolExecutor;
            case 8:
                okhttp3.OkHttpClient.Builder builderE = new okhttp3.OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // 15 s to connect, and 30 s each for reads and writes.
                builderE.connectTimeout(15000L, timeUnit);
                builderE.writeTimeout(30000L, timeUnit);
                builderE.readTimeout(30000L, timeUnit);
                // The defaults go in first, then each listener gets the same builder in list order
                // and can override them before build.
                for (Function1<okhttp3.OkHttpClient.Builder, Unit> listener : WebFetcher.listeners) {
                    listener.invoke(builderE);
                }
                return builderE.build();
            case 9:
                // MMKV must be initialized with the app context and given its handler before
                // defaultMMKV is asked for the store.
                MMKV.initialize(DbCache.appContext);
                CacheHook cacheHook = new CacheHook();
                MMKV.registerHandler(cacheHook);
                return MMKV.defaultMMKV();
            case 10:
                // values() hands back a new array on each call.
                return Payload.PayloadType.values();
            case 11:
                return new LazyHolder<>(new ConstantProvider(23));
            case 12:
                // Locale.ROOT and GMT make the output independent of the device, so the epoch
                // instant formats as 1970-01-01 everywhere.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                return simpleDateFormat;
            case 13:
                // True only when soft VLC support is available and the first listed ABI is not
                // x86_64; an empty ABI list gives null, which counts as not x86_64.
                if (SoftVlcSupport.available) {
                    String str = Build.SUPPORTED_ABIS.length != 0 ? Build.SUPPORTED_ABIS[0] : null;
                    if (!Intrinsics.areEqual(str, "x86_64")) {
                        z6 = true;
                    }
                }
                return Boolean.valueOf(z6);
            case 14:
                // Builds exactly 1000 names, each composed of a random count of 2 to 5 parts,
                // since IntRange bounds are inclusive.
                ArrayList arrayList2 = new ArrayList(1000);
                for (int i7 = 1; i7 < 1001; i7++) {
                    Lazy parts = IconLoader.parts;
                    String name = IconLoader.compose(IconLoader.randomParts(RangesKt.random(new IntRange(2, 5), kotlin.random.Random.Default), 2));
                    if (name.length() > 0) {
                        // Upper-case the first character, keep the rest as is
                        char first = name.charAt(0);
                        // Title-casing uses the device's default locale, and only a lower-case
                        // first character changes, so digits and capitals pass through and an
                        // empty name is added as it is.
                        name = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                                : String.valueOf(first)).append(name.substring(1)).toString();
                    }
                    arrayList2.add(name);
                }
                return arrayList2;
            case 15: {
                boolean enabled = Suppliers.enabled;
                return "8527891235";
            }
            case 16:
                return new CopyOnWriteArrayList();
            case 17:
                for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                    Provider.Registry registry = Provider.registry;
                }
                return Unit.INSTANCE;
            case 18:
                // Only the pipeline's disk caches are cleared; its memory caches are left alone.
                com.facebook.imagepipeline.core.ImagePipelineFactory imagePipelineFactory = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance();
                com.facebook.imagepipeline.core.ImagePipeline imagePipelineE = imagePipelineFactory.getImagePipeline();
                imagePipelineE.clearDiskCaches();
                return Unit.INSTANCE;
            case 19:
                // run is called directly, so the verifier works on the calling thread before Unit
                // is returned.
                new SignatureVerifier().run();
                return Unit.INSTANCE;
            case 20: {
                Function1<? super View, Unit> clickHandler = MainFragment.viewClickHandler;
                // Tests the bit with value 2 alone: flags 3 or 6 give TRUE, and flags 1 or 4 give
                // FALSE.
                if ((FlagsState.flags & 2) == 2) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }
            case 21:
                return 840;
            case 22:
                return BaseApplication.instance.getString(2131952236);
            case 23:
                return BaseApplication.instance.getString(2131952229);
            case 24:
                // An override in stringOverrides wins, even an empty one; the resource string is
                // used only when the lookup yields null.
                String str2 = BaseApplication.stringOverrides.get("live");
                return str2 == null ? BaseApplication.instance.getString(2131952230) : str2;
            case 25:
                return BaseApplication.instance.getString(2131952240);
            case 26:
                // Same rule as case 24, with the key "archive".
                String str3 = BaseApplication.stringOverrides.get("archive");
                return str3 == null ? BaseApplication.instance.getString(2131952225) : str3;
            case 27:
                return new IconRes(89);
            case 28:
                return TreeUtils.vodSeriesLabel();
            // Every kind not listed above ends here, including negative ones.
            default:
                return TreeUtils.vodLabel();
        }
    }
}
