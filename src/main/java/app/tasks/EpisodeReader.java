package app.tasks;

import android.util.JsonReader;

import app.playlist2.CategoryLoadTask;
import app.playlist3.PlaylistParser2;
import app.util.JsonHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Reads one element of a JSON array, chosen by kind. Kind 4: one episode of a season's
 * "episodes" list as a SourceConfig. The counter numbers the episodes from 1 in list order; an
 * "episode" field in the object overrides that number.
 */
public final class EpisodeReader implements Function0 {
    public final JsonReader reader;
    public final Object owner;
    public final Ref.IntRef counter;
    public final int kind;

    public EpisodeReader(JsonReader reader, Object owner, Ref.IntRef counter, int kind) {
        this.reader = reader;
        this.owner = owner;
        this.counter = counter;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 4: {
                PlaylistParser2.SourceConfig config = new PlaylistParser2.SourceConfig();
                counter.element++;
                config.format = counter.element;
                JsonHelper.readObject(reader, new CategoryLoadTask(owner, reader, config, 15));
                return config;
            }
            default:
                throw new IllegalStateException("EpisodeReader kind " + kind);
        }
    }
}
