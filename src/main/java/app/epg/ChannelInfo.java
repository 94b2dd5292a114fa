/*
 * Holds the settings stored for one channel, with channelId alone used for equality and hashing.
 * Changes go through edit or one of its aliases: edit applies the caller's function to this object
 * and then starts the Db page callback's loader. toJson writes every non-null setting under short
 * keys and then lets each entry of SERIALIZERS append its own fields. isBlank reports whether the
 * record holds nothing worth keeping. The extras map is never changed in place: putExtra swaps in
 * a fresh copy and points params at it as well.
 */
package app.epg;

import android.util.JsonWriter;

import app.channel.actions.JsonBuffer;
import app.media.MiscUtils;
import app.tasks.ConfigFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ChannelInfo implements ChannelEntry, ProviderStore {
    /**
     * Built on first use. toJson calls the writer of each JsonField value in it, in the map's
     * iteration order, after the fixed fields.
     */
    public static final Lazy SERIALIZERS = LazyKt.lazy(new ConfigFactory(23));
    public Integer audioDelay;
    public Integer audioTrack;
    public String category;
    public Integer codec;
    public String channelId;
    public Boolean child;
    public Integer cntViewed;
    /**
     * Starts as an empty map and is replaced, not modified, by putExtra; its "tun" entry holds the
     * tuner index.
     */
    public Map<String, ? extends Object> extras;
    /** extras under the name the zoom code reads; kept in step at both writes. */
    public Map<String, ? extends Object> params;
    public Boolean favorite;
    public Boolean hidden;
    /** hidden under the name the portal's guide loader reads; kept in step at every write. */
    public Boolean rating;
    /** hidden under the name the channel picker reads; kept in step with rating. */
    public Boolean enabled;
    /**
     * Written to JSON under "tz".
     */
    public Integer timeZone;
    /**
     * Written to JSON under "order".
     */
    public Integer listorder = null;
    public Integer num = null;
    public Boolean restricted = null;
    public Boolean soundSoft = null;
    public String name = null;
    public String resize = null;
    /** resize under the name the player reads; set after every write of resize. */
    public String resizeMode = null;
    public Integer zoom = null;
    public Integer subTrack = null;
    public Boolean dup1 = null;
    public String logoFile = null;
    /** listorder as other classes read it; kept in step at every write. */
    public Integer sortIndex = null;
    public Integer order = null;
    public Integer position = null;
    /** timeZone, logoFile, restricted, dup1, cntViewed, soundSoft, subTrack, name under the names other classes use. */
    public Integer timeShift = null;
    public String iconName = null;
    public Boolean locked = null;
    public Boolean primary = null;
    public Integer viewCount = null;
    public Boolean softAudio = null;
    public Integer subtitleTrack = null;
    public String alias = null;
    /** TRUE skips the channel when the guide is loaded (epg2.EpgLoader); null until set. */
    public Boolean epgDisabled = null;

    /**
     * favorite, hidden, rating and enabled start as FALSE rather than null, and extras and params
     * share one empty map. Every other setting starts as null, meaning unset.
     */
    public ChannelInfo(String str) {
        Boolean bool = Boolean.FALSE;
        this.favorite = bool;
        this.hidden = bool;
        this.rating = bool;
        this.enabled = bool;
        this.extras = MapsKt.emptyMap();
        this.params = this.extras;
        this.channelId = str;
    }

    /** edit under the name the guide-source picker calls. */
    public final void submit(Function1 consumer) {
        edit(consumer);
    }

    /**
     * The consumer runs first, so the loader started afterwards sees the changed values.
     */
    public final void edit(Function1<? super ChannelInfo, Unit> consumer) {
        consumer.invoke(this);
        PageCallback pageCallback = Db.pageCallback;
        // getClass throws NullPointerException when the callback is null, before the loader is
        // touched.
        pageCallback.getClass();
        // reading the field makes sure AppGlobals is initialised
        Lazy handler = AppGlobals.mainHandler;
        pageCallback.loader.start();
    }

    /** edit under the name the player's NextLayout key calls. */
    public final void update(Function1<? super ChannelInfo, Unit> consumer) {
        edit(consumer);
    }

    /** edit under the name the description task calls through Channel.getDispatcher. */
    public final void dispatch(Function1<? super ChannelInfo, Unit> consumer) {
        edit(consumer);
    }

    /**
     * Returns 0 when "tun" is absent from extras; a non-Integer value there throws
     * ClassCastException.
     */
    public final int getTunerIndex() {
        Integer tuner = (Integer) this.extras.get("tun");
        if (tuner != null) {
            return tuner.intValue();
        }
        return 0;
    }

    /**
     * True only when all sixteen listed settings are null, neither favorite nor hidden is TRUE,
     * extras is empty and cntViewed is below 10, with null counting as 0. A channel with cntViewed
     * 9 and nothing else set is blank; at 10 it is not. Fields outside these checks, such as
     * sortIndex or epgDisabled, never change the result.
     */
    public final boolean isBlank() {
        Object[] objArr = {this.name, this.audioDelay, this.audioTrack, this.category, this.subTrack, this.child, this.listorder, this.num, this.restricted, this.soundSoft, this.logoFile, this.timeZone, this.resize, this.zoom, this.dup1, this.codec};
        // The bound matches the sixteen entries of the array above, so adding a field there means
        // raising this count too.
        for (int i = 0; i < 16; i++) {
            if (objArr[i] != null) {
                return false;
            }
        }
        for (Boolean bool : new Boolean[]{this.favorite, this.hidden}) {
            if (bool != null && bool.booleanValue()) {
                return false;
            }
        }
        Integer viewed = this.cntViewed;
        return (viewed != null ? viewed.intValue() : 0) < 10 && this.extras.isEmpty();
    }

    /**
     * Arguments come value first, then key. Nothing happens when the value already equals the
     * stored one, so storing null for a missing key is a no-op.
     */
    public final void putExtra(Object obj, String str) {
        if (Intrinsics.areEqual(obj, this.extras.get(str))) {
            return;
        }
        // A new map is built each time, so a map previously handed out through extras or params
        // stays unchanged. A null value removes the key.
        HashMap hashMap = new HashMap(this.extras);
        if (obj == null) {
            hashMap.remove(str);
        } else {
            hashMap.put(str, obj);
        }
        this.extras = hashMap;
        // params has to follow every reassignment of extras, or the two names would point at
        // different maps.
        this.params = this.extras;
    }

    /** toJson under the name the channel-metadata save (TaskRunner kind 10) calls. */
    public final String toMeta(app.channel.actions.MetaBuilder builder) {
        return toJson(builder);
    }

    /**
     * Clears the buffer first, so a reused buffer returns only this channel's JSON. Fixed keys are
     * written in a set order, and several are renamed: listorder as "order", timeZone as "tz",
     * cntViewed as "cnt". For id "a" with num 5 and favorite TRUE, the fixed part is
     * {"id":"a","num":5,"fav":true}, followed by whatever SERIALIZERS add.
     */
    public final String toJson(JsonBuffer jsonBuffer) {
        try {
            jsonBuffer.sb.setLength(0);
            JsonWriter jsonWriter = new JsonWriter(jsonBuffer);
            try {
                jsonWriter.beginObject();
                jsonWriter.name("id").value(this.channelId);
                String name = this.name;
                if (name != null) {
                    jsonWriter.name("name").value(name);
                }
                Integer audioDelay = this.audioDelay;
                if (audioDelay != null) {
                    int intValue = audioDelay.intValue();
                    jsonWriter.name("audioDelay").value(Integer.valueOf(intValue));
                }
                Integer audioTrack = this.audioTrack;
                if (audioTrack != null) {
                    int intValue = audioTrack.intValue();
                    jsonWriter.name("audioTrack").value(Integer.valueOf(intValue));
                }
                String category = this.category;
                if (category != null) {
                    jsonWriter.name("category").value(category);
                }
                Integer subTrack = this.subTrack;
                if (subTrack != null) {
                    int intValue = subTrack.intValue();
                    jsonWriter.name("subTrack").value(Integer.valueOf(intValue));
                }
                Boolean child = this.child;
                if (child != null) {
                    boolean booleanValue = child.booleanValue();
                    jsonWriter.name("child").value(booleanValue);
                }
                Integer listorder = this.listorder;
                if (listorder != null) {
                    int intValue = listorder.intValue();
                    jsonWriter.name("order").value(Integer.valueOf(intValue));
                }
                Integer num = this.num;
                if (num != null) {
                    int intValue = num.intValue();
                    jsonWriter.name("num").value(Integer.valueOf(intValue));
                }
                Boolean restricted = this.restricted;
                if (restricted != null) {
                    boolean booleanValue = restricted.booleanValue();
                    jsonWriter.name("restricted").value(booleanValue);
                }
                Boolean soundSoft = this.soundSoft;
                if (soundSoft != null) {
                    boolean booleanValue = soundSoft.booleanValue();
                    jsonWriter.name("soundSoft").value(booleanValue);
                }
                String logoFile = this.logoFile;
                if (logoFile != null) {
                    jsonWriter.name("logoFile").value(logoFile);
                }
                Integer timeZone = this.timeZone;
                if (timeZone != null) {
                    int intValue = timeZone.intValue();
                    jsonWriter.name("tz").value(Integer.valueOf(intValue));
                }
                String resize = this.resize;
                if (resize != null) {
                    jsonWriter.name("resize").value(resize);
                }
                Integer zoom = this.zoom;
                if (zoom != null) {
                    int intValue = zoom.intValue();
                    jsonWriter.name("zoom").value(Integer.valueOf(intValue));
                }
                Boolean dup1 = this.dup1;
                if (dup1 != null) {
                    boolean booleanValue = dup1.booleanValue();
                    jsonWriter.name("dup1").value(booleanValue);
                }
                Integer codec = this.codec;
                if (codec != null) {
                    int intValue = codec.intValue();
                    jsonWriter.name("codec").value(Integer.valueOf(intValue));
                }
                // fav and hide are written only when TRUE; FALSE and null both leave the key out.
                if (Intrinsics.areEqual(this.favorite, Boolean.TRUE)) {
                    jsonWriter.name("fav").value(true);
                }
                if (Intrinsics.areEqual(this.hidden, Boolean.TRUE)) {
                    jsonWriter.name("hide").value(true);
                }
                Integer cntViewed = this.cntViewed;
                if (cntViewed != null) {
                    int intValue = cntViewed.intValue();
                    jsonWriter.name("cnt").value(Integer.valueOf(intValue));
                }
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) SERIALIZERS.getValue()).entrySet()) {
                    ((JsonField) entry.getValue()).writer.invoke(this, jsonWriter);
                }
                jsonWriter.endObject();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    MiscUtils.closeSafely(jsonWriter, th);
                }
            }
            // The writer is also closed on the success path, before the buffer text is read and
            // returned.
            MiscUtils.closeSafely(jsonWriter, null);
            return jsonBuffer.sb.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only channelId is compared and every setting is ignored, which matches hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        String str = this.channelId;
        Object otherId = null;
        if (!(obj instanceof ChannelInfo)) {
            obj = null;
        }
        ChannelInfo channelInfo = (ChannelInfo) obj;
        if (channelInfo != null) {
            otherId = channelInfo.channelId;
        }
        return Intrinsics.areEqual(str, otherId);
    }

    @Override
    public final int hashCode() {
        return this.channelId.hashCode();
    }

    @Override
    public final String toString() {
        // Uses a fresh buffer, so the string is the full JSON of this channel.
        return toJson(new JsonBuffer());
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** isBlank under the names other callers use: nothing worth keeping is set. */
    public final boolean isEmpty() {
        return isBlank();
    }

    /**
     * Another alias of isBlank with the same result.
     */
    public final boolean isDefault() {
        return isBlank();
    }
}
