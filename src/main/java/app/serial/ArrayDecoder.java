package app.serial;

import kotlin.jvm.functions.Function2;

/** Decodes a packed array: elementReader reads one element from the reader and its type tag. */
public final class ArrayDecoder {
    public final Function2 elementReader;

    public ArrayDecoder(Function2 elementReader) {
        this.elementReader = elementReader;
    }
}
