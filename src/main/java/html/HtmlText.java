package html;

import android.text.Html;

/** HTML entity decoding for menu titles. */
public final class HtmlText {
    private HtmlText() {
    }

    /** The text with HTML entities and tags decoded; line breaks are kept. */
    public static String unescape(String text) {
        if (text == null) {
            return null;
        }
        return Html.fromHtml(text.replace("\n", "<br>")).toString();
    }
}
