package app.glyphs;

import app.icons.IconRes;

/** An icon of the app's glyph font by its code, under the name the share sheet uses. */
public final class GlyphProvider extends IconRes {
    public GlyphProvider(int code) {
        super(code);
    }
}
