package app.functions;

import kotlin.jvm.functions.Function0;

/** Runs once channel additions and removals have been dispatched. */
public interface DispatchCallback extends Function0 {
}
