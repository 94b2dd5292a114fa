package app.channels.sync;

import android.util.JsonReader;

import app.playlist3.VodItem;
import app.util.AppGlobals;
import app.util.JsonHelper;

import f5.l_2;

import g5.d_2;
import g5.k_2;
import g5.n_2;

import java.io.Serializable;

import studio.daldefen.ottnavigator.VodPlaybackController;

import T4.f_2;
import T4.j_2;

/**
 * Callback with two uses: kind 0 reads one channel attribute from a JSON object,
 * kind 1 picks the VOD item that matches the stored title, season, episode, url and index.
 */
public final class ChannelReaderAction implements l_2 {
    /**
     * Field meaning depends on kind: kind 0 holds the reader, its JsonReader and the name, icon,
     * type and adult holders; kind 1 holds the VOD info and the title, season, episode, url and
     * index to match.
     */
    public final Object owner;
    public final Object source;
    public final Serializable first;
    public final Serializable second;
    public final Serializable third;
    public final Serializable fourth;
    public final int kind;

    public ChannelReaderAction(PlaylistReader playlistReader, JsonReader reader, n_2 nameRef, n_2 iconRef, n_2 typeRef, k_2 adultRef, String tag) {
        this.kind = 0;
        this.owner = playlistReader;
        this.source = reader;
        this.first = nameRef;
        this.second = iconRef;
        this.third = typeRef;
        this.fourth = adultRef;
    }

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
    public final Object b(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    String key = (String) obj;
                    PlaylistReader playlistReader = (PlaylistReader) this.owner;
                    JsonReader reader = (JsonReader) this.source;
                    n_2 nameRef = (n_2) this.first;
                    n_2 iconRef = (n_2) this.second;
                    n_2 typeRef = (n_2) this.third;
                    k_2 adultRef = (k_2) this.fourth;
                    // A null here means the key named another language and its value has already
                    // been skipped, so nothing more may be read for this key.
                    String parsedKey = PlaylistReader.parseKey(key, reader);
                    if (parsedKey == null) {
                        return j_2.a;
                    }
                    switch (parsedKey) {
                        case "adult": {
                            f_2 helper = JsonHelper.toCountryCodeString;
                            boolean booleanValue = JsonHelper.readBoolean(reader);
                            adultRef.j = booleanValue;
                            break;
                        }
                        case "icon": {
                            f_2 helper = JsonHelper.toCountryCodeString;
                            String it = (String) JsonHelper.readString(reader, parsedKey, playlistReader.keys);

                            iconRef.k = it;
                            break;
                        }
                        case "name": {
                            f_2 helper = JsonHelper.toCountryCodeString;
                            String it = (String) JsonHelper.readString(reader, parsedKey, playlistReader.keys);

                            nameRef.k = it;
                            break;
                        }
                        case "type": {
                            f_2 helper = JsonHelper.toCountryCodeString;
                            String str2 = (String) JsonHelper.readString(reader, parsedKey, playlistReader.keys);

                            typeRef.k = str2;
                            break;
                        }
                        // Unknown keys must have their value skipped, or the reader would still
                        // sit on that value when the next name is read.
                        default: {
                            reader.skipValue();
                            f_2 progress = AppGlobals.progress;
                            break;
                        }
                    }
                    return j_2.a;
                default:
                    VodItem item = (VodItem) obj;
                    VodPlaybackController.VodInfo vodInfo = (VodPlaybackController.VodInfo) this.owner;
                    // Only the first matching item is kept; once vodInfo.item is set, later items
                    // are ignored.
                    if (vodInfo.item == null) {
                        if (d_2.a((String) this.source, item.info.title)) {
                            int season = item.info.season;
                            Integer num = (Integer) this.first;
                            // A null stored season, episode or index never matches, so an item is
                            // picked only when all three were given.
                            if (num != null && num.intValue() == season) {
                                int episode = item.info.episode;
                                Integer num2 = (Integer) this.second;
                                if (num2 != null && num2.intValue() == episode) {
                                    if (d_2.a((String) this.third, item.info.url)) {
                                        int index = item.info.index;
                                        Integer num3 = (Integer) this.fourth;
                                        if (num3 != null && num3.intValue() == index) {
                                            f_2 progress = AppGlobals.progress;
                                            vodInfo.item = item;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return j_2.a;
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException from JsonReader pass through unchanged,
            // because b cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is rethrown as is; this method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
