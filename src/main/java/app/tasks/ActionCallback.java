package app.tasks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0: the filter a backup applies to a cached record, given the backup's options;
 * ActionDispatcher kind 0 does that work.
 */
public final class ActionCallback implements Function2, Function1 {
    public final int kind;
    public final Object captured;

    public ActionCallback(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    /** The object a one-argument job works on (SettingsTask's target); null for the filter. */
    public Object target;

    /**
     * The one-argument jobs: the restore of a backup's body (kind 0: the sync options and the
     * visible profiles' ids) and the guide groups reader (kind 5); SettingsTask of the same kind
     * does the work.
     */
    public ActionCallback(Object target, int kind, Object extra) {
        this(kind, extra);
        this.target = target;
    }

    /** The guide peek cache reader: its programme entries (of entries) go into days. */
    public ActionCallback(java.util.ArrayList days, app.epg2.ChannelEntries entries) {
        this(4, days);
        this.target = entries;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind == 4 && this.target instanceof app.epg2.ChannelEntries) {
            final app.util.JsonFieldReader reader = (app.util.JsonFieldReader) obj;
            final Object entries = this.target;
            final Object days = this.captured;
            reader.readArray(new kotlin.jvm.functions.Function0() {
                @Override
                public Object invoke() {
                    return new ActionTask2(4, reader, entries, days, false).invoke();
                }
            });
            return kotlin.Unit.INSTANCE;
        }
        Object target = this.target instanceof SyncOptions ? new RestoreOptions((SyncOptions) this.target) : this.target;
        if (target instanceof app.playlist3.ItemBuilder) {
            // Kind 16: a VOD list object whose "data" array goes to the builder.
            target = new app.vod.VodParser((app.playlist3.ItemBuilder) target);
        }
        return new SettingsTask(target, this.kind, this.captured).invoke(obj);
    }

    @Override
    public final Object invoke(Object request, Object record) {
        return new ActionDispatcher(this.kind, this.captured).invoke(request, record);
    }
}
