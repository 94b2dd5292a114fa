package app.channel.actions;

/** DRM key ids: 32 hex digits written in the UUID form 8-4-4-4-12. */
public final class UuidFormatter {
    private UuidFormatter() {
    }

    /** The hex digits with the UUID dashes; text of another length is returned as it is. */
    public static String formatUuid(String hex) {
        if (hex == null || hex.length() != 32) {
            return hex;
        }
        return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                + hex.substring(16, 20) + "-" + hex.substring(20);
    }
}
