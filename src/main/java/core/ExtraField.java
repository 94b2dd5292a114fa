package core;

import android.util.JsonReader;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * A registered extra channel-settings field as the settings reader calls it (JsonFieldHandler
 * kind 6): parser reads the field's value into the extras map. JsonField sets it from its reader.
 */
public abstract class ExtraField {
    public Parser parser;

    public static final class Parser {
        public final Function2 reader;

        public Parser(Function2 reader) {
            this.reader = reader;
        }

        /** Reads the value at the reader into extras. */
        public final void g(HashMap extras, JsonReader jsonReader) {
            reader.invoke(extras, jsonReader);
        }
    }
}
