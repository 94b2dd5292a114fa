/*
 * Serializes a list of EPG records as the Epgs payload: byte 5, an array header with the count,
 * then each record through EpgCodec, with one StringBuilder shared by all records.
 */
package app.storage;

import common.GzipMethod;

import epg2.EpgCodec;
import epg2.EpgRecord;

import java.util.List;

import serial.BinaryWriter;

public final class EpgPayload extends Payload {
    public final List<EpgRecord> items;

    public EpgPayload(List<? extends EpgRecord> items) {
        super(PayloadType.Epgs);
        this.items = (List<EpgRecord>) items;
    }

    @Override
    public final void write(BinaryWriter out) {
        out.writeByte((byte) 5);
        out.writeArrayHeader(this.items.size());
        StringBuilder sb = new StringBuilder();
        for (EpgRecord record : this.items) {
            GzipMethod gzipMethod = EpgCodec.gzipMethod;
            EpgCodec.write(out, record, sb);
        }
    }
}
