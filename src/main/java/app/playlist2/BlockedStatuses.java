package app.playlist2;

import java.util.Arrays;
import java.util.List;

/**
 * HTTP statuses with which a provider refuses an account (401 unauthorized, 403 forbidden). An
 * account whose last answer carried one of them needs its login again.
 */
public final class BlockedStatuses {
    public static final List<Integer> codes = Arrays.asList(401, 403);

    private BlockedStatuses() {
    }
}
