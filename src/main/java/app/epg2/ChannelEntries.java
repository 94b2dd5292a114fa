package app.epg2;

import app.tasks.ActionTask;

import app.epg.model.Channel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;


import java.util.List;

public final class ChannelEntries {
    public final Channel channel;

    /**
     * The score is computed on the first getScore call and then reused.
     */
    public final class ProgramEntry {
        public final String key;
        public List<String> urls;
        public String title;
        public final Lazy lazyScore;

        public ProgramEntry(String str, List<String> urls, String str2) {
            this.key = str;
            this.urls = urls;
            this.title = str2;
            ActionTask scoreTask = new ActionTask(this, 12, ChannelEntries.this);
            this.lazyScore = LazyKt.lazy(scoreTask);
        }

        public final double getScore() {
            return ((Number) this.lazyScore.getValue()).doubleValue();
        }
    }

    /**
     * Equality and hash use only value and ignore name, so two keys with the same value are equal.
     * value must be non-null for hashCode.
     */
    public static final class EpgKey {
        public final String name;
        public final String value;

        public EpgKey(String str, String str2) {
            this.name = str;
            this.value = str2;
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
    }
}
