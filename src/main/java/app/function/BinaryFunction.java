package app.function;

import kotlin.jvm.functions.Function2;

/** A function of two arguments, as the portal source types its VOD search (query, page). */
public interface BinaryFunction<A, B, R> extends Function2<A, B, R> {
}
