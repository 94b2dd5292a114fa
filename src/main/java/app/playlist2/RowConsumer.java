package app.playlist2;

import kotlin.jvm.functions.Function1;

/** Takes the rows of a JSON "data" array one at a time, each as a map of field name to text. */
public interface RowConsumer extends Function1<Object, Object> {
}
