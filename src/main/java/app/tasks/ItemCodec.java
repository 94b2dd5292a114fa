/*
 * Serialises a Channel as a fixed sequence of unnamed MessagePack fields and rebuilds a Channel
 * from that sequence, so the write order and the read order together are the format. readItem
 * takes a record version byte and reads the group type and rating only for version 2 and later,
 * while writeItem always writes both. On read, groups are shared through the caller's map keyed by
 * group name, so channels naming the same group get one ChannelGroup object.
 */
package app.tasks;

import app.cast.ChannelInfo;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;
import app.util.FieldWriter;
import app.util.JsonFieldReader;
import app.util.MultiMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ItemCodec {
    public static void writeItem(FieldWriter writer, Channel item) {
        try {
        ChannelInfo groupType;
        writer.writeString(item.searchKey);
        writer.writeString(item.displayName);
        writer.writeString(item.sourceId);
        writer.writeString(item.logoUrl);
        writer.writeString(item.streamUrl);
        // The stream address, which playlist sources play from (streamUrl is the logo).
        writer.writeString(item.url);
        ChannelGroup group = item.group;
        writer.writeString(group != null ? group.name : null);
        ChannelGroup group2 = item.group;
        // A missing group or group type is written as 0; otherwise the type's ordinal is written.
        writer.writeInt((group2 == null || (groupType = group2.type) == null) ? 0 : groupType.ordinal());
        writer.writeString(item.epgId);
        writer.writeString(item.epgChannelId);
        MessagePacker packer = writer.packer;
        packer.packBoolean(item.timeShifted);
        // A null expiry is written as 0, which readItem turns back into null.
        long j = item.expiresAt == null ? 0L : item.expiresAt.longValue();
        // MessagePack integer in the smallest form that holds the value
        packer.packLong(j);
        writer.writeInt(item.programIndex);
        writer.writeInt(item.sortOrder);
        writer.writeInt(item.number);
        Double rating = item.rating;
        // A null rating is written as 0.0, which readItem drops because it is below 0.5.
        packer.packDouble(rating != null ? rating.doubleValue() : 0.0);
        MultiMap<String, String> attributes = item.attributes;
        if (attributes == null) {
            packer.packNil();
        } else {
            // The map header counts entries, so a key with several values is written as several
            // key/value pairs sharing that key.
            List entries = attributes.entries();
            packer.packMapHeader(entries.size());
            for (MultiMap.Item entry : (List<MultiMap.Item>) entries) {
                packer.packString((String) entry.key);
                writer.writeString((String) entry.value);
            }
        }
        } catch (java.io.IOException e) {
            // An IOException from the packer escapes unchecked, since the method declares no
            // exception.
            throw sneakyThrow(e);
        }
    }

    public static Channel readItem(JsonFieldReader reader, Map groupsMap, byte version) {
        try {
        ChannelGroup channelGroup;
        Channel channel = new Channel();
        String str = reader.readString();
        // A null search key or display name becomes an empty string before setSearchKey is called.
        if (str == null) {
            str = "";
        }
        String str2 = reader.readString();
        if (str2 == null) {
            str2 = "";
        }
        channel.setSearchKey(str, str2);
        channel.displayName = str2;
        channel.syncAliases();
        channel.sourceId = reader.readString();
        channel.setDisplayTitle(reader.readString());
        channel.streamUrl = reader.readString();
        channel.url = reader.readString();
        channel.syncAliases();
        String str3 = reader.readString();
        if (str3 == null) {
            // A record without a group name goes into a group named "?".
            str3 = "?";
        }
        Object obj = groupsMap.get(str3);
        // A group not yet in groupsMap is created with its name as both arguments and stored in
        // the map. Later channels with the same name then share it, so this call changes the
        // caller's map.
        if (obj == null) {
            obj = new ChannelGroup(str3, str3);
            groupsMap.put(str3, obj);
        }
        channel.group = (ChannelGroup) obj;
        channel.syncAliases();
        LinkedHashMap linkedHashMap = null;
        MessageUnpacker unpacker = reader.unpacker;
        if (version >= 2) {
            int typeIndex = unpacker.unpackInt();
            // Index 0 and indexes outside the enum leave the group's type untouched. For a
            // five-value enum, 3 sets values[3], while 0 or 9 sets nothing.
            Integer typeNumber = typeIndex > 0 ? Integer.valueOf(typeIndex) : null;
            if (typeNumber != null) {
                int index = typeNumber.intValue();
                ChannelInfo[] values = (ChannelInfo[]) ChannelInfo.entries.getValue();
                ChannelInfo groupType = (index < 0 || index >= values.length) ? null : values[index];
                if (groupType != null && (channelGroup = channel.group) != null) {
                    channelGroup.type = groupType;
                    channelGroup.syncAliases();
                }
            }
        }
        channel.epgId = reader.readString();
        channel.epgChannelId = reader.readString();
        channel.timeShifted = unpacker.unpackBoolean();
        channel.syncAliases();
        long value = unpacker.unpackLong();
        // 0 means no expiry.
        channel.expiresAt = value == 0L ? null : Long.valueOf(value);
        channel.programIndex = unpacker.unpackInt();
        channel.syncAliases();
        channel.sortOrder = unpacker.unpackInt();
        channel.syncAliases();
        channel.number = unpacker.unpackInt();
        channel.syncAliases();
        if (version >= 2) {
            double rating = unpacker.unpackDouble();
            // Ratings under 0.5 count as none. So 0.3, and the 0.0 written for null, both read
            // back as null, while 4.5 stays 4.5.
            channel.rating = rating >= 0.5d ? Double.valueOf(rating) : null;
        }
        // A nil in place of the attribute map means no attributes. Otherwise the header gives the
        // number of key/value pairs that follow.
        if (unpacker.getNextFormat() == org.msgpack.core.MessageFormat.NIL) {
            unpacker.unpackNil();
            linkedHashMap = null;
        } else {
            int size = unpacker.unpackMapHeader();
            // A repeated key keeps only its last value, so duplicate keys written by writeItem
            // reach putAttribute only once.
            LinkedHashMap linkedHashMap2 = new LinkedHashMap(size);
            for (int i = 0; i < size; i++) {
                String str4 = reader.readString();
                if (str4 == null) {
                    str4 = "";
                }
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
        } catch (java.io.IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception of the MessagePack/HTTP library without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
