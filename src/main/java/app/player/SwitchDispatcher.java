/*
 * Small static helpers for level checks, arithmetic and string joining, plus one object that
 * serves both as a media extractor factory and as a video layout listener that ignores its events.
 * The factory side hands out a fresh TS extractor on each call and ignores the URI and headers it
 * is given.
 */
package app.player;

import android.net.Uri;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import org.videolan.libvlc.interfaces.IVLCVout;



/**
 * One object serves two single-method interfaces; neither depends on type.
 */
public final class SwitchDispatcher implements ExtractorsFactory, IVLCVout.OnNewVideoLayoutListener {
    private final int type;

    public SwitchDispatcher(int switchValue) {
        this.type = switchValue;
    }

    /**
     * Accepts 1, 3 and 4 but not 2, and any other value ends in an exception rather than false.
     * The strict variant below differs only in rejecting 1 and accepting 2.
     */
    public static boolean isSupportedLevel(int value) {
        switch (value) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    public static boolean isSupportedLevelStrict(int value) {
        switch (value) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Example: value 5, scale 1, multiplier 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleAndOffset(float value, float scale, float multiplier, float offset) {
        return (value - scale) * multiplier + offset;
    }

    /**
     * Offset 1 returns the last element and offset size() the first; 0 or a larger offset is out
     * of bounds.
     */
    public static <T> T getFromEnd(int offset, ArrayList<T> list) {
        return list.get(list.size() - offset);
    }

    /**
     * Example: 7 and "ch" give "7ch"; appendInt below puts the number after the text instead.
     */
    public static String concatPrefix(int number, String s) {
        return String.valueOf(number) + s;
    }

    /** appendInt under the name the EPG records use. */
    public static String prefixed(String s, int number) {
        return appendInt(s, number);
    }

    public static String appendInt(String s, int number) {
        return new StringBuilder(s).append(number).toString();
    }

    public static String concatFour(String s1, String s2, String s3, String s4) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).toString();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return createExtractors();
    }

    /**
     * Returns a single TS extractor, built anew on every call.
     */
    @Override
    public Extractor[] createExtractors() {
        // Mode 1 is the library's single-program TS mode; the timestamp adjuster starts from
        // offset 0, and the payload reader factory gets no flags.
        return (Extractor[]) new TsExtractor[]{new TsExtractor(1, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(0))};
    }

    @Override
    public void onNewVideoLayout(IVLCVout ivlcVout, int i, int i2, int i3, int i4, int i5, int i6) {

    }

}
