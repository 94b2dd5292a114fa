/*
 * Serializes watch history as the Watched payload: bytes 1 and 5, an array header, then for each
 * item its title, kind byte, start time divided by 1000, channel as a short, duration int, and its
 * program through EpgCodec. WatchedItem holds one entry, with key, position and watchedAt as
 * second names for title, channel and startTime.
 */
package app.storage;

import common.GzipMethod;

import epg2.EpgCodec;
import epg2.EpgRecord;

import java.util.ArrayList;
import java.util.List;

import serial.BinaryWriter;

public class WatchedPayload extends Payload {
    public final List<WatchedItem> items;

    public WatchedPayload(ArrayList arrayList) {
        super(PayloadType.Watched);
        this.items = arrayList;
    }

    @Override
    public final void write(BinaryWriter out) {
        out.writeByte((byte) 1);
        out.writeByte((byte) 5);
        List<WatchedItem> list = this.items;
        out.writeArrayHeader(list.size());
        for (WatchedItem watchedItem : list) {
            out.writeString(watchedItem.title);
            out.writeByte(watchedItem.kind);
            // Division truncates, so a startTime of 90,500 is written as 90.
            out.writeInt((int) (watchedItem.startTime / 1000));
            // The channel is cast to short before the clamp, so a negative channel becomes 0, and
            // 70,000 wraps to 4,464 before the clamp.
            out.writeShort((short) Math.max(0, (short) watchedItem.channel));
            out.writeInt(watchedItem.duration);
            GzipMethod gzipMethod = EpgCodec.gzipMethod;
            EpgCodec.write(out, watchedItem.program, new StringBuilder());
        }
    }

    public static final class WatchedItem {
        public final String title;
        public final byte kind;
        public final long startTime;
        public final int channel;
        public final int duration;
        public final EpgRecord program;
        /** title, channel and startTime under the names the history updater reads. */
        public final String key;
        public final int position;
        public final long watchedAt;

        public WatchedItem(String title, byte kind, long startTime, int channel, int duration, EpgRecord program) {
            this.title = title;
            this.kind = kind;
            this.startTime = startTime;
            this.channel = channel;
            this.duration = duration;
            this.program = program;
            this.key = title;
            this.position = channel;
            this.watchedAt = startTime;
        }
    }
}
