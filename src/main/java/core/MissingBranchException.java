package core;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's NoWhenBranchMatchedException under the name the row types throw: a value without a branch. */
public final class MissingBranchException extends NoWhenBranchMatchedException {
    public MissingBranchException() {
        super();
    }
}
