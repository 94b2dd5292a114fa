package app.media;

import android.app.Activity;

import okio.SegmentedByteString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;

import app.channel.actions.UiUtils;
// left out: Material Components code merged by R8, unreachable from the app (README)
/*
import app.compat.Action;
import app.compat.BuildFeatures;
*/
import app.epg.ChannelFolder;
import app.epg.ChannelRepository;
import app.epg.Dispatcher;
import app.epg.model.Channel;
// left out: ExoPlayer and Material Components code merged by R8, unreachable from the app (README)
/*
import app.bytes.ParsableByteArray;
import app.extractor.AltExtractor;
import app.extractor.DefaultExtractor;
import app.extractor.LayoutEngine;
*/
import app.framerate.PlaybackSession;
// left out: Material Components and ExoPlayer code merged by R8, unreachable from the app (README)
/*
import app.layout.LayoutInsets;
import app.media.mp4.AtomUtils;
*/
import app.menu.Settings2;
import app.upnp.AppUtils;
import app.upnp.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util.DirectoryVisitor;
import app.util.ThrowableUtils;
// left out: Okio code merged by R8, unreachable from the app (README)
/*
import io.bytes.SegmentedByteString;
*/

import java.io.Closeable;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.WeakHashMap;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

public class MiscUtils implements ParcelUtils {
    public static MiscUtils instance;

    // Replaces any identical exclusive span of the same type on the range before setting the new one.
    public static void setUniqueSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int i2, int i3) {
        Object[] spans = spannableStringBuilder.getSpans(i2, i3, obj.getClass());
        for (Object obj2 : spans) {
            // Removes only spans with exactly this range and flags 33
            // (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); overlapping or differently flagged spans stay.
            if (spannableStringBuilder.getSpanStart(obj2) == i2 && spannableStringBuilder.getSpanEnd(obj2) == i3 && spannableStringBuilder.getSpanFlags(obj2) == 33) {
                spannableStringBuilder.removeSpan(obj2);
            }
        }
        spannableStringBuilder.setSpan(obj, i2, i3, 33);
    }

    /**
     * Distance from i2 to i4, floored at 0 and capped at i3. For example, (2, 5, 10) gives min(8,
     * 5) = 5, and any i4 below i2 gives 0.
     */
    public static final int clampLength(int i2, int i3, int i4) {
        return Math.min(Math.max(0, i4 - i2), i3);
    }

    /**
     * Checks that count i5 fits both at offset i2 within size i6 and at otherOffset i4 within size
     * i3. A failed check goes to StringUtils.checkArgument with the formatted message.
     */
    public static final void checkRanges(int i2, int i3, int i4, int i5, int i6) {
        StringUtils.checkArgument(i5 >= 0, "count (%d) ! >= 0", Integer.valueOf(i5));
        StringUtils.checkArgument(i2 >= 0, "offset (%d) ! >= 0", Integer.valueOf(i2));
        StringUtils.checkArgument(i4 >= 0, "otherOffset (%d) ! >= 0", Integer.valueOf(i4));
        StringUtils.checkArgument(i2 + i5 <= i6, "offset (%d) + count (%d) ! <= %d", Integer.valueOf(i2), Integer.valueOf(i5), Integer.valueOf(i6));
        StringUtils.checkArgument(i4 + i5 <= i3, "otherOffset (%d) + count (%d) ! <= %d", Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i3));
    }

    /**
     * With no pending throwable, a failure in close propagates. With one, the close failure is
     * attached to th as suppressed and not thrown.
     */
    /** closeSafely under the name the readers' callers use. */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        closeSafely(closeable, th);
    }

    /** createButtonMap under the name the button defaults use. */
    public static final LinkedHashMap loadMap() {
        return createButtonMap();
    }

    /** setupStackedIcons under the name the channel rows use. */
    public static void initStackedIcon(StackedIconView stackedIconView) {
        setupStackedIcons(stackedIconView);
    }

    public static final void closeSafely(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    ThrowableUtils.addSuppressed(th, th2);
                }
            }
        } catch (Throwable th3) {
            // Rethrown undeclared, so a checked IOException from close needs no throws clause.
            throw sneakyThrow(th3);
        }
    }

    /**
     * Only 1 selects AltExtractor; 0 and every other value give DefaultExtractor.
     */
    // left out: ExoPlayer code merged by R8, unreachable from the app (README)
    /*
    public static AppUtils createExtractor(int i2) {
        if (i2 == 0) {
            return new DefaultExtractor();
        }
        if (i2 != 1) {
            return new DefaultExtractor();
        }
        return new AltExtractor();
    }
    */

    // Every player button setting, each mapped to null.
    public static final LinkedHashMap createButtonMap() {
        Iterable buttons = CollectionsKt.listOf(new Settings2[]{Settings2.PlayBtnBack, Settings2.PlayBtnBackspace, Settings2.PlayBtnChDown, Settings2.PlayBtnChUp, Settings2.PlayBtnDown, Settings2.PlayBtnDownLong, Settings2.PlayBtnLeft, Settings2.PlayBtnLeftAr, Settings2.PlayBtnLeftLong, Settings2.PlayBtnMenu, Settings2.PlayBtnMenuLong, Settings2.PlayBtnMute, Settings2.PlayBtnOk, Settings2.PlayBtnOkLong, Settings2.PlayBtnPause, Settings2.PlayBtnPBlue, Settings2.PlayBtnPGreen, Settings2.PlayBtnPgDown, Settings2.PlayBtnPgUp, Settings2.PlayBtnPRed, Settings2.PlayBtnPYellow, Settings2.PlayBtnRight, Settings2.PlayBtnRightAr, Settings2.PlayBtnRightLong, Settings2.PlayBtnSearch, Settings2.PlayBtnSeekL, Settings2.PlayBtnSeekR, Settings2.PlayBtnVolD, Settings2.PlayBtnVolU, Settings2.PlayBtnUp, Settings2.PlayBtnUpLong, Settings2.PlayBtnF1, Settings2.PlayBtnF2, Settings2.PlayBtnF3, Settings2.PlayBtnF4, Settings2.PlayBtnF5, Settings2.PlayBtnF6, Settings2.PlayBtnF7, Settings2.PlayBtnF8, Settings2.PlayBtnF9, Settings2.PlayBtnF10, Settings2.PlayBtnF11, Settings2.PlayBtnF12});
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(buttons, 10));
        // The capacity is raised to at least 16.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        for (Object obj : buttons) {
            Settings2 button = (Settings2) obj;
            linkedHashMap.put(button, null);
        }
        // The copy keeps the listed order, and every value is null.
        return new LinkedHashMap(linkedHashMap);
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. Child results are
     * ignored; only the result for file itself is returned.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    deleteRecursively(file2);
                }
            }
        }
        return file.delete();
    }

    /**
     * The method and the block both lock MiscUtils.class, so at most one instance is ever created.
     */
    public static synchronized MiscUtils getInstance() {
        MiscUtils miscUtils;
        synchronized (MiscUtils.class) {
            if (instance == null) {
                instance = new MiscUtils();
            }
            miscUtils = instance;
        }
        return miscUtils;
    }

    /**
     * Registers icons under the keys updateIconVisibility toggles by name. Only "act" gets the
     * resolved tint color.
     */
    public static void setupStackedIcons(StackedIconView stackedIconView) {
        if (stackedIconView == null) {
            return;
        }
        stackedIconView.setItemSizePx(UiUtils.dpToPx(14));
        stackedIconView.setItemPaddingPx(UiUtils.dpToPx(1));
        int resolveColor = UiUtils.resolveColor(stackedIconView.getContext(), 2130969186);
        StackedIconView.addItem(stackedIconView, "bad", 516, 8, null, null, 24);
        StackedIconView.addItem(stackedIconView, "dup", 1896, 8, null, null, 24);
        StackedIconView.addItem(stackedIconView, "arch", 729, 8, null, null, 24);
        StackedIconView.addItem(stackedIconView, "fav", 1229, 8, null, null, 24);
        StackedIconView.addItem(stackedIconView, "act", 1035, 8, Integer.valueOf(resolveColor), null, 16);
    }

    // left out: ExoPlayer code merged by R8, unreachable from the app (README)
    /*
    public static Pair parsePsshAtom(byte[] bArr) {
        ParsableByteArray parsableByteArray = new ParsableByteArray(bArr, 0);
        // 32 bytes is the minimum: 4 size, 4 type, 4 version and flags, 16 UUID and 4 data length.
        if (parsableByteArray.limit < 32) {
            return null;
        }
        parsableByteArray.setPosition(0);
        // After the size field is read, bytesLeft() + 4 is the whole array, so the atom must span
        // the array exactly.
        if (parsableByteArray.readInt() != parsableByteArray.bytesLeft() + 4 || parsableByteArray.readInt() != AtomUtils.TYPE_PSSH) {
            return null;
        }
        int b = AtomUtils.parseFullAtomVersion(parsableByteArray.readInt());
        if (b > 1) {
            Log.w("PsshAtomUtil", "Unsupported pssh version: " + b);
            return null;
        }
        UUID uuid = new UUID(parsableByteArray.readLong(), parsableByteArray.readLong());
        if (b == 1) {
            // Version 1 adds a key ID count followed by 16-byte key IDs, which are skipped.
            parsableByteArray.skipBytes(parsableByteArray.readUnsignedIntToInt() * 16);
        }
        int y = parsableByteArray.readUnsignedIntToInt();
        // The declared data length must equal the remaining bytes; trailing or missing bytes yield
        // null.
        if (y != parsableByteArray.bytesLeft()) {
            return null;
        }
        byte[] bArr2 = new byte[y];
        parsableByteArray.readBytes(bArr2, 0, y);
        return Pair.create(uuid, bArr2);
    }
    */

    public static final boolean isUnsafeMethod(String str) {
        // Everything except exactly "GET" or "HEAD" counts as unsafe.
        return (Intrinsics.areEqual(str, "GET") || Intrinsics.areEqual(str, "HEAD")) ? false : true;
    }

    // Binary search of the directory for i2 + 1; a miss yields the insertion point.
    public static final int findLineIndex(SegmentedByteString segmentedByteString, int i2) {
        int[] iArr = segmentedByteString.getDirectory$okio();
        int i3 = i2 + 1;
        // Only the first segments.length directory entries are searched.
        int length = segmentedByteString.getSegments$okio().length - 1;
        int i4 = 0;
        while (true) {
            if (i4 > length) {
                i4 = (i4 + 1) * (-1);
                break;
            }
            int i5 = (i4 + length) >>> 1;
            int i6 = iArr[i5];
            if (i6 < i3) {
                i4 = i5 + 1;
            } else if (i6 <= i3) {
                i4 = i5;
                break;
            } else {
                length = i5 - 1;
            }
        }
        // Example with directory [3, 7, 12]: i2 = 6 finds 7 at index 1. i2 = 8 misses 9, gets -3
        // above, and returns ~(-3) = 2.
        return i4 < 0 ? ~i4 : i4;
    }

    // left out: Material Components code merged by R8, unreachable from the app (README)
    /*
    // Sums the elevation of all parent views and stores it on the engine when it changed.
    public static void updateScrollOffset(View view, LayoutEngine layoutEngine) {
        LayoutInsets layoutInsets = layoutEngine.state.insets;
        // Nothing is done unless insets exist and are enabled.
        if (layoutInsets == null || !layoutInsets.enabled) {
            return;
        }
        ViewParent parent = view.getParent();
        float f = 0.0f;
        // The walk stops at the first parent that is not a View.
        while (parent instanceof View) {
            View view2 = (View) parent;
            WeakHashMap<View, Action> weakHashMap = BuildFeatures.viewActions;
            f += BuildFeatures.Api21Impl.getElevation(view2);
            parent = parent.getParent();
        }
        LayoutEngine.State state = layoutEngine.state;
        // Exact float comparison; refresh runs only when the sum changed.
        if (state.parentElevation == f) {
            return;
        }
        state.parentElevation = f;
        layoutEngine.refresh();
    }
    */

    /**
     * Keys must match those registered in setupStackedIcons. 0 is View.VISIBLE and 8 is View.GONE.
     */
    public static void updateIconVisibility(StackedIconView stackedIconView, Channel channel, Activity activity) {
        if (stackedIconView == null) {
            return;
        }
        stackedIconView.setItemVisibility(channel.timeShifted ? 0 : 8, "arch");
        // "dup" shows only when the folder cache index holds an entry for this channel.
        stackedIconView.setItemVisibility((ChannelFolder.cache.index.isEmpty() || ChannelFolder.cache.index.get(channel) == null) ? 8 : 0, "dup");
        stackedIconView.setItemVisibility(ChannelRepository.anyFlagged(channel) ? 0 : 8, "fav");
        stackedIconView.setItemVisibility(Dispatcher.fetchTask.badChannels.contains(channel) ? 0 : 8, "bad");
        int visibility = 8;
        // "act" marks the channel playing in PlayerActivity; any other activity hides it.
        if (activity instanceof PlayerActivity) {
            PlaybackSession session = ((PlayerActivity) activity).session;
            if (Intrinsics.areEqual(session.channel, channel)) {
                visibility = 0;
            }
        }
        stackedIconView.setItemVisibility(visibility, "act");
    }

    /**
     * preVisitDirectory runs before the children and postVisitDirectory after them. A null listing
     * still gets both calls but no children.
     */
    public static void walkDirectory(File file, DirectoryVisitor directoryVisitor) {
        directoryVisitor.preVisitDirectory(file);
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if (file2.isDirectory()) {
                    walkDirectory(file2, directoryVisitor);
                } else {
                    directoryVisitor.visitFile(file2);
                }
            }
        }
        directoryVisitor.postVisitDirectory(file);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
