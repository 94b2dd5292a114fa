/*
 * Serializes a list of PlaybackEvent entries as the Profile payload: an array header with the
 * count, then for each entry an int id, a name string, a raw byte for active, and key and pin as
 * strings or nil.
 */
package app.storage;

import java.util.List;

import app.profile.PlaybackEvent;

import serial.BinaryWriter;

public final class ProfilePayload extends Payload {
    public final List<PlaybackEvent> profiles;

    public ProfilePayload(List<PlaybackEvent> list) {
        super(PayloadType.Profile);
        this.profiles = list;
    }

    @Override
    public final void write(BinaryWriter out) {
        List<PlaybackEvent> list = this.profiles;
        out.writeArrayHeader(list.size());
        for (PlaybackEvent profile : list) {
            out.writeInt(profile.id);
            out.writeString(profile.name);
            out.writeRaw(profile.active ? (byte) -61 : (byte) -62);
            String imageUrl = profile.key;
            // An empty string is written as nil, the same as null, so a reader cannot tell them
            // apart.
            if (imageUrl == null || imageUrl.length() == 0) {
                out.writeNil();
            } else {
                out.writeString(imageUrl);
            }
            String description = profile.pin;
            if (description == null || description.length() == 0) {
                out.writeNil();
            } else {
                out.writeString(description);
            }
        }
    }
}
