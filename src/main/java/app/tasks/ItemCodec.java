package app.tasks;

import app.cast.GroupType;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.pack.BinaryPacker;
import app.pack.BinaryUnpacker;
import app.pack.Formats;
import app.pack.ValueKind;
import app.util.FieldWriter;
import app.util.JsonFieldReader;
import app.util.MultiMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ItemCodec {
    /**
     * Field order must match readItem exactly, since the stream carries no field names.
     */
    public static void writeItem(FieldWriter writer, Channel item) {
        GroupType groupType;
        writer.writeString(item.searchKey);
        writer.writeString(item.displayName);
        writer.writeString(item.sourceId);
        writer.writeString(item.logoUrl);
        writer.writeString(item.streamUrl);
        ChannelGroup group = item.group;
        writer.writeString(group != null ? group.name : null);
        ChannelGroup group2 = item.group;
        // 0 stands for both "no group" and "no type"; readItem ignores index 0, so a type with
        // ordinal 0 is not restored.
        writer.writeInt((group2 == null || (groupType = group2.type) == null) ? 0 : groupType.ordinal());
        writer.writeString(item.epgId);
        writer.writeString(item.epgChannelId);
        BinaryPacker packer = writer.packer;
        // MessagePack true/false bytes.
        packer.writeByte(item.timeShifted ? (byte) -61 : (byte) -62);
        // A null expiresAt is written as 0, and readItem turns 0 back into null.
        long j = item.expiresAt == null ? 0L : item.expiresAt.longValue();
        // MessagePack integer in the smallest form that holds the value
        if (j < -32) {
            if (j < -32768) {
                if (j < -2147483648L) {
                    packer.writeLongWithPrefix((byte) -45, j);
                } else {
                    packer.writeIntWithPrefix((int) j, (byte) -46);
                }
            } else if (j < -128) {
                packer.writeShortWithPrefix((byte) -47, (short) (int) j);
            } else {
                packer.writeByteWithPrefix((byte) -48, (byte) (int) j);
            }
        } else if (j < 128) {
            packer.writeByte((byte) (int) j);
        } else if (j < 65536) {
            if (j < 256) {
                packer.writeByteWithPrefix((byte) -52, (byte) (int) j);
            } else {
                packer.writeShortWithPrefix((byte) -51, (short) (int) j);
            }
        } else if (j < 4294967296L) {
            packer.writeIntWithPrefix((int) j, (byte) -50);
        } else {
            packer.writeLongWithPrefix((byte) -49, j);
        }
        writer.writeInt(item.programIndex);
        writer.writeInt(item.sortOrder);
        writer.writeInt(item.number);
        Double rating = item.rating;
        // A null rating is written as 0.0; readItem turns any value below 0.5 back into null.
        packer.writeDouble(rating != null ? rating.doubleValue() : 0.0);
        MultiMap<String, String> attributes = item.attributes;
        // Nil marks no attributes, as distinct from an empty map.
        if (attributes == null) {
            packer.writeNil();
        } else {
            List entries = attributes.entries();
            packer.writeMapHeader(entries.size());
            for (MultiMap.Item entry : (List<MultiMap.Item>) entries) {
                packer.writeString((String) entry.key);
                writer.writeString((String) entry.value);
            }
        }
    }

    /**
     * Fields gated on version 2 are absent from older streams and must not be read there.
     */
    public static Channel readItem(JsonFieldReader reader, Map groupsMap, byte version) {
        ChannelGroup channelGroup;
        Channel channel = new Channel();
        String str = reader.readString();
        // Null search key and display name become empty strings.
        if (str == null) {
            str = "";
        }
        String str2 = reader.readString();
        if (str2 == null) {
            str2 = "";
        }
        channel.setSearchKey(str, str2);
        channel.displayName = str2;
        channel.sourceId = reader.readString();
        channel.setDisplayTitle(reader.readString());
        channel.streamUrl = reader.readString();
        String str3 = reader.readString();
        // A missing group name becomes "?". Groups are shared through groupsMap, so channels with
        // the same name get one ChannelGroup instance, created on first sight.
        if (str3 == null) {
            str3 = "?";
        }
        Object obj = groupsMap.get(str3);
        if (obj == null) {
            obj = new ChannelGroup(str3, str3);
            groupsMap.put(str3, obj);
        }
        channel.group = (ChannelGroup) obj;
        LinkedHashMap linkedHashMap = null;
        BinaryUnpacker unpacker = reader.unpacker;
        if (version >= 2) {
            int typeIndex = unpacker.readInt();
            Integer typeNumber = typeIndex > 0 ? Integer.valueOf(typeIndex) : null;
            if (typeNumber != null) {
                int index = typeNumber.intValue();
                GroupType[] values = (GroupType[]) GroupType.VALUES.getValue();
                // Out-of-range indexes are ignored rather than failing the read.
                GroupType groupType = (index < 0 || index >= values.length) ? null : values[index];
                if (groupType != null && (channelGroup = channel.group) != null) {
                    channelGroup.type = groupType;
                }
            }
        }
        channel.epgId = reader.readString();
        channel.epgChannelId = reader.readString();
        channel.timeShifted = unpacker.readBoolean();
        int prefix = unpacker.readByte();
        long value;
        // MessagePack integer: positive/negative fixint or a typed prefix
        if (Formats.Bytes.isFixInt((byte) prefix)) {
            // A fixint prefix is the value itself, read as a signed byte: 0..127 or -32..-1.
            value = prefix;
        } else {
            switch (prefix) {
                case -52:
                    value = unpacker.readByte() & 0xff;
                    break;
                case -51:
                    value = unpacker.readShort() & 0xffff;
                    break;
                case -50:
                    int raw = unpacker.readRawInt();
                    if (raw < 0) {
                        // uint32 values at or above 2^31 arrive as negative ints and are restored
                        // as unsigned, e.g. raw -1 gives 4294967295.
                        value = (raw & 0x7fffffff) + 2147483648L;
                    } else {
                        value = raw;
                    }
                    break;
                case -49:
                    value = unpacker.readRawLong();
                    // A uint64 value above Long.MAX_VALUE cannot fit in a long and is rejected.
                    if (value < 0) {
                        throw BinaryUnpacker.overflow(value);
                    }
                    break;
                case -48:
                    value = unpacker.readByte();
                    break;
                case -47:
                    value = unpacker.readShort();
                    break;
                case -46:
                    value = unpacker.readRawInt();
                    break;
                case -45:
                    value = unpacker.readRawLong();
                    break;
                default:
                    throw BinaryUnpacker.unexpectedType("Integer", (byte) prefix);
            }
        }
        channel.expiresAt = value == 0L ? null : Long.valueOf(value);
        channel.programIndex = unpacker.readInt();
        channel.sortOrder = unpacker.readInt();
        channel.number = unpacker.readInt();
        if (version >= 2) {
            double rating = unpacker.readDouble();
            channel.rating = rating >= 0.5d ? Double.valueOf(rating) : null;
        }
        if (unpacker.getNextType() == ValueKind.NIL) {
            unpacker.readNil();
            linkedHashMap = null;
        } else {
            int size = unpacker.readMapHeader();
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(size);
            for (int i = 0; i < size; i++) {
                String str4 = reader.readString();
                if (str4 == null) {
                    str4 = "";
                }
                // Duplicate keys collapse: the later value replaces the earlier one but keeps its
                // first position.
                linkedHashMap2.put(str4, reader.readString());
            }
            linkedHashMap = linkedHashMap2;
        }
        if (linkedHashMap != null) {
            for (Map.Entry entry : (Iterable<Map.Entry>) linkedHashMap.entrySet()) {
                channel.putAttribute((String) entry.getKey(), (String) entry.getValue());
            }
        }
        return channel;
    }
}
