package app.functions;

import kotlin.jvm.functions.Function0;

/** What a playlist source calls for its address (PlaylistSource's getUrl). */
public interface Producer<T> extends Function0<T> {
}
