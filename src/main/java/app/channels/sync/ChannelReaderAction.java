/*
 * The fields are untyped slots, and the meaning of each depends on kind, which is fixed by the
 * constructor used. Kind 0 writes parsed values into Ref holders shared with the caller, which
 * reads them after the whole JSON object has been walked. Kind 1 fills vodInfo.item at most once
 * across repeated calls. Checked exceptions are rethrown unwrapped.
 */
package app.channels.sync;

import android.util.JsonReader;

import app.playlist3.VodItem;
import app.core.AppGlobals;
import app.util.JsonHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


import java.io.Serializable;

import studio.daldefen.ottnavigator.VodPlaybackController;


/**
 * Callback with two uses: kind 0 reads one channel attribute from a JSON object,
 * kind 1 picks the VOD item that matches the stored title, season, episode, url and index.
 */
public final class ChannelReaderAction implements Function1 {
    /**
     * Holds the PlaylistReader for kind 0 and the VodInfo being filled for kind 1.
     */
    public final Object owner;
    public final Object source;
    /**
     * first to fourth hold the name, icon, type and adult refs for kind 0, and the season,
     * episode, url and index for kind 1.
     */
    public final Serializable first;
    public final Serializable second;
    public final Serializable third;
    public final Serializable fourth;
    public final int kind;

    /**
     * The four refs belong to the caller; this action only writes into them, once per matching
     * key.
     */
    public ChannelReaderAction(PlaylistReader playlistReader, JsonReader reader, Ref.ObjectRef nameRef, Ref.ObjectRef iconRef, Ref.ObjectRef typeRef, Ref.BooleanRef adultRef, String tag) {
        this.kind = 0;
        this.owner = playlistReader;
        this.source = reader;
        this.first = nameRef;
        this.second = iconRef;
        this.third = typeRef;
        this.fourth = adultRef;
    }

    /**
     * url is compared against item.info.episodeTitle in invoke.
     */
    public ChannelReaderAction(VodPlaybackController.VodInfo vodInfo, String title, Integer season, Integer episode, String url, Integer index) {
        this.kind = 1;
        this.owner = vodInfo;
        this.source = title;
        this.first = season;
        this.second = episode;
        this.third = url;
        this.fourth = index;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    String key = (String) obj;
                    PlaylistReader playlistReader = (PlaylistReader) this.owner;
                    JsonReader reader = (JsonReader) this.source;
                    Ref.ObjectRef nameRef = (Ref.ObjectRef) this.first;
                    Ref.ObjectRef iconRef = (Ref.ObjectRef) this.second;
                    Ref.ObjectRef typeRef = (Ref.ObjectRef) this.third;
                    Ref.BooleanRef adultRef = (Ref.BooleanRef) this.fourth;
                    // For a localised key whose language differs, parseKey has already skipped the
                    // value, so null means there is nothing left to read.
                    String parsedKey = PlaylistReader.parseKey(key, reader);
                    if (parsedKey == null) {
                        return Unit.INSTANCE;
                    }
                    // Each branch must consume exactly one JSON value, or the reader would fall
                    // out of step for the next key. A repeated key overwrites the earlier value,
                    // so the last occurrence wins; a matching "name:xx" lands in the "name" case.
                    switch (parsedKey) {
                        case "adult": {
                            Lazy helper = JsonHelper.lazyInstance;
                            boolean booleanValue = JsonHelper.readBoolean(reader);
                            adultRef.element = booleanValue;
                            break;
                        }
                        case "icon": {
                            Lazy helper = JsonHelper.lazyInstance;
                            String it = JsonHelper.readValue(reader, parsedKey, playlistReader.keys);

                            iconRef.element = it;
                            break;
                        }
                        case "name": {
                            Lazy helper = JsonHelper.lazyInstance;
                            String it = JsonHelper.readValue(reader, parsedKey, playlistReader.keys);

                            nameRef.element = it;
                            break;
                        }
                        case "type": {
                            Lazy helper = JsonHelper.lazyInstance;
                            String str2 = JsonHelper.readValue(reader, parsedKey, playlistReader.keys);

                            typeRef.element = str2;
                            break;
                        }
                        default: {
                            // Unknown keys are skipped so the reader ends up at the next name.
                            reader.skipValue();
                            Lazy progress = AppGlobals.mainHandler;
                            break;
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    VodItem item = (VodItem) obj;
                    VodPlaybackController.VodInfo vodInfo = (VodPlaybackController.VodInfo) this.owner;
                    // Once an item is chosen, later items are ignored, so the first full match
                    // wins.
                    if (vodInfo.item == null) {
                        // All five values must match. The title and url comparisons treat two
                        // nulls as equal, but a null season, episode or index never matches
                        // because the int comparison needs a non-null Integer.
                        if (Intrinsics.areEqual((String) this.source, item.info.title)) {
                            int season = item.info.seasonNumber;
                            Integer num = (Integer) this.first;
                            if (num != null && num.intValue() == season) {
                                int episode = item.info.episodeNumber;
                                Integer num2 = (Integer) this.second;
                                if (num2 != null && num2.intValue() == episode) {
                                    if (Intrinsics.areEqual((String) this.third, item.info.episodeTitle)) {
                                        int index = item.info.index;
                                        Integer num3 = (Integer) this.fourth;
                                        if (num3 != null && num3.intValue() == index) {
                                            Lazy progress = AppGlobals.mainHandler;
                                            vodInfo.item = item;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Lets checked exceptions such as IOException from JsonReader escape unwrapped, since
            // invoke cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Because of erasure the unchecked cast is never checked, so any Throwable is thrown as is;
     * the return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
