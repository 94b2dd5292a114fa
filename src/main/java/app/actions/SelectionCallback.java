package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs when the time-offset picker of LaunchHandler (kind 0) closes. */
public interface SelectionCallback extends Function0<Unit> {
}
