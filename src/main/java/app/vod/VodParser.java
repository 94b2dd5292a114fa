package app.vod;

import app.playlist3.ItemBuilder;

/** A VOD list being parsed (SettingsTask kind 16): the item builder the list's items go to. */
public final class VodParser {
    public final ItemBuilder builder;

    public VodParser(ItemBuilder builder) {
        this.builder = builder;
    }
}
