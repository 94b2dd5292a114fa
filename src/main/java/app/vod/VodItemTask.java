package app.vod;

import android.util.JsonReader;

import app.playlist3.JsonItemLoader;
import kotlin.jvm.functions.Function0;

/** Reads one item of a VOD list's "data" array into the parser's builder (as JsonItemLoader). */
public final class VodItemTask implements Function0 {
    public final JsonReader reader;
    public final VodParser parser;
    public final int mode;

    public VodItemTask(JsonReader reader, VodParser parser, int mode) {
        this.reader = reader;
        this.parser = parser;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        return new JsonItemLoader(this.reader, this.parser.builder, this.mode).invoke();
    }
}
