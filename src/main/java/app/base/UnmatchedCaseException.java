package app.base;

import kotlin.NoWhenBranchMatchedException;

/** Thrown by a when over a closed set of values that met none of them. */
public final class UnmatchedCaseException extends NoWhenBranchMatchedException {
}
