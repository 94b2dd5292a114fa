/*
 * Chooses the buffer size from user settings, preferring the VOD-specific value for VOD streams.
 */
package app.stream;

import app.menu.Settings2;

public final class BufferDefaults {

    public static final int[] minBufferMs = {
        15000,
        30000,
        60000,
        250000,
        1500
    };

    public static final int[] maxBufferMs = {
        1250,
        5000,
        10000,
        45000,
        1000
    };

    public static int bufferSize(boolean isVod) {
        // A negative VOD buffer size falls back to the general buffer size
        final Integer maxBuffer = (isVod ? Integer.valueOf((int) Settings2.BufferSizeVod.getLong(true)) : null);
        // Example: a VOD setting of 0 is used as 0, not replaced; a non-VOD call always reads
        // BufferSize. The long setting is truncated by the int cast.
        return (int) (
                !(maxBuffer != null && maxBuffer >= 0)
                        ? Settings2.BufferSize.getLong(true)
                        : maxBuffer
        );
    }

}
