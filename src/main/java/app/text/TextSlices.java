package app.text;

import app.ranges.Span;

/** Parts of texts picked by index. */
public final class TextSlices {
    private TextSlices() {
    }

    /** The characters of text at the span's indexes, in order ("20250131" with 0..1 gives "20"). */
    public static String slice(String text, Span span) {
        StringBuilder sb = new StringBuilder();
        for (int i = span.first; i <= span.last; i += span.step) {
            sb.append(text.charAt(i));
        }
        return sb.toString();
    }
}
