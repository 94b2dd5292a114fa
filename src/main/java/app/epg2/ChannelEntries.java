package app.epg2;

import app.tasks.ActionTask;

import app.epg.model.Channel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;


import java.util.List;

public final class ChannelEntries {
    public final Channel channel;
    /** channel under the name the guide-source picker reads. */
    public final Channel provider;

    /**
     * The score is computed on the first getScore call and then reused.
     */
    public final class ProgramEntry {
        public final String key;
        public List<String> urls;
        /** urls and key under the names the guide-id writer reads; epgIds kept in step with urls. */
        public List<String> epgIds;
        public final String channelId;
        public String title;
        public final Lazy lazyScore;

        /** For readers that hold the url list untyped. */
        public ProgramEntry(String str, java.util.Collection urls, String str2) {
            this(str, (List<String>) new java.util.ArrayList<String>(urls), str2);
        }

        public ProgramEntry(String str, List<String> urls, String str2) {
            this.key = str;
            this.urls = urls;
            this.epgIds = urls;
            this.channelId = str;
            this.title = str2;
            ActionTask scoreTask = new ActionTask(this, 12, ChannelEntries.this);
            this.lazyScore = LazyKt.lazy(scoreTask);
        }

        public final double getScore() {
            return ((Number) this.lazyScore.getValue()).doubleValue();
        }
    }

    /** A guide source picked for the channel (an EpgKey). */
    public interface Match {
    }

    /**
     * Equality and hash use only value and ignore name, so two keys with the same value are equal.
     * value must be non-null for hashCode.
     */
    public static final class EpgKey implements Match {
        public final String name;
        public final String value;
        /** value (the guide source's address) under the names the guide loaders read. */
        public final String url;
        public final String source;

        public EpgKey(String str, String str2) {
            this.name = str;
            this.value = str2;
            this.url = str2;
            this.source = str2;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            Class<?> cls = obj != null ? obj.getClass() : null;
            if (!EpgKey.class.equals(cls)) {
                return false;
            }
            EpgKey epgKey = (EpgKey) obj;
            return Intrinsics.areEqual(this.value, epgKey.value);
        }

        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }
    }

    public ChannelEntries(Channel channel) {
        this.channel = channel;
        this.provider = channel;
    }
}
