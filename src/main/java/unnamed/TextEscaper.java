package unnamed;

import java.util.regex.Pattern;

/**
 * Quotes text for use inside a regular expression, as Kotlin's Regex.escape does (the m3u
 * attribute search builds its patterns from attribute names this way; a guess from that one
 * caller).
 */
public final class TextEscaper {
    public static final TextEscaper INSTANCE = new TextEscaper();

    private TextEscaper() {
    }

    public String escape(String text) {
        return Pattern.quote(text);
    }
}
