package app.model;

import app.epg.model.ChannelGroup;

import java.util.HashMap;

/**
 * The group table that item decoding (Dispatcher kind 0) shares groups through: channels that name
 * the same group get one ChannelGroup.
 */
public final class ItemSchema {
    public static final HashMap<String, ChannelGroup> base = new HashMap<>();

    private ItemSchema() {
    }
}
