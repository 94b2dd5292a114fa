package app.names;

/** Pieces of channel names. */
public final class NameTokens {
    private NameTokens() {
    }

    /**
     * True for the hour count of a time-shifted copy, the "2" in "News +2 HD": one or more ASCII
     * digits and nothing else.
     */
    public static boolean isShiftToken(String token) {
        if (token == null || token.isEmpty()) {
            return false;
        }
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
